/*
 * Tracks external storage and USB state from system broadcasts and writes both into the
 * CleanApplication singleton. Bad removal, removal, sharing and unmounting mark media as not
 * mounted, mounting marks it as mounted, and USB_STATE updates the USB flag.
 */
package com.syvizo.clean.receivier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvizo.clean.CleanApplication;

public class CleanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null action throws inside action.equals and lands in the catch, so such intents are
        // ignored.
        try {

            if (action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)
                    || action.equals(Intent.ACTION_MEDIA_REMOVED)
                    || action.equals(Intent.ACTION_MEDIA_SHARED)
                    || action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                CleanApplication.getInstance().setMediaMounted(false);
            } else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                CleanApplication.getInstance().setMediaMounted(true);
            } else if ("android.hardware.usb.action.USB_STATE".equals(action)) {
                // USB_STATE carries the boolean extra "connected"; a missing extra counts as
                // disconnected.
                CleanApplication.getInstance().setUsbConnected(intent.getBooleanExtra("connected", false));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
