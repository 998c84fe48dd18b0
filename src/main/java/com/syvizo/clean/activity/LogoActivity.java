/*
 * Splash screen that broadcasts a media-mounted notice, shows the current year and starts
 * LogoInitTask on a new thread with this activity's LogoHandler. handleLaunch installs a launcher
 * shortcut once, guarded by the "app_shortcut" preference. It then opens GuideActivity for new
 * users, passing hobbyData as the "hobby" extra, or MainActivity for everyone else. Finally it
 * finishes the splash. Back finishes immediately, and onDestroy drops pending messages with what
 * 3.
 */
package com.syvizo.clean.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.core.Logger;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.util.DateUtils;

public class LogoActivity extends Activity {
    SharedPreferences prefs = null;
    String hobbyData = null;
    static boolean baseDataLoaded = false;
    private final Handler handler = new LogoHandler(this);

    /**
     * Uses the legacy launcher INSTALL_SHORTCUT broadcast with "duplicate" set to false. The
     * shortcut points to the given class with MAIN/LAUNCHER.
     */
    private void createShortcut(Context context, Class mclass) {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, R.drawable.app_icon);
        Intent launchIntent = new Intent(context, mclass);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.putExtra("duplicate", false);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name_short));
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        context.sendBroadcast(shortcutIntent);
    }

    final void handleLaunch(Message msg) {
        boolean shortcutChecked = prefs.getBoolean("app_shortcut", false);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // The flag is written together with the broadcast, so the shortcut is requested at most
        // once per stored preferences.
        if (!shortcutChecked) {
            prefsEditor.putBoolean("app_shortcut", true);
            createShortcut(this, LogoActivity.class);
            Logger.logVerboseMessage("已创建快捷方式!");
            prefsEditor.commit();
        }
        // Sleeps 200 ms on whatever thread runs this method before choosing the next screen.
        SystemClock.sleep(200L);
        if (this.isNewUser()) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("hobby", hobbyData);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    private void startLoading() {
        Thread thread = new Thread(new LogoInitTask(this, handler));
        thread.start();
    }

    private boolean isNewUser() {
        // A missing "app_newuser" key counts as a new user; GuideActivity.goToMain sets it to
        // false.
        return prefs.getBoolean("app_newuser", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PrefsProvider.getPrefs(this);
        setContentView(R.layout.activity_splash);
        notifyMediaMounted();
        ((TextView) (findViewById(R.id.version_year))).setText(getString(R.string.act_splash_year, DateUtils.formatNow("yyyy")));
        startLoading();
    }

    public void notifyMediaMounted() {
        try {
            // Any exception from the broadcast is ignored, so startup continues.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeMessages(3);
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
