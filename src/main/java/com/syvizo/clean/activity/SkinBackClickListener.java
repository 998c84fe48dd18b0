package com.syvizo.clean.activity;

import android.view.View;

/**
 * SkinActivity's back button: closes the skin picker.
 */
class SkinBackClickListener implements View.OnClickListener {
    final SkinActivity activity;

    SkinBackClickListener(SkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
