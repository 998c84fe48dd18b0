package com.syvizo.clean.core;

import android.content.SharedPreferences;

import com.syvizo.clean.CleanApplication;

/**
 * Persists permission flags as a bit mask under one preferences key.
 * floatWindowBit is the float window switch, on by default.
 */
public class PermissionPrefs {

	private static PermissionPrefs instance = null;
	private SharedPreferences prefs = null;

	private final String prefsKey = "permissions_key";
	private final int floatWindowBit = 0x01, permissionBitTwo = 0x02;
	
	private PermissionPrefs() {
        prefs = PrefsProvider.getPrefs(CleanApplication.getInstance());
		// -1 means the key was never written, so the first run stores floatWindowBit as the
		// default.
		if (-1 == prefs.getInt(prefsKey, -1)) {
			prefs.edit().putInt(prefsKey, floatWindowBit).commit();
		}
        // The constructor stores the instance itself; getInstance does no locking, so two threads
        // could each build one.
        instance = this;
	}

	public static PermissionPrefs getInstance() {
		
		return instance == null ? new PermissionPrefs() : instance;
	}

	/**
	 * Reads the mask fresh each call, so changes written by another instance are seen.
	 */
	private boolean hasPermission(int permission) {
		return (prefs.getInt(prefsKey, 0) & permission) > 0;
	}

	private void grantPermission(int permission) {
		int perm = prefs.getInt(prefsKey, 0);
		// Writes only when the bit is clear, avoiding a needless commit.
		if ((perm & permission) == 0) {
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt(prefsKey, perm | permission);
			edit.commit();
		}
	}

	private void revokePermission(int permission) {
		int perm = prefs.getInt(prefsKey, 0);
		if ((perm & permission) > 0) {
			SharedPreferences.Editor edit = prefs.edit();
			// XOR clears the bit here only because the check above proved it was set.
			edit.putInt(prefsKey, perm ^ permission);
			edit.commit();
		}
	}

	public boolean hasFloatWindowPermission() {
		return hasPermission(floatWindowBit);
	}

    public void grantFloatWindowPermission() {
        grantPermission(floatWindowBit);
    }

    public void revokeFloatWindowPermission() {
        revokePermission(floatWindowBit);
    }

}
