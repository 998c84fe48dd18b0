package com.syvizo.clean.widget;

import android.view.View;

/**
 * Passes the new item count to setBadgeCount on every add and every remove.
 */
class BarChangeListener implements ItemChangeListener {
	final PhotoViewBar bar;

	BarChangeListener(PhotoViewBar bar) {
		this.bar = bar;
	}

	@Override
	public void onItemAdded(View item,int num) {
		bar.setBadgeCount(num);
	}

	@Override
	public void onItemRemoved(View item, int num) {
		bar.setBadgeCount(num);
	}
}
