/*
 * Receives device-administration broadcasts and passes each one unchanged to the
 * DeviceAdminReceiver base class, adding no behaviour of its own.
 */
package com.syvizo.clean.receivier;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 裝置管理的广播接收者组件
 *
 * <p/>
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver {

    public MyDeviceAdminReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
