/*
 * Base for dialog entrance animations: startAnimation centers the view's pivot, lets the subclass
 * add animators to the shared AnimatorSet, then starts the set; duration defaults to 700 ms and
 * must be set before startAnimation.
 */
package com.syvizo.clean.widget.dialog;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public abstract class BaseDialogAnimation {


    protected long duration = 700;

    private AnimatorSet animatorSet = new AnimatorSet();

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public  void setDuration(long duration) {
        this.duration = duration;
    }

    protected abstract void playAnimation(View view);

    public void startAnimation(View view){
        centerPivot(view);
        playAnimation(view);
        animatorSet.start();
    }

    public void centerPivot(View view) {
        // The pivot comes from measured size, so an unmeasured view gets pivot 0,0.
        ViewHelper.setPivotX(view, view.getMeasuredWidth()/2.0f);
        ViewHelper.setPivotY(view, view.getMeasuredHeight()/2.0f);
    }

}
