package com.syvizo.clean.dao;

import com.syvizo.clean.core.EventLogger;

/**
 * EventLogger whose methods all do nothing.
 */
final class NoopTaskCallback implements EventLogger {


    @Override
    public void flush() {


    }

    @Override
    public void logError(Throwable error, String message) {


    }

    @Override
    public void logEvent(long groupId, String message) {


    }

    @Override
    public void logEventFlagged(long groupId, String message, boolean send) {


    }

}
