/*
 * Handles the settings page's feedback entry: records a fun_entry_click event tagged 意见反馈, then
 * opens FeedBackActivity on top of settings.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;

import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

class FeedbackClickListener implements View.OnClickListener {
  final SettingActivity activity;
  
  FeedbackClickListener(SettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    Map params = new HashMap();
    params.put("入口", "意见反馈");
    // Recorded with the activity's appContext, which is set when the page is created.
    AnalyticsReporter.recordEvent(activity.appContext, "fun_entry_click", params);
    Intent intent = new Intent(activity, FeedBackActivity.class);
    activity.startActivity(intent);
  }
}
