/*
 * Caches one checkable row's views and position so CheckableListAdapter can rebind a recycled row
 * without repeating findViewById; stored as the row's tag.
 */
package com.syvizo.clean.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;

class CheckableViewHolder {
    
	final CheckableListAdapter adapter;
	CheckableViewHolder(CheckableListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	View background;
	CheckBox checkBox;
	ImageView thumbnail;
	View badge;
	TextView titleView;
	TextView subtitleView;
	int position;
	
}
