/*
 * Keeps the similar-photos page's select-all state in step with the adapter: clearing the
 * selection turns it off, and restoring the defaults turns it on.
 */
package com.syvizo.clean.activity;

import com.syvizo.clean.activity.adapter.SelectionListener;

class SimilarSelectionListener implements SelectionListener {
  final SimilarActivity activity;
  
  SimilarSelectionListener(SimilarActivity activity) {
    this.activity = activity;
  }

  public void onSelectionCleared() {
    activity.setSelectAll(false);
  }

  public void onDefaultsRestored() {
    activity.setSelectAll(true);
  }
}
