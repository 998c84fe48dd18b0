/*
 * Base for notifications that are themselves the posted Notification object. The constructor
 * fetches the shared NotificationManager once, sets a default delete intent and takes a unique id.
 * show() builds the tap intent from the subclass's createIntent on first use and posts under that
 * id; cancel() removes the post with that id.
 */
package com.syvizo.clean.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syvizo.clean.AppContext;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 系统通知栏通知基类
 *
 */
public abstract class BaseNotification extends Notification {
	
	public static boolean notifying = false;
	
	private boolean shown;
	protected Context context = AppContext.getContext();
	private static AtomicInteger idCounter = new AtomicInteger(0);
	private int notificationId;
	private static NotificationManager manager;
	
	
	public BaseNotification() {
		if(manager == null) {
			manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if(this.deleteIntent == null) {
			this.deleteIntent = PendingIntent.getBroadcast(context, 0, new Intent("Notification"), 0);
		}
		// addAndGet(1) hands out 1, 2, 3 and so on across all instances, so each instance owns its
		// own slot.
		this.notificationId = idCounter.addAndGet(1);
	}
	
	public String getString(int stringId) {
		return context.getString(stringId);
	}
	
	protected abstract Intent createIntent();
	
	public void cancel() {
		manager.cancel(notificationId);
	}
	

	public void show(CharSequence title, CharSequence text) {
		if(contentIntent == null) {
			// Setting the action to the id keeps the PendingIntents of different instances
			// distinct, so FLAG_UPDATE_CURRENT does not overwrite another instance's extras.
			contentIntent = PendingIntent.getActivity(context, 0, createIntent()
					.setAction(String.valueOf(notificationId)), PendingIntent.FLAG_UPDATE_CURRENT);
		}
		
		Notification.Builder.recoverBuilder(context, this).setContentTitle(title).setContentText(text)
				.setContentIntent(contentIntent).build();
		manager.notify(notificationId, this);
		notifying = false;
		shown = true;
	}
	

}
