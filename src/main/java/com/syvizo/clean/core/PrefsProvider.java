/*
 * Hands out the context's default SharedPreferences; PermissionPrefs, PhotoScanner and
 * UpdateChecker read settings through it.
 */
package com.syvizo.clean.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsProvider {
    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
