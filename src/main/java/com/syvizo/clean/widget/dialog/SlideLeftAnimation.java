/*
 * Adds two animators to the shared set: translationX from -300 to 0 over duration, and alpha 0 to
 * 1 over 1.5 times as long, e.g. 700 ms and 1050 ms by default.
 */
package com.syvizo.clean.widget.dialog;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Slides in from the left while fading in.
 */
public class SlideLeftAnimation extends BaseDialogAnimation{

    @Override
    protected void playAnimation(View view) {

        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationX", -300.0f, 0.0f).setDuration(duration),
                ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(duration * 3 / 2)//0.0 -> 1.0
        );

    }
}
