/*
 * Drives the app's manifest receivers through Robolectric and checks what they leave behind. Media
 * unmount and mount and USB state broadcasts switch CleanApplication's external-writable flag.
 * After thirty photos are scanned, a wifi connectivity change posts one clean reminder that opens
 * MainActivity with entry 0, and a second change posts none. Last, the device admin receiver's
 * manifest metadata must name the device_admin xml. The steps run in this order because they share
 * the application singleton, the photo files and the notification manager.
 */
package com.syvizo.clean.receivier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.activity.MainActivity;
import com.syvizo.clean.core.PhotoScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The manifest receivers and the clean reminder (issue 9, job 6). */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Robolectric delivers broadcasts on the main looper, so idling it runs every matching
        // receiver before send returns and the assertions see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storageStateAndDailyCleanReminder() throws Exception {
        CleanApplication state = CleanApplication.getInstance();
        // Robolectric registers manifest receivers by action only, so the media intents carry no data.
        send(new Intent(Intent.ACTION_MEDIA_UNMOUNTED));
        assertFalse(state.isExternalWritable());
        send(new Intent(Intent.ACTION_MEDIA_MOUNTED));
        assertTrue(state.isExternalWritable());
        // As the assertions show, a connected USB state makes storage count as not writable, and a
        // disconnected one makes it writable again.
        send(new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", true));
        assertFalse(state.isExternalWritable());
        send(new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", false));
        assertTrue(state.isExternalWritable());

        TestPhotos.install();
        for (int i = 0; i < 30; i++) {
            TestPhotos.create("DCIM/Camera", i + ".jpg", 0x103050 * i, 16);
        }
        // The scan runs before any connectivity broadcast, so the thirty files are already
        // recorded when the receiver runs.
        PhotoScanner.scanNewPhotos(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile network info, the device looks wifi-only, and the next line reports wifi
        // as connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // a wifi-only device
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.clean_notify_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.clean_notify_ticker), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The default is 1, so reading 0 proves the extra was set to 0 and not just missing.
        assertEquals(0, open.getIntExtra("entry", 1));

        nm.cancelAll(); // at most one reminder a day
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Because cancelAll emptied the list, a count of 0 shows the second broadcast posted
        // nothing new.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // GET_META_DATA is needed, or metaData comes back null and the lookup on the next line
        // would fail.
        Bundle meta = app.getPackageManager().getReceiverInfo(
                new ComponentName(app, MyDeviceAdminReceiver.class), PackageManager.GET_META_DATA).metaData;
        assertEquals(R.xml.device_admin, meta.getInt("android.app.device_admin"));
    }
}
