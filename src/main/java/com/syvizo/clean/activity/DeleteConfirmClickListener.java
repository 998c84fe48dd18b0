package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.R;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

/**
 * Asks for confirmation before deleting the selected favourite photos.
 */
class DeleteConfirmClickListener implements OnClickListener {

    final HasBeanFinishActivity activity;

    DeleteConfirmClickListener(HasBeanFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog cannot be cancelled and has no cancel button, so it closes only through its
        // own close or confirm listeners.
        ConfirmDialog confirm = ConfirmDialog.create(activity).setDelay(200).withCancelable(false)
                .setTitle(activity.getString(R.string.fav_del_confirm_text))
                .setButtonText(activity.getString(R.string.dialog_delete_btn)).setShowCancel(false);
        // Both listeners receive this dialog so that each can dismiss it.
        confirm.setCloseListener(new DialogDismissListener2(this, confirm)).setConfirmListener(new DeleteConfirmOkListener(this, confirm));
        confirm.show();
    }

}
