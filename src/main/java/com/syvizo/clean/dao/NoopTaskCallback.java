/*
 * Gives a deletion a listener whose callbacks are discarded: completion, per-file results and
 * errors are neither recorded nor forwarded anywhere.
 */
package com.syvizo.clean.dao;

import com.syvizo.clean.core.DeleteListener;

/**
 * DeleteListener whose methods all do nothing.
 */
final class NoopTaskCallback implements DeleteListener {


    @Override
    public void onFinished() {


    }

    @Override
    public void onError(Throwable error, String path) {


    }

    @Override
    public void onDeleted(long fileSize, String path) {


    }

    @Override
    public void onFailed(long fileSize, String path, boolean stillExists) {


    }

}
