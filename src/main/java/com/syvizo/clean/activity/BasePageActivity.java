/*
 * Base for the app's pages. It adds analytics lifecycle reporting, a banner ad that is hidden for
 * users recorded as paid, launcher shortcut install and removal, and a font-scale adjustment
 * shared by every page. onCreate stores the activity as appContext and applies the shared
 * FontScaleHelper before the superclass runs, and onConfigurationChanged reapplies it. onResume
 * reloads the banner each time the page returns. exitPage is the common back path used by the page
 * listeners.
 */
package com.syvizo.clean.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syvizo.clean.R;
import com.syvizo.clean.core.ActivityStack;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePageActivity extends BaseActivity {

  /**
   * Set to this activity in onCreate and null before that, so listeners reading it must run after
   * creation.
   */
  Context appContext;
  /**
   * One static instance serves all pages, so the original density it captures on first use applies
   * across activities.
   */
  public static final FontScaleHelper fontScaler = new FontScaleHelper();

  public final void exitPage(String pageName) {
    Map params = new HashMap();
    params.put("当前页面", pageName);
    AnalyticsReporter.recordEvent(appContext, "page_back", params);
    // Finishes only when another activity remains on the app's stack; when this is the last one,
    // the double-back exit path handles it instead.
    if (ActivityStack.getActivities().size() > 1) {
      finish();
    } else {
      exitOnDoubleBack();
    }
  }

  protected void loadBannerAd() {
    AdView mAdView = (AdView) findViewById(R.id.adView);
    if (mAdView != null) {
      // Paid users get the view removed from layout (GONE); pages without an adView element skip
      // both branches.
      if (isAdFree()) {
        mAdView.setVisibility(View.GONE);
      } else {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
      }
    }
  }
  protected boolean isAdFree() {
    SharedPreferences cache = getSharedPreferences("noad_pay_info", Context.MODE_PRIVATE);

    // Retrieve each data by passing the key of the data:
    boolean isPayed = cache.getBoolean("isPayed", false);

    Logger.logTagged("TAG", "Loaded data: isPayed = " + isPayed);
    return isPayed;
  }
  /**
   * removeShortcut builds the same name and target intent, including this action, so the launcher
   * can match the shortcut.
   */
  protected void addShortcut() {
    Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

    Intent shortcutIntent = new Intent(getApplicationContext(), HasBeanFinishActivity.class);
    shortcutIntent.setAction(HasBeanFinishActivity.class.getName()); //设置和之后需要匹配的匹配码
    shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    shortcut.putExtra("duplicate", false); // 不允许重复创建

    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

    // 快捷方式的图标
    Parcelable icon = Intent.ShortcutIconResource.fromContext(this,
        R.drawable.icon);

    shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

    sendBroadcast(shortcut);
  }

  public void removeShortcut() {

    Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");

    // 快捷方式名称

    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

    Intent shortcutIntent = new Intent(getApplicationContext(), HasBeanFinishActivity.class);

    shortcutIntent.setAction(HasBeanFinishActivity.class.getName()); //设置和之后需要匹配的匹配码

    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
    Logger.logMessage("删除图标"+HasBeanFinishActivity.class.getName());

    sendBroadcast(shortcut);
  }

  @Override
  public void onConfigurationChanged(Configuration config) {
    fontScaler.updateScale(appContext, config);
    super.onConfigurationChanged(config);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    appContext = this;
    fontScaler.initScale(appContext);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsReporter.recordPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsReporter.recordResume(this);
    loadBannerAd();
  }
}
