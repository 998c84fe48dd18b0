/*
 * Shows the folder filter popup over the main screen. The popup is built on the first click,
 * stored in activity.filterPopup with a FolderPopupDismissListener attached, and reused on every
 * later click.
 */
package com.syvizo.clean.activity;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.widget.popup.FilterPopup;

class FolderPopupClickListener implements OnClickListener {

    final MainActivity activity;

    FolderPopupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsReporter.reportEntryClick(activity.appContext, "选择文件夹");
        if (activity.filterPopup == null) {
            activity.filterPopup = new FilterPopup(activity, activity.anchorView);
            activity.filterPopup.setOnDismissListener(new FolderPopupDismissListener(this));
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The y offset is the top of the window's visible display frame, so the popup opens just
        // below that edge. For example, a frame top of 72 px places it 72 px down.
        activity.filterPopup.showAtLocation(activity.anchorView, Gravity.NO_GRAVITY, 0, frame.top);
        // The shader stays hidden while the popup is up, and the dismiss listener makes it visible
        // again.
        activity.findViewById(R.id.scan_entry_shader).setVisibility(View.INVISIBLE);
    }

}
