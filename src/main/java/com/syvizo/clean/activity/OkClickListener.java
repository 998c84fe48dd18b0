package com.syvizo.clean.activity;

import android.app.Activity;
import android.view.View;

import com.syvizo.clean.dao.PhotoDao;

/**
 * The picker's OK: puts the checked photos into the private album and returns RESULT_OK.
 */
class OkClickListener implements View.OnClickListener {
    final ClassifyDetailActivity activity;

    OkClickListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids are passed, not paths. An empty selection still returns RESULT_OK.
        PhotoDao.setPrivate(activity.photoAdapter.getCheckedIds(), true);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
