/*
 * Share entry on the settings page: records a share_app event tagged as coming from settings, then
 * hands ShareHelper the localized share title and text together with a fixed share link.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.ShareHelper;

import java.util.HashMap;
import java.util.Map;

class SettingShareAppClickListener implements View.OnClickListener {
  final SettingActivity activity;
  
  SettingShareAppClickListener(SettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    Map params = new HashMap();
    params.put("点击分享", "设置页入口");
    AnalyticsReporter.recordEvent(activity.appContext, "share_app", params);
    // The activity itself is the context used for sharing.
    ShareHelper.shareWithResourceImage(activity, activity.getString(R.string.share_title),
        activity.getString(R.string.share_content),
        "http://www.sample-app.example/app/share_app");
  }
}
