package com.syvizo.clean.activity;

import android.view.View;

/**
 * ClassifyActivity's action-bar back button: the same as the back key, so move mode reports
 * RESULT_CANCELED.
 */
class BackClickListener implements View.OnClickListener {
    final ClassifyActivity activity;

    BackClickListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Routing through onBackPressed means any override of the back key also covers this
        // button.
        activity.onBackPressed();
    }
}
