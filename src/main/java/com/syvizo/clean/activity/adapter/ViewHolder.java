/*
 * Cell view cache for PhotoGridAdapter, held as each grid cell's tag.
 */
package com.syvizo.clean.activity.adapter;

import android.widget.ImageView;

import com.rey.material.widget.CheckBox;

class ViewHolder {
    public ImageView thumb;
    public CheckBox checkBox;

  ViewHolder(){

}
}
