/*
 * Opens the tip popup beside the help button and reports the click to analytics. The popup is
 * built through PopupFactory on the first click and reused afterwards.
 */
package com.syvizo.clean.widget.popup;

import android.view.Gravity;
import android.view.View;

import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.Dimens;

class ShowTipClickListener implements View.OnClickListener {
    final FilterPopup owner;

    ShowTipClickListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.tipPopup == null) {
            owner.tipPopup = PopupFactory.createPopup(owner.context);
        }
        int[] location = new int[2];
        owner.helpButton.getLocationOnScreen(location);
        // Placed 10 dip left of and 20 dip below the help button's screen position.
        owner.tipPopup.showAtLocation(owner.anchor, Gravity.NO_GRAVITY, location[0] - Dimens.dip.toPx(10.0F), location[1] + Dimens.dip.toPx(20.0F));
        AnalyticsReporter.reportEntryClick(owner.context, "i提示按钮");
    }
}
