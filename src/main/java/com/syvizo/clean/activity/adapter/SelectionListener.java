/*
 * Tells the caller of toggleSelectAll whether it cleared the selection or restored the defaults.
 */
package com.syvizo.clean.activity.adapter;

public interface SelectionListener {

	void onSelectionCleared();
	void onDefaultsRestored();
	
}
