/*
 * A LinearLayout that paints the skin background chosen in CleanApplication. The constructors set
 * the current background and record its resource id in the view's tag. Each later onMeasure reads
 * the application's current id and replaces the background only when it differs from the tag, so a
 * change made from the skin picker shows up when this layout is measured again.
 */
package com.syvizo.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvizo.clean.CleanApplication;

public class SkinLinearLayout extends LinearLayout {
    public SkinLinearLayout(Context context) {
        super(context);
        applySkinBackground(context);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySkinBackground(context);
    }

    public SkinLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySkinBackground(context);
    }

    /**
     * Skipped entirely when the application context is not CleanApplication, leaving background
     * and tag untouched.
     */
    private void applySkinBackground(Context context) {
        if (context.getApplicationContext() instanceof CleanApplication) {
            int resId = ((CleanApplication) context.getApplicationContext()).getSkinBackground();
            setBackgroundResource(resId);
            setTag(resId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Context context = getContext();
        if (context.getApplicationContext() instanceof CleanApplication) {
            int resId = ((CleanApplication) context.getApplicationContext()).getSkinBackground();
            // The tag unboxes to the id set by applySkinBackground under the same application
            // test; the background and tag change together, only when the skin has changed.
            if (resId != (int)getTag()) {
                setBackgroundResource(resId);
                setTag(resId);
            }
        }
    }
}
