/*
 * Opens the trash view from settings: records a fun_entry_click event tagged 最近删除 and starts
 * CleanImgActivity with the extra deleType set to 3, the deleteType value the delete and restore
 * listeners label 回收站.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;

import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

class RecentDeleteClickListener implements View.OnClickListener {
  final SettingActivity activity;
  
  RecentDeleteClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Map params = new HashMap();
    params.put("入口", "最近删除");
    AnalyticsReporter.recordEvent(activity.appContext, "fun_entry_click", params);
    Intent intent = new Intent(activity, CleanImgActivity.class);
    intent.putExtra("deleType", 3);
    activity.startActivity(intent);
  }
}
