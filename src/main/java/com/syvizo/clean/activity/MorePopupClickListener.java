/*
 * Toggles the activity's "more" popup and logs an entry click either way. When the popup is shown,
 * it is anchored at the top right of the header bar and pushed down by the status bar height plus
 * 40 dip converted to pixels.
 */
package com.syvizo.clean.activity;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.Dimens;

class MorePopupClickListener implements OnClickListener {

    final HasBeanFinishActivity activity;

    MorePopupClickListener(HasBeanFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsReporter.reportEntryClick(activity, "更多按钮");
        if (activity.morePopup.isShowing()) {
            activity.morePopup.dismiss();
        } else {
            activity.morePopup.showAtLocation(activity.headerBar, Gravity.RIGHT | Gravity.TOP, 0, activity.getStatusBarHeight() + Dimens.dip.toPx(40.0F));
        }
    }

}
