package com.syvizo.clean.activity;

import com.syvizo.clean.widget.curlpage.CurlView;

/**
 * Fits the album's page to AlbumDetailActivity's page size: the rest of the curl view is left as
 * even margins around it.
 */
class SizeChangeObserver implements CurlView.SizeChangedObserver {
    final AlbumDetailActivity activity;

    SizeChangeObserver(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // Each margin is a fraction of the view, split evenly between both sides. A page larger
        // than the view gets 0.
        float horizontal = Math.max(0f, (1 - activity.pageWidth / width) / 2);
        float vertical = Math.max(0f, (1 - activity.pageHeight / height) / 2);
        activity.curlView.setMargins(horizontal, vertical, horizontal, vertical);
    }
}
