/*
 * Click handler for a ConfirmDialog's positive button that closes only that dialog and leaves the
 * stored FilterPopup alone.
 */
package com.syvizo.clean.widget.popup;

import android.view.View;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {
    final FilterPopup owner;
    final ConfirmDialog dialog;

    DialogDismissListener(FilterPopup owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
