/*
 * Positive-button handler of the one-time finish dialog shown by CleanImgDeleteConfirmListener. It
 * reaches the activity through the two parent links, starts HasBeanFinishActivity, then dismisses
 * the dialog if one was given.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

class ShowFinishListener implements OnClickListener {
    final CleanImgDeleteConfirmListener parent;
    final ConfirmDialog dialog;

    ShowFinishListener(CleanImgDeleteConfirmListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.parent.parent.activity.startActivity(new Intent(this.parent.parent.activity, HasBeanFinishActivity.class));
        if(this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
