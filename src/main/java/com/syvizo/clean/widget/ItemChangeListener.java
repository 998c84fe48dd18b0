package com.syvizo.clean.widget;

import android.view.View;

/**
 * Called when a view at a position leaves or enters the list.
 */
public interface ItemChangeListener {
	void onItemRemoved(View view, int position);

	void onItemAdded(View view, int position);
}
