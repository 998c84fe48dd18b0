package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

/**
 * Positive button of the first-finish dialog: opens HasBeanFinishActivity, then closes the dialog.
 */
class ShowFinishListener implements OnClickListener {
    final DeleteConfirmListener2 parent;
    final ConfirmDialog dialog;

    ShowFinishListener(DeleteConfirmListener2 parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.parent.activity.activity.startActivity(new Intent(this.parent.activity.activity, HasBeanFinishActivity.class));
        if(this.dialog != null) {
            this.dialog.dismiss();
        }

    }
}
