/*
 * Cancel handler for the delete confirmation dialog. It dismisses the dialog if one was given and
 * leaves the selected photos and the activity unchanged.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

class FavoriteDeleteCancelListener implements OnClickListener {

    final DeleteConfirmClickListener parent;
    final ConfirmDialog dialog;

    FavoriteDeleteCancelListener(DeleteConfirmClickListener l, ConfirmDialog dialog) {
        this.parent = l;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
