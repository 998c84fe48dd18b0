package com.syvizo.clean.activity;

import android.view.View;

/**
 * ClassifyDetailActivity's back button: the same as the back key (leaves select mode first).
 */
class LeftClickListener implements View.OnClickListener {
    final ClassifyDetailActivity activity;

    LeftClickListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Routing through onBackPressed keeps this button and the back key behaving the same.
        activity.onBackPressed();
    }
}
