/*
 * Dismisses the confirm dialog it was built with when clicked. The activity it holds is not
 * touched.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

class DialogCloseListener implements OnClickListener {

    final HasBeanFinishActivity activity;
    final ConfirmDialog dialog;

    DialogCloseListener(HasBeanFinishActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
