package com.syvizo.clean.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Updates AlbumDetailActivity's page counter and end page on the UI thread after a page turn.
 */
class PageHandler extends Handler {
    final AlbumDetailActivity activity;

    PageHandler(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message triggers the same update, whatever its what. The update runs on this
        // handler's looper.
        activity.updatePageIndicator();
    }
}
