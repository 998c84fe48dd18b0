/*
 * On a click, asks the activity to add its shortcut and then dismisses the confirm dialog, so the
 * dialog stays open until addShortcut returns.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

class DialogConfirmListener implements OnClickListener {

    final HasBeanFinishActivity activity;
    final ConfirmDialog dialog;

    DialogConfirmListener(HasBeanFinishActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.addShortcut();
        dialog.dismiss();
    }

}
