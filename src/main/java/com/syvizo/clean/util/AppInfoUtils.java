/*
 * Reads device and package facts: brand and model strings, screen density, and the app's version
 * name and code. Apart from getDensity, each reader turns a failure into a fallback value instead
 * of an exception: an empty string for brand and model, null for the version name and -1 for the
 * version code. The last two also fall back when getPackageManager returned null, since the call
 * on it then throws inside the try.
 */
package com.syvizo.clean.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AppInfoUtils {

    /**
     * 获取包管理
     */
    public static PackageManager getPackageManager(Context context) {
        try {
            return context.getPackageManager();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取手机品牌（大写，最多32个字符）
     */
    public static String getBrand() {
        String manufacturer = "";
        try {
            // Cut to at most 32 characters before upper-casing, e.g. a 40-character brand keeps
            // only its first 32.
            String manufacturerTemp = (Build.BRAND.length() > 32) ? Build.BRAND.substring(0, 32) : Build.BRAND;
            manufacturer = manufacturerTemp.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return manufacturer;
    }

    /**
     * 获取手机型号（大写，最多32个字符）
     */
    public static String getModel() {
        String model = "";
        try {
            String temp = (Build.MODEL.length() > 32) ? Build.MODEL.substring(0, 32) : Build.MODEL;
            model = temp.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 获取屏幕比例
     */
    public static float getDensity(Context context) {
        // Density is the dp-to-pixel scale against the 160 dpi baseline, e.g. 2.0 on a 320 dpi
        // screen.
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取APP版本名称
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        PackageManager pm = getPackageManager(context);
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 获取APP版本号
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        PackageManager pm = getPackageManager(context);
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

}
