/*
 * Select control on the similar-photos page: binds the adapter callback, then refreshes counts
 * from the adapter's selected total when an adapter exists.
 */
package com.syvizo.clean.activity;

import android.view.View;

class SimilarSelectClickListener implements View.OnClickListener {
  final SimilarActivity activity;
  SimilarSelectClickListener(SimilarActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    activity.bindAdapterCallback();
    if (activity.photoAdapter != null)
      activity.updateCounts(activity.photoAdapter.getSelectedCount());
  }
}
