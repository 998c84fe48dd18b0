/*
 * Carries one drag: the PhotoItem and its view, a flag, and the current and starting position and
 * size; toString prints only the current x, y, width and height.
 */
package com.syvizo.clean.widget;

import android.view.View;

import com.syvizo.clean.dao.PhotoItem;

public class DragInfo {
	int dragFlag, x, y, startX, startY, width, height, startWidth, startHeight;
	View view;
	PhotoItem item;

	public DragInfo(PhotoItem item) {
		this.item = item;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("x = " + x);
		sb.append(", y = " + y);
		sb.append(", w = " + width);
		sb.append(", h = " + height);
		sb.append("\n");
		return sb.toString();
	}
}
