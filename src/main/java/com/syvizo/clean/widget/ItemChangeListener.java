package com.syvizo.clean.widget;

import android.view.View;

/**
 * Called when a view leaves or enters the list, with the number of items after the change.
 */
public interface ItemChangeListener {
	void onItemRemoved(View view, int count);

	void onItemAdded(View view, int count);
}
