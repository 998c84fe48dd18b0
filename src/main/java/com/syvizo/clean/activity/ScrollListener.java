package com.syvizo.clean.activity;

import android.support.v7.widget.RecyclerView;

/**
 * ClassifyActivity's category-list scroll listener. The rows hold no images, so scrolling needs
 * no handling.
 */
class ScrollListener extends RecyclerView.OnScrollListener {
    final ClassifyActivity activity;

    /**
     * Holds the activity only. No scroll callbacks are overridden.
     */
    ScrollListener(ClassifyActivity activity) {
        this.activity = activity;
    }
}
