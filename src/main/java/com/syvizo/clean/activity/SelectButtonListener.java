/*
 * Puts ClassifyDetailActivity into select mode and then sets the adapter's selecting flag, in that
 * order, on a tap of the select button.
 */
package com.syvizo.clean.activity;

import android.view.View;

/**
 * ClassifyDetailActivity's select button: enters select mode.
 */
class SelectButtonListener implements View.OnClickListener {
    final ClassifyDetailActivity activity;

    SelectButtonListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterSelectMode();
        activity.photoAdapter.selecting = true;
    }
}
