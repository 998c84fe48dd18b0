/*
 * Ends a drop animation on the root view: a natural end asks the current owner to accept the data,
 * passes its answer to the current target's onRelease, then resets; a cancel releases with false
 * and resets.
 */
package com.syvizo.clean.widget;

import android.view.View;

import com.syvizo.clean.core.Logger;
import com.nineoldandroids.animation.Animator;

class AnimEndListener implements Animator.AnimatorListener {
	final PhotoRootView rootView;
	final Object data;
	final View targetView;
	private boolean cancelled; // a cancelled animator also calls onAnimationEnd

	AnimEndListener(PhotoRootView rootView, Object data, View targetView) {
		this.rootView = rootView;
		this.data = data;
		this.targetView = targetView;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		Logger.logMessage("onAnimationCancel");
		cancelled = true;
		rootView.currentTarget.onRelease(targetView, false);
		rootView.reset();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		Logger.logMessage("onAnimationEnd");
		// Returning here keeps a cancelled drop from reaching acceptDrop and from being released
		// and reset a second time.
		if (cancelled) return;
		boolean acceptDrop = this.rootView.currentOwner.acceptDrop(
				rootView.currentTarget, data);
		rootView.currentTarget.onRelease(targetView, acceptDrop);
		rootView.reset();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
