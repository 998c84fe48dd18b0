/*
 * Per-cell view cache that DateGroupAdapter stores as a cell's tag, so recycled cells reuse their
 * looked-up views.
 */
package com.syvizo.clean.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.rey.material.widget.CheckBox;

class GroupViewHolder {
	final DateGroupAdapter adapter;
    public ImageView thumb;
    public CheckBox checkBox;
    public View overlay;

    GroupViewHolder(DateGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
