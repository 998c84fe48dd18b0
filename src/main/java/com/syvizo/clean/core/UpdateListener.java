package com.syvizo.clean.core;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Receives the result of an update check started through the UpdateChecker passed in, and reports
 * it to the user through that checker's context.
 */
class UpdateListener implements UmengUpdateListener {
    final UpdateChecker host;

    UpdateListener(UpdateChecker checker) {
        this.host = checker;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        // Status 0 opens the update dialog with the response; 1, 2 and 3 show a short toast; any
        // other status is ignored.
        switch(status) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(this.host.context, response);
                return;
            case 1:
                Toast.makeText(this.host.context, 0x7F0700DC, 0).show();
                return;
            case 2:
            case 3:
                Toast.makeText(this.host.context, host.context.getString(0x7F0700DB), 0).show();
                return;
            default:
                return;
        }
    }
}
