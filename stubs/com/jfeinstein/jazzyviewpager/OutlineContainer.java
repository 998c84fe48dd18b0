// Stand-in for the JazzyViewPager library (com.jfeinstein.jazzyviewpager.OutlineContainer): the frame a page may be
// wrapped in (here a plain FrameLayout, no outline drawn).
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OutlineContainer extends FrameLayout {
    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
