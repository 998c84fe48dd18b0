package com.syvizo.clean.activity;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scrolls SkinActivity's skin strip so that the current skin sits in the middle of the screen, as
 * far as the strip can scroll.
 */
class SkinScrollRunnable implements Runnable {
    final SkinActivity activity;
    final int width;

    SkinScrollRunnable(SkinActivity activity, int width) {
        this.activity = activity;
        this.width = width;
    }

    @Override
    public void run() {
        View item = ((ViewGroup) activity.skinScrollView.getChildAt(0)).getChildAt(activity.currentSkin);
        // The item's centre minus half the width. For example, an item at left 900, width 200, on
        // a 720 screen scrolls to 640.
        activity.skinScrollView.scrollTo(item.getLeft() + item.getWidth() / 2 - width / 2, 0);
    }
}
