/*
 * Adds one to HomeActivity.counter on each title tap; nothing here reads or resets the count.
 */
package com.syvizo.clean.activity;

import android.view.View;

/**
 * HomeActivity's title: counts its taps in HomeActivity.counter.
 */
class TitleClickListener implements View.OnClickListener {

    final HomeActivity activity;

    TitleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.counter++;
    }
}
