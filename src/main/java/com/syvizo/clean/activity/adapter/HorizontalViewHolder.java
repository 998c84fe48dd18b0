/*
 * Caches a horizontal cell's image view and the PhotoItem it currently shows.
 */
package com.syvizo.clean.activity.adapter;

import android.widget.ImageView;

import com.syvizo.clean.dao.PhotoItem;

class HorizontalViewHolder {
    
	ImageView imageView;
	PhotoItem item;
	
}
