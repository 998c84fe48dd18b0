/*
 * Caches a grid cell's thumbnail, checkbox and overlay; StickyImageGridAdapter stores it as the
 * cell's tag, and toggleSelection reads its checkbox back from there.
 */
package com.syvizo.clean.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.rey.material.widget.CheckBox;

public class GridViewHolder {
	
	public GridViewHolder(StickyImageGridAdapter adapter)
	{
		this.adapter = adapter;
	}

	final StickyImageGridAdapter adapter;
	
	public ImageView thumbnail;
	public CheckBox checkBox;
	public View overlay;
	
}
