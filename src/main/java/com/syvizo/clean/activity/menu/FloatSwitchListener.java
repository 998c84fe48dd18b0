/*
 * Turns the floating window on or off when the settings switch flips, and keeps three things in
 * step: the flag stored in PermissionPrefs, the running float_window_service, and an analytics
 * entry-click report. Both directions address the service by its action plus this app's package.
 */
package com.syvizo.clean.activity.menu;

import android.content.Intent;

import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.PermissionPrefs;
import com.rey.material.widget.Switch;

class FloatSwitchListener implements Switch.OnCheckedChangeListener {
    final SettingsMenu menu;

    FloatSwitchListener(SettingsMenu settingsMenu) {
        menu = settingsMenu;
    }

    @Override
    public void onCheckedChanged(Switch view, boolean isChecked) {
        if (isChecked) {
            // Opens the MIUI permission editor only when the overlay permission is missing, and
            // returns at once, so the flag is granted and the service started whether or not the
            // user grants it there.
            menu.checkOverlayPermission();
            PermissionPrefs.getInstance().grantFloatWindowPermission();
            Intent startIntent = new Intent();
            startIntent.setAction("float_window_service");
            startIntent.setPackage("com.syvizo.clean");
            menu.context.startService(startIntent);
            AnalyticsReporter.reportEntryClick(menu.context, "浮窗开");
        } else {
            // A bound service outlives stopService, so the binding goes first.
            menu.unbindFloatService();
            PermissionPrefs.getInstance().revokeFloatWindowPermission();
            Intent startIntent = new Intent();
            startIntent.setAction("float_window_service");
            startIntent.setPackage("com.syvizo.clean");
            menu.context.stopService(startIntent);
            AnalyticsReporter.reportEntryClick(menu.context, "浮窗关");
        }
    }
}
