/*
 * On each animation frame, sets the horizontal scale of floatingView to the animated value,
 * skipped while isLegacyHorizontalList is true.
 */
package com.syvizo.clean.widget;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class ScaleXListener implements ValueAnimator.AnimatorUpdateListener {

    final PhotoRootView owner;

    ScaleXListener(PhotoRootView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if(!owner.isLegacyHorizontalList()){
            // The animator must yield Float values, or this cast throws.
            float scale = (Float)animation.getAnimatedValue();
            ViewHelper.setScaleX(owner.floatingView, scale);
        }
    }
    
    
}
