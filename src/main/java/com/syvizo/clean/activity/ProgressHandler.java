/*
 * Receives progress from the trash restore started by RestoreConfirmClickListener and drives the
 * loading dialog on the image-cleaning page, reached through parent.parent.activity. Message 0
 * opens the dialog, 2 appends progress text to its message, and 1 carries the restored paths. A
 * null result just closes the dialog; a non-empty list resets those photos, refreshes the page and
 * closes the dialog two seconds later.
 */
package com.syvizo.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.syvizo.clean.R;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.widget.LoadingDialog;

import java.util.List;

class ProgressHandler extends Handler {
    final RestoreConfirmClickListener parent;

    ProgressHandler(RestoreConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            parent.parent.activity.dialog = LoadingDialog.show(parent.parent.activity.appContext, parent.parent.activity.getString(R.string.restore_recovered_cloud_actions), null);
            parent.parent.activity.dialog.setMessage(parent.parent.activity.getString(R.string.restore_recovered_cloud_actions));
        } else if (msg.what == 2) {
            String desc = parent.parent.activity.getString(R.string.restore_recovered_cloud_actions);
            if (msg.obj != null) {
                desc += msg.obj.toString();
            } else {
                desc += "";
            }
            parent.parent.activity.dialog.setMessage(desc);
        } else if (msg.what == 1) {
            if (msg.obj == null) {
                LoadingDialog.dismissInstance();
                return;
            }
            List<String> paths = (List<String>) msg.obj;
            // An empty result shows the failure text for one second, then closes the dialog.
            if (paths.size() == 0) {
                String desc = parent.parent.activity.getString(R.string.restore_recovered_cloud_failure);
                parent.parent.activity.dialog.setMessage(desc);
                postDelayed(new DismissProgressRunnable(this), 1000);
                return;
            }

            if (paths.size() <= 0) {
                return;
            }

            // For example, three restored paths put 3 into the success text before the photos are
            // marked normal and the page reloads its current deleteType.
            String desc = parent.parent.activity.getString(R.string.restore_recovered_cloud_success, paths.size());
            parent.parent.activity.dialog.setMessage(desc);

            PhotoDao.resetToNormal(paths);
            parent.parent.activity.onRestoreFinished();
            parent.parent.activity.refreshData(parent.parent.activity.deleteType);

            Handler handler = new Handler();
            handler.postDelayed(new DismissProgressRunnable(this), 2000);
            return;
        }
    }
}
