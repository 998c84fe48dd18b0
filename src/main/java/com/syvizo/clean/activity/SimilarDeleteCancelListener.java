/*
 * Cancel button of the similar-photo delete confirmation: dismisses the dialog when one is held
 * and leaves the selected photos as they are.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

class SimilarDeleteCancelListener implements View.OnClickListener {
    final SimilarDeleteClickListener parent;
    final ConfirmDialog dialog;

    SimilarDeleteCancelListener(SimilarDeleteClickListener parent, ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

    public void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

}
