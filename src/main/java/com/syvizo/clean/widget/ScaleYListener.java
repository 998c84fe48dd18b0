/*
 * On each frame, sets rootView.floatingView's Y scale to the animated Float, doing nothing while
 * the root view reports a legacy horizontal list.
 */
package com.syvizo.clean.widget;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class ScaleYListener implements ValueAnimator.AnimatorUpdateListener {
	final PhotoRootView rootView;

	ScaleYListener(PhotoRootView rootView) {
		this.rootView = rootView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (rootView.isLegacyHorizontalList()) {
			return;
		}
		Float value = (Float) animation.getAnimatedValue();
		ViewHelper.setScaleY(rootView.floatingView, value.floatValue());
	}
}
