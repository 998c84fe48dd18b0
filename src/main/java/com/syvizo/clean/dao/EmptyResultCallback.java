package com.syvizo.clean.dao;

import com.syvizo.clean.core.EventLogger;

/**
 * 空实现
 */
final class EmptyResultCallback implements EventLogger {

	/**
	 * Every method does nothing, so events handed to this logger are discarded.
	 */
	@Override
	public void logEvent(long eventId, String eventDetail) {
		// NOOP
	}

	@Override
	public void logEventFlagged(long eventId, String eventDetail, boolean outCome) {
		// NOOP
	}

	@Override
	public void flush() {
		// NOOP
	}

	@Override
	public void logError(Throwable error, String msg) {
		// NOOP
	}

}
