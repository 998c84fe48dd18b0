package com.syvizo.clean.activity.menu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syvizo.clean.service.LocalBinder;

/**
 * Hides the service's label when the binder is a LocalBinder. Disconnects need no handling.
 */
class FloatServiceConnection implements ServiceConnection {
    final SettingsMenu menu;

    FloatServiceConnection(SettingsMenu settingsMenu) {
        menu = settingsMenu;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof LocalBinder) {
            ((LocalBinder) service).getService().hideLabel();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
