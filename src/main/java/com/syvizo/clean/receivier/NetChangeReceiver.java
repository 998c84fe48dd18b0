/*
 * On each connectivity change, turns off JVM DNS caching and, when the network state qualifies,
 * posts the daily clean reminder. The reminder also needs StartupGate to allow it and shouldRemind
 * to find either no date or a date other than today under sendCleanRemindDate. CleanNotification
 * writes today's date there when it posts.
 */
package com.syvizo.clean.receivier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvizo.clean.core.PrefsProvider;
import com.syvizo.clean.core.StartupGate;
import com.syvizo.clean.util.DateUtils;
import com.syvizo.clean.notify.CleanNotification;

import java.security.Security;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 网络连接变化事件
 */
public class NetChangeReceiver extends BroadcastReceiver {

	/** DNS缓存时间为0,表示不缓存 */
	private void disableDnsCache(Context context) {
		// Both the system property and the security property are set to 0 seconds, so host names
		// are looked up again after the network changes.
		System.setProperty("networkaddress.cache.ttl", "0");
		Security.setProperty("networkaddress.cache.ttl", "0");
	}

	private boolean shouldRemind(Context context) {
		SharedPreferences sharedPref = PrefsProvider.getPrefs(context);
		String lastDate = sharedPref.getString("sendCleanRemindDate", "");
		if (StringUtils.isBlank(lastDate)) { // default
			return true;
		} else if (!lastDate.equals(DateUtils.formatDate(new Date()))) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			// 禁用DNS缓存
			disableDnsCache(context);

			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// getNetworkInfo returns null on devices without this network type (a wifi-only
			// tablet has no mobile network); its state is then null.
			NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

			NetworkInfo gprsInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State gprs = gprsInfo == null ? null : gprsInfo.getState();

			// Either wifi is connected, or both types exist and mobile is connected while wifi is
			// not; a device with no wifi type never qualifies.
			if ((wifi != null
					&& gprs != null
					&& NetworkInfo.State.CONNECTED != wifi
					&& NetworkInfo.State.CONNECTED == gprs)
					|| wifi != null && NetworkInfo.State.CONNECTED == wifi) {
				if (StartupGate.isAllowed(context) && shouldRemind(context)) {
					CleanNotification.getInstance().notifyIfDue();
				}
			} else if (wifi != null
					&& gprs != null
					&& NetworkInfo.State.CONNECTED != wifi
					&& NetworkInfo.State.CONNECTED != gprs) {
			}
		}
	}
}
