package com.syvizo.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.syvizo.clean.util.AppInfoUtils;
import com.syvizo.clean.util.DisplayUtils;

/**
 * Static access to the application context and the facts about the app and the screen that the
 * screens show. Set up by {@link CleanApplication#onCreate()}.
 */
public final class AppContext {

    private static Context context;

    /**
     * This is package-private, so only classes in com.syvizo.clean can set it. Until it runs,
     * getContext returns null and the other getters throw NullPointerException.
     */
    static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Index 0 of getScreenSize is the width and index 1 the height. Each call asks DisplayUtils
     * again.
     */
    public static int getScreenWidth() {
        return DisplayUtils.getScreenSize(context)[0];
    }

    public static int getScreenHeight() {
        return DisplayUtils.getScreenSize(context)[1];
    }

    public static String getVersionName() {
        return AppInfoUtils.getVersionName(context);
    }

    public static String getAppName() {
        return context.getString(R.string.app_name);
    }

    public static String getAppPackageName() {
        return context.getPackageName();
    }

    /**
     * The distribution channel from the manifest's UMENG_CHANNEL meta-data, or null when none is
     * set.
     */
    public static String getChannel() {
        try {
            // NameNotFoundException for the app's own package is caught and treated as having no
            // channel.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
