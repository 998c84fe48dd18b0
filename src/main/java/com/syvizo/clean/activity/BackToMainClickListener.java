/*
 * Returns from the similar-photos screen to MainActivity: starts the main activity, then finishes
 * the current one so it leaves the back stack.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;

class BackToMainClickListener implements View.OnClickListener {
  final SimilarActivity activity;
  
  BackToMainClickListener(SimilarActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, MainActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
