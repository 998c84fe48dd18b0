/*
 * Update entry on the settings page: each tap builds a new UpdateChecker for the activity and runs
 * a manual check.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.core.UpdateChecker;

class UpdateCheckClickListener implements View.OnClickListener {
  final SettingActivity activity;
  
  UpdateCheckClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  /**
   * Runs a manual update check.
   */
  public void onClick(View view) {
    new UpdateChecker(activity).checkUpdateManually();
  }
}
