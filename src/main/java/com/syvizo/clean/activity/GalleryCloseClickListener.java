/*
 * Closes the photo gallery. setResultAndReturn runs before finish() so the result is in place when
 * control returns to the caller.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GalleryCloseClickListener implements OnClickListener {

    final PhotoGalleryActivity activity;

    GalleryCloseClickListener(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResultAndReturn();
        activity.finish();
    }
}
