/*
 * Ends a fly-back animation: on end or cancel the current target is released with acceptance false
 * and the root view reset; end passes rootView.draggedView, cancel passes the targetView from
 * construction.
 */
package com.syvizo.clean.widget;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class FlyBackListener implements Animator.AnimatorListener {
	final PhotoRootView rootView;
	final View targetView;

	FlyBackListener(PhotoRootView rootView, View targetView) {
		this.rootView = rootView;
		this.targetView = targetView;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		rootView.currentTarget.onRelease(targetView, false);
		rootView.reset();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		rootView.currentTarget.onRelease(rootView.draggedView, false);
		rootView.reset();

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
