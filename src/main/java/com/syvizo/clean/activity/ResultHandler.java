/*
 * Receives cleanup messages for a ProgressActivity. What 0 opens the loading dialog. What 1 closes
 * it, shows the result popup from the SizeStat in obj, and rescans media and refreshes the list
 * only when used is above zero.
 */
package com.syvizo.clean.activity;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.syvizo.clean.R;
import com.syvizo.clean.model.SizeStat;
import com.syvizo.clean.widget.LoadingDialog;

class ResultHandler extends Handler {
    final ProgressActivity activity;

    ResultHandler(ProgressActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what == 0) {
            LoadingDialog.show(this.activity.appContext, this.activity.getString(R.string.moving_photos_to_trash), null);
        } else if (message.what == 1) {
            LoadingDialog.dismissInstance();
            // This blocks the handler's thread for 200 ms between closing the dialog and showing
            // the popup.
            SystemClock.sleep(200L);
            SizeStat stat = (SizeStat) message.obj;
            this.activity.showResultPopup(stat);
            if (stat.used > 0L) {
                this.activity.scanMedia();
                this.activity.refreshList();
            }
        }

    }
}
