/*
 * Cancel button of the restore confirmation: dismisses the dialog and leaves the selection and
 * data untouched; when the dialog is null, the tap does nothing.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

class DialogCancelClickListener implements View.OnClickListener {
    final RestoreDialogClickListener parent;
    final ConfirmDialog dialog;

    DialogCancelClickListener(RestoreDialogClickListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
