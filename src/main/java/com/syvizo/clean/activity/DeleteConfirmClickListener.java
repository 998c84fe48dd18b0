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
        // The dialog cannot be cancelled by back or a touch, so it closes only through its cancel
        // or confirm buttons.
        ConfirmDialog confirm = ConfirmDialog.obtain(activity).setAnimationDuration(200).setBackDismissible(false)
                .setTitleText(activity.getString(R.string.fav_del_confirm_text))
                .setPositiveText(activity.getString(R.string.dialog_delete_btn)).setNegativeText(activity.getString(R.string.cancel));
        // Both listeners receive this dialog so that each can dismiss it.
        confirm.setNegativeListener(new FavoriteDeleteCancelListener(this, confirm)).setPositiveListener(new FavoriteDeleteConfirmListener(this, confirm));
        confirm.show();
    }

}
