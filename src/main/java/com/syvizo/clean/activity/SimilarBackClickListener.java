/*
 * Back button of the similar-photos page: leaves through exitPage, reporting the page as 相似照片.
 */
package com.syvizo.clean.activity;

import android.view.View;

class SimilarBackClickListener implements View.OnClickListener {
  final SimilarActivity activity;

  SimilarBackClickListener(SimilarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.exitPage("相似照片");
  }
}
