/*
 * ProgressHandler posts this with a delay to close the shared LoadingDialog instance after a
 * restore result has been shown.
 */
package com.syvizo.clean.activity;

import com.syvizo.clean.widget.LoadingDialog;

class DismissProgressRunnable implements Runnable {
    final ProgressHandler parent;

    DismissProgressRunnable(ProgressHandler handler) {
        this.parent = handler;
    }

    @Override
    public void run() {
        LoadingDialog.dismissInstance();
    }
}
