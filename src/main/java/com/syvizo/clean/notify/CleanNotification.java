/*
 * Singleton reminder notification that opens MainActivity with the extra entry=0 and clears itself
 * when tapped. notifyIfDue counts the photos in clazz 0. Below 30 it cancels any shown reminder.
 * Otherwise it stores today's date under sendCleanRemindDate, then posts the ticker, title and
 * text.
 */
package com.syvizo.clean.notify;

import android.content.Intent;
import android.content.SharedPreferences;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.activity.MainActivity;
import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.util.DateUtils;
import com.syvizo.clean.dao.PhotoDao;

import java.util.Date;

/**
 * 照片清理通知
 *
 */
public class CleanNotification extends BaseNotification {

    private static CleanNotification instance = null;

    private CleanNotification() {
        flags = (flags | FLAG_AUTO_CANCEL);
        icon = R.drawable.logo;
    }

    public static CleanNotification getInstance() {
        if (instance == null) {
            // The second null test stops two threads that both passed the first test from each
            // building an instance with its own notification id.
            synchronized (CleanNotification.class) {
                if (instance == null) {
                    instance = new CleanNotification();
                }
            }
        }
        return instance;
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("entry", 0);
        intent.setClassName(context.getPackageName(), MainActivity.class.getName());
        return intent;
    }

    /**
     * 照片数不少于30张时显示提醒，否则取消通知
     */
    public void notifyIfDue() {
        int count = PhotoDao.countByClazz(0);
        if (count < 30) {
            cancel();
            return;
        }

        SharedPreferences prefs = PrefsProvider.getPrefs(CleanApplication.getInstance());
        SharedPreferences.Editor editor = prefs.edit();
        // NetChangeReceiver reads this date to allow at most one reminder per formatted day.
        editor.putString("sendCleanRemindDate", DateUtils.formatDate(new Date()));
        editor.commit();

        String notifyText = getString(R.string.clean_notify_ticker);
        tickerText = notifyText;
        show(getString(R.string.clean_notify_title), notifyText);// 显示通知栏
    }


}
