/*
 * Receives the result of the silent update check started by UpdateChecker.checkUpdateSilently. It
 * shows the update dialog at most once a day, using the owner's preferences and context.
 */
package com.syvizo.clean.core;

import android.app.AlarmManager;
import android.content.SharedPreferences;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import java.util.HashMap;
import java.util.Map;

class SilentUpdateListener implements UmengUpdateListener {
    final UpdateChecker owner;

    SilentUpdateListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse info) {
        switch (updateStatus) {
            case UpdateStatus.Yes: // has update
                // showupdatedialog holds the time of the last dialog in milliseconds, or 0 if none
                // was shown. A dialog shown 20 hours ago gives a delta below INTERVAL_DAY and is
                // skipped. Only UpdateStatus.Yes writes a new time, and only after showing the
                // dialog.
                long lastUpdateDialogShownTime = owner.prefs.getLong("showupdatedialog", 0);
                long delta = System.currentTimeMillis() - lastUpdateDialogShownTime;
                if (delta >= AlarmManager.INTERVAL_DAY) {//距上一次显示超过一天
                    Map<String, String> params = new HashMap<>();
                    params.put("检查方式", "静默更新");
                    AnalyticsReporter.recordEvent(owner.context, "check_update", params);
                    UmengUpdateAgent.showUpdateDialog(owner.context, info);
                    SharedPreferences.Editor edit = owner.prefs.edit();
                    edit.putLong("showupdatedialog", System.currentTimeMillis());
                    edit.commit();
                }
                break;
            default:
                break;
        }
    }
}
