package com.syvizo.clean.activity;

import com.syvizo.clean.widget.curlpage.CurlView;

/**
 * Hears the album's page turns and asks AlbumDetailActivity's handler to update the page counter.
 */
class CurlPageListener implements CurlView.OnCurlViewListener {
    final AlbumDetailActivity activity;

    CurlPageListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int index) {
        // The page index is not passed on, and the message's what is 0. The handler must read the
        // current page itself.
        activity.handler.sendEmptyMessage(0);
    }
}
