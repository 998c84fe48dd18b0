package com.syvizo.clean.activity;

import android.view.View;

/**
 * ClassifyDetailActivity's "select all": checks every photo, or unchecks them all when all are
 * already checked.
 */
class SelectAllClickListener implements View.OnClickListener {
    final ClassifyDetailActivity activity;

    SelectAllClickListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty list, 0 < 0 is false, so the click unchecks. A full selection also
        // unchecks.
        activity.photoAdapter.checkAll(activity.photoAdapter.checkedCount < activity.photoList.size());
    }
}
