/*
 * Hides ClassifyDetailActivity's tip when its close view is tapped; GONE, unlike INVISIBLE, also
 * gives the tip's space back to the layout.
 */
package com.syvizo.clean.activity;

import android.view.View;

/**
 * Closes ClassifyDetailActivity's tip.
 */
class CloseClickListener implements View.OnClickListener {
    final ClassifyDetailActivity activity;

    CloseClickListener(ClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipLayout.setVisibility(View.GONE);
    }
}
