// Stand-in for Umeng update's com.umeng.update.UmengUpdateAgent. There is no update server: a
// check compares the installed versionName with the latest version a run sets in latestVersion
// (null = none published, so "no update") and answers at once through the listener.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UmengUpdateAgent {
    /** The latest published version name, e.g. "2.1.0"; null when none is known. */
    public static String latestVersion;
    /** What the latest version changes, shown in the update dialog. */
    public static String latestLog;
    /** Channel the last checks were made for. */
    public static String channel;

    /**
     * Stored but read by no check here, whereas the Umeng SDK uses it to choose incremental update
     * packages.
     */
    private static boolean deltaUpdate;
    private static boolean autoPopup;
    private static boolean onlyWifi;
    private static UmengUpdateListener listener;

    static {
        setDefault();
    }

    public static void setDefault() {
        deltaUpdate = true;
        autoPopup = true;
        onlyWifi = true;
        listener = null;
        channel = null;
    }

    public static void setDeltaUpdate(boolean delta) {
        deltaUpdate = delta;
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateOnlyWifi(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }

    public static void setChannel(String channelName) {
        channel = channelName;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void silentUpdate(Context context) {
        check(context);
    }

    public static void forceUpdate(Context context) {
        check(context);
    }

    /**
     * Both buttons only close the dialog here, whereas the Umeng dialog's confirm button starts
     * downloading the update.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle(response.version)
                .setMessage(response.updateLog)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Answers at once on the calling thread and never gives UpdateStatus.Timeout, unlike the Umeng
     * check, which asks a server over the network.
     */
    private static void check(Context context) {
        int status;
        UpdateResponse response = null;
        if (onlyWifi && !onWifi(context)) {
            status = UpdateStatus.NoneWifi;
        } else if (latestVersion != null && compare(latestVersion, installedVersion(context)) > 0) {
            status = UpdateStatus.Yes;
            response = new UpdateResponse(latestVersion, latestLog);
        } else {
            status = UpdateStatus.No;
            response = new UpdateResponse(latestVersion, null);
        }
        if (status == UpdateStatus.Yes && autoPopup) {
            showUpdateDialog(context, response);
        }
        if (listener != null) {
            listener.onUpdateReturned(status, response);
        }
    }

    private static boolean onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static String installedVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted version names part by part, numerically where both parts are numbers. */
    private static int compare(String version, String other) {
        String[] parts = version.split("\\."), otherParts = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            String part = i < parts.length ? parts[i] : "0", otherPart = i < otherParts.length ? otherParts[i] : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(part), Long.parseLong(otherPart));
            } catch (NumberFormatException e) {
                result = part.compareTo(otherPart);
            }
            if (result != 0) return result;
        }
        return 0;
    }
}
