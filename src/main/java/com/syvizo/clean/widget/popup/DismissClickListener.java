/*
 * Click handler that sends a tap on the popup's dismiss area to FilterPopup.dismiss.
 */
package com.syvizo.clean.widget.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final FilterPopup owner;

    DismissClickListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
