/*
 * Asks for confirmation before deleting selected similar photos. With no adapter or no selection,
 * nothing happens. Otherwise it shows a ConfirmDialog with delete and cancel buttons, wired to the
 * cancel and confirm listeners with this listener as their parent.
 */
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
  public void onClick(View view) {
    if (activity.photoAdapter != null) {
      if ((activity.photoAdapter.getSelectedCount() <= 0)) {
        return;
      }
      // Touching outside the dialog and pressing the back key are both set not to dismiss it.
      ConfirmDialog dialog = ConfirmDialog.obtain(activity).setAnimationDuration(200).setDismissOnTouch(false).setMessage(activity.getString(R.string.delete_similar_photo_confirm)).setBackDismissible(false)
          .setPositiveText(activity.getString(R.string.dialog_delete_btn)).setNegativeText(activity.getString(R.string.cancel));
      dialog.setNegativeListener(new SimilarDeleteCancelListener(this, dialog)).setPositiveListener(
          new SimilarDeleteConfirmListener(this, dialog));
      dialog.show();
    }
    return;
  }
}
