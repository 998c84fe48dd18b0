/*
 * Splash screen that fades the logo in over two seconds and then opens HomeActivity, finishing
 * itself.
 */
package com.syvizo.clean.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvizo.clean.R;

public class LoadingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Alpha goes from 0 to 1; the end listener below is the only thing that moves on from this
        // screen.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_logo), "alpha", 0f, 1f);
        objectAnimator.setDuration(2000);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
                // Finishing removes the splash, so pressing back on the home screen does not
                // return here.
                LoadingActivity.this.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    /**
     * Doing nothing here stops back from closing the splash before home opens.
     */
    @Override
    public void onBackPressed() {

    }
}
