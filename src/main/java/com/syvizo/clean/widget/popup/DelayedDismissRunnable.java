/*
 * Posted by AnimationHandler after the fade starts, it completes the owner's close through
 * finishDismiss.
 */
package com.syvizo.clean.widget.popup;

class DelayedDismissRunnable implements Runnable {
    final AnimationHandler handler;

    DelayedDismissRunnable(AnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.owner.finishDismiss();
    }
}
