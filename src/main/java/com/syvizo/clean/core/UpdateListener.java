/*
 * Update-check callback that uses its UpdateChecker's context to show either the update dialog or
 * a short toast, depending on the status returned.
 */
package com.syvizo.clean.core;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.syvizo.clean.R;

class UpdateListener implements UmengUpdateListener {
    /**
     * Held only for its context field, which every branch that shows UI reads.
     */
    final UpdateChecker host;

    UpdateListener(UpdateChecker checker) {
        this.host = checker;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        // Yes opens the update dialog with the response; No, NoneWifi and Timeout show a short
        // toast; any other status is ignored.
        switch(status) {
            case UpdateStatus.Yes:
                UmengUpdateAgent.showUpdateDialog(this.host.context, response);
                return;
            case UpdateStatus.No:
                Toast.makeText(this.host.context, R.string.update_none, Toast.LENGTH_SHORT).show();
                return;
            case UpdateStatus.NoneWifi:
            case UpdateStatus.Timeout:
                Toast.makeText(this.host.context, host.context.getString(R.string.update_timeout), Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
