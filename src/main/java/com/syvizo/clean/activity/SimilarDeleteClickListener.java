package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.R;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

class SimilarDeleteClickListener implements View.OnClickListener {
  final SimilarActivity activity;
  
  SimilarDeleteClickListener(SimilarActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View paramView) {
    if (activity.photoAdapter != null) {
      // No dialog is shown when nothing is selected.
      if ((activity.photoAdapter.getSelectedCount() <= 0)) {
        return;
      }
      // The dialog can only be closed by its buttons, not by an outside touch or back.
      ConfirmDialog localConfirmDialog = ConfirmDialog.create(activity).withDuration(200).withTouchOutsideCancel(false).withMessageRes(R.string.delete_similar_photo_confirm).withCancelable(false);
      localConfirmDialog.setCancelClick(new DeleteCancelClickListener(this, localConfirmDialog)).setConfirmClick(
          new SimilarDeleteConfirmListener(this, localConfirmDialog));
      localConfirmDialog.show();
    }
    return;
  }
}
