package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.core.UpdateChecker;

class ClearCacheClickListener implements View.OnClickListener {
  final SettingActivity activity;
  
  ClearCacheClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  /**
   * Despite the class name, this click runs a manual update check.
   */
  public void onClick(View paramView) {
    new UpdateChecker(activity).checkUpdateManually();
  }
}
