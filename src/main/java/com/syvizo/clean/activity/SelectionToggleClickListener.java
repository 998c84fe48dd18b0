/*
 * Toggles whether the gallery's current photo is selected. The photo's bucket path is added to or
 * removed from activity.selectedPhotos, and the select box is checked to match.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.dao.PhotoItem;

class SelectionToggleClickListener implements OnClickListener {

    final PhotoGalleryActivity activity;

    SelectionToggleClickListener(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Holding the lock on selectedPhotos makes the contains check and the following add or
        // remove a single step for any other code that locks on the same set. activity.index must
        // be a valid position in photos.
        synchronized (activity.selectedPhotos) {
            if (activity.selectedPhotos.contains(((PhotoItem) activity.photos.get(activity.index)).getBucketPath())) {
                activity.selectedPhotos.remove(((PhotoItem) activity.photos.get(activity.index)).getBucketPath());
                activity.selectBox.setChecked(false);
            } else {
                activity.selectedPhotos.add(((PhotoItem) activity.photos.get(activity.index)).getBucketPath());
                activity.selectBox.setChecked(true);
            }
        }
    }

}
