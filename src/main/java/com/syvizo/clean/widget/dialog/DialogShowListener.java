/*
 * When the dialog shows, makes its container visible, picks Slideleft if no animation type was
 * set, and runs that animation on the dialog body.
 */
package com.syvizo.clean.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener implements DialogInterface.OnShowListener {
    final ConfirmDialog dialog;

    DialogShowListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {

        this.dialog.container.setVisibility(View.VISIBLE);
        if (this.dialog.animation == null) {
            this.dialog.animation = AnimationType.Slideleft;
        }
        this.dialog.runAnimation(this.dialog.animation);

    }
}
