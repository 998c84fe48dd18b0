/*
 * When an animation of MainCenterView ends, clears its animations, shows statusText and starts
 * fadeAnimation on it, and then shows totalText; the start and repeat callbacks do nothing.
 */
package com.syvizo.clean.widget;

import android.view.View;
import android.view.animation.Animation;

class MainCenterAnimationListener implements Animation.AnimationListener {
	
	final MainCenterView owner;
	
	MainCenterAnimationListener(MainCenterView owner){
		this.owner=owner;
	}

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs first, so the fade-in started below is not cleared.
        owner.clearAnimations();
        owner.statusText.setVisibility(View.VISIBLE);
        owner.statusText.startAnimation(owner.fadeAnimation);
        // totalText is shown without an animation of its own.
        owner.totalText.setVisibility(View.VISIBLE);
    }
    
}
