package com.syvizo.clean.activity;

import com.syvizo.clean.core.PhotoScanner;

/**
 * Starts a full scan tagged with a fresh token.
 */
class ScanTask implements Runnable {

    final MainActivity activity;

    ScanTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The token is stored before scanning starts, so messages from an earlier scan stop matching.
     */
    @Override
    public void run() {
        // milliseconds into the current day, used to tag this scan run
        activity.scanToken = (int) (System.currentTimeMillis() % 86400000L);
        // The scanner has to put this token in arg1, or MainProgressHandler ignores its messages.
        PhotoScanner.scanAll(activity, activity.uiHandler, activity.scanToken);
    }

}
