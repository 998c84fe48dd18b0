package com.syvizo.clean.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Ends a delete: what=1 closes the progress dialog and reloads the list.
 */
class RefreshHandler extends Handler {
    final ClassifyDetailActivity activity;

    RefreshHandler(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what=1 acts. Any other what value has no effect.
        if (msg.what == 1) {
            activity.dismissProgress();
            activity.refreshPhotos();
        }
    }
}
