package com.syvizo.clean.widget;

import com.syvizo.clean.model.FolderEntry;

/**
 * Callbacks for the photo now on top with the count, and for a photo leaving or joining.
 */
public interface RemoveListener {
	void onRemove(FolderEntry item,int count);

	void onRemoved(int num);

	void onAdded(int count);

}
