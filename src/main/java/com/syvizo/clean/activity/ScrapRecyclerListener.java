/*
 * Receives list item views as they move to the scrap heap; the callback body is empty, so
 * recycling proceeds with no extra work.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.widget.AbsListView;

class ScrapRecyclerListener implements AbsListView.RecyclerListener {
  final SimilarActivity activity;
  
  ScrapRecyclerListener(SimilarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMovedToScrapHeap(View view) {}
}
