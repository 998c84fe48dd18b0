/*
 * Static logging front end in which every public method ends in logInternal, which has an empty
 * body, so nothing is written. Methods differ only in the tag, priority and throwable they pass.
 * The force flag is passed through without being read.
 */
package com.syvizo.clean.core;

public abstract class Logger {

	private static void log(int priority, String tag, String msg) {
		logThrowable(priority, tag, msg, null);
	}

	private static void logThrowable(int priority, final String tag, String msg, Throwable t) {
		logInternal(priority, tag, msg, t, false);
	}

	// Output is switched off: every message is discarded here.
	private static void logInternal(int priority, String tag, String msg, Throwable t, boolean force) {
	}

	public static void logMessage(String msg) {
		logTagged(null, msg);
	}

	public static void logError(String tag, String msg, Throwable t) {
		logErrorDetail(tag, msg, t, false);
	}

	public static void logErrorDetail(String tag, String msg, Throwable t, boolean force) {
		logInternal(4, tag, msg, t, force);
	}

	public static void logTagged(String tag, String msg) {
		logFormatted(tag, msg);
	}

	/**
	 * The message is run through String.format only when arguments are given, so a lone '%' in a
	 * plain message is never parsed. Any format error is swallowed and that message is dropped.
	 */
	public static void logFormatted(String tag, String msg, Object... args) {
		try {
			if (args == null || args.length == 0)
				log(1, tag, msg);
			else
				log(1, tag, String.format(msg, args));
		} catch (Exception e) {

		}
	}

	public static void logVerboseMessage(String msg) {
		logVerbose(null, msg);
	}

	public static void logVerbose(String tag, String msg) {
		log(android.util.Log.VERBOSE, tag, msg);
	}

	public static void logDebugMessage(String msg) {
		logDebug(null, msg);
	}

	public static void logDebug(String tag, String msg) {
		log(android.util.Log.DEBUG, tag, msg);
	}

	public static void logWarnMessage(String msg) {
		logWarn(null, msg);
	}

	/**
	 * Warnings take the error path, so they get priority 4 and a null throwable.
	 */
	public static void logWarn(String tag, String msg) {
		logError(tag, msg, null);
	}

}
