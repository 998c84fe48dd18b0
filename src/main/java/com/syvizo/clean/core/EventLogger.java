package com.syvizo.clean.core;

/**
 * Logging sink; flush pushes out buffered entries.
 */
public interface EventLogger {

	void flush();

	void logError(Throwable e, String string);

	void logEvent(long date, String message);
	void logEventFlagged(long date, String message,boolean isAdd);
}
