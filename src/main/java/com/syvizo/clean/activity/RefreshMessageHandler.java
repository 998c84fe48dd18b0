package com.syvizo.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.syvizo.clean.R;
import com.syvizo.clean.dao.PhotoDao;

import java.util.List;

/**
 * Follows PhotoDao.restoreFromTrash: what=0 shows the progress dialog; what=1 marks the restored
 * paths (obj, null when nothing was restored) as normal again, closes the dialog and reloads.
 */
class RefreshMessageHandler extends Handler {
    final ClassifyDetailActivity activity;

    RefreshMessageHandler(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.showProgress(activity.getString(R.string.restoring));
        } else if (msg.what == 1) {
            // A null obj means nothing was restored, so no photo is reset.
            if (msg.obj != null) {
                PhotoDao.resetToNormal((List) msg.obj);
            }
            // The dialog is closed and the list reloaded even when nothing was restored.
            activity.dismissProgress();
            activity.refreshPhotos();
        }
    }
}
