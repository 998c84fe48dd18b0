package com.syvizo.clean.core;

/**
 * Hears a background deletion: each file deleted, each that was not, each error, and the end.
 */
public interface DeleteListener {

	void onFinished();

	void onError(Throwable e, String path);

	void onDeleted(long fileSize, String path);
	/**
	 * stillExists tells whether the file remains after the failed delete.
	 */
	void onFailed(long fileSize, String path, boolean stillExists);
}
