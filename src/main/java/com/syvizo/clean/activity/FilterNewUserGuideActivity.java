/*
 * Plays a two-step overlay guide on the filter screen. An arrow loops an upward slide first; the
 * first tap on the close button reveals the upper panel, hides the hint and switches the arrow to
 * a downward loop. The second tap finishes the activity. The back key is consumed, so that button
 * is the only way out.
 */
package com.syvizo.clean.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.syvizo.clean.R;
import static com.syvizo.clean.core.Dimens.dip;

public class FilterNewUserGuideActivity extends BasePageActivity implements View.OnClickListener {

    private AnimationSet upAnimation;
    private AnimationSet downAnimation;
    private View arrowView;
    private View hintView;
    private View panelView;


    /**
     * The travel distance is half the screen height minus 80 dp. For a 1920 px tall screen where
     * dip.toPx(80) returns 240, offset is 960 - 240 = 720, so the arrow moves 720 px up or down.
     */
    private void initAnimations(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int offset = (dm.heightPixels / 2) - dip.toPx(80.0F);
        TranslateAnimation upTranslate = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) (0 - offset));
        upTranslate.setDuration(1000);
        upTranslate.setRepeatCount(AlphaAnimation.INFINITE);
        upTranslate.setInterpolator(new AccelerateInterpolator());
        TranslateAnimation downTranslate = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)offset);
        downTranslate.setDuration(1000);
        downTranslate.setRepeatCount(AlphaAnimation.INFINITE);
        downTranslate.setInterpolator(new AccelerateInterpolator());
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.4F);
        alpha.setDuration(1000);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.setRepeatCount(AlphaAnimation.INFINITE);
        // AnimationSet(false) lets each child keep its own accelerate interpolator. The one
        // AlphaAnimation instance is shared by both sets.
        this.upAnimation = new AnimationSet(false);
        this.upAnimation.addAnimation(upTranslate);
        this.upAnimation.addAnimation(alpha);
        this.downAnimation = new AnimationSet(false);
        this.downAnimation.addAnimation(downTranslate);
        this.downAnimation.addAnimation(alpha);
    }

    @Override
    public void onClick(View v) {
        // The panel's visibility records which step the guide is on, since no separate state field
        // exists.
        if (panelView.getVisibility() == View.GONE) {
            panelView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            arrowView.clearAnimation();
            arrowView.startAnimation(downAnimation);
        } else {
            arrowView.clearAnimation();
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_newuser);
        arrowView = findViewById(R.id.guide_upoff);
        hintView = findViewById(R.id.guide_line_click_continue);
        panelView = findViewById(R.id.guide_upper);
        initAnimations();
        panelView.setVisibility(View.GONE);
        arrowView.startAnimation(upAnimation);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
