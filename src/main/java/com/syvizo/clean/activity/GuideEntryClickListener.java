/*
 * Handles the settings page's guide entry: records a fun_entry_click event tagged 自拍之旅 and opens
 * GuideActivity with the extra from_setting_page set to 1.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;

import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

class GuideEntryClickListener implements View.OnClickListener {
  final SettingActivity activity;

  GuideEntryClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Map params = new HashMap();
    params.put("入口", "自拍之旅");
    AnalyticsReporter.recordEvent(activity.appContext, "fun_entry_click", params);
    Intent intent = new Intent(activity, GuideActivity.class);
    intent.putExtra("from_setting_page", 1);
    activity.startActivity(intent);
  }
}
