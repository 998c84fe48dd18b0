package com.syvizo.clean.widget;

import com.syvizo.clean.model.FolderEntry;

/**
 * Callbacks for an item click with its drop value, and for page count and page selection changes.
 */
public interface RemoveListener {
	void onItemClicked(FolderEntry item,int drop);

	void onPageChanged(int num);

	void onPageSelected(int page);

}
