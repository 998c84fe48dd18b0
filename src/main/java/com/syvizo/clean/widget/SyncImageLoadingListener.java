package com.syvizo.clean.widget;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Receives the bitmap PhotoViewContent.loadImage loaded, with the key it has in the image
 * loader's memory cache.
 */
public abstract class SyncImageLoadingListener {
	/**
	 * The key can be used to get or remove this bitmap in the memory cache.
	 */
	public abstract void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, String key);
}
