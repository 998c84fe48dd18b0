/*
 * Back button of the settings page: leaves through exitPage and reports the page as 设置页.
 */
package com.syvizo.clean.activity;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
  final SettingActivity activity;
  
  SettingBackClickListener(SettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.exitPage("设置页");
  }
}
