/*
 * When a load completes, keeps the bitmap as the item's thumbnail and the memory-cache key in
 * item.tag, where PhotoViewContent later looks for it to recycle or keep it.
 */
package com.syvizo.clean.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.syvizo.clean.dao.PhotoItem;

class ItemLoadingListener extends SyncImageLoadingListener {

	final HorizontalListView owner;
	final PhotoItem item;

	ItemLoadingListener(HorizontalListView owner, PhotoItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, String key) {
		item.thumbnail = loadedImage;
		item.tag = key;
	}
}
