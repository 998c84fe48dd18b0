/*
 * Holds at most one partial wake lock for the app plus a cached ActivityManager for the foreground
 * check. acquireWakeLockIfBackground takes the lock only when the top activity belongs to another
 * package. releaseWakeLock drops both the lock and the cached manager, so the next call creates
 * them again.
 */
package com.syvizo.clean.core;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.PowerManager;

import com.syvizo.clean.AppContext;

import java.util.List;

public final class WakeLockManager {
    private static PowerManager.WakeLock wakeLock;
    private static ActivityManager activityManager;

    public static void acquireWakeLockIfBackground() {

        if (!isAppForeground())
            acquireWakeLock();

    }

    public static void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) AppContext.getContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "PARTIAL_WAKE_LOCK");
        }
        // Because of the isHeld guard, repeated calls hold the lock only once, so a single
        // releaseWakeLock undoes any number of acquires.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public static boolean isAppForeground() {
        if (activityManager == null) {
            activityManager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        }
        // Only the top activity of the first task is checked. A null or empty task list counts as
        // background.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager
                .getRunningTasks(2);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            return topActivity != null && topActivity.getPackageName().equals(AppContext.getAppPackageName());
        }
        return false;
    }

    public static void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        activityManager = null;
    }
}
