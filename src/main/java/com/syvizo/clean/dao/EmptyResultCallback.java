package com.syvizo.clean.dao;

import com.syvizo.clean.core.DeleteListener;

/**
 * 空实现
 */
final class EmptyResultCallback implements DeleteListener {

	/**
	 * Every method does nothing, so outcomes handed to this listener are discarded.
	 */
	@Override
	public void onDeleted(long fileSize, String path) {
		// NOOP
	}

	@Override
	public void onFailed(long fileSize, String path, boolean stillExists) {
		// NOOP
	}

	@Override
	public void onFinished() {
		// NOOP
	}

	@Override
	public void onError(Throwable error, String path) {
		// NOOP
	}

}
