/*
 * Runs the fade step of closing a FilterPopup: any message fades the root view, then finishDismiss
 * is posted to run 100 ms later.
 */
package com.syvizo.clean.widget.popup;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {
    final FilterPopup owner;

    AnimationHandler(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.rootView.startAnimation(owner.fadeAnimation);
        owner.rootView.postDelayed(new DelayedDismissRunnable(this), 100);
    }
}
