/*
 * Dismisses the dialog on a click of its body, but only while the dialog's cancelable flag is
 * true.
 */
package com.syvizo.clean.widget.dialog;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    DialogCancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.cancelable)
            this.dialog.dismiss();
    }
}
