package com.syvizo.clean.widget.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The project's RelativeLayout base for MainCenterView and SkinRelativeLayout: the framework
 * RelativeLayout with the constructors they call.
 */
public class RelativeLayout extends android.widget.RelativeLayout {

    public RelativeLayout(Context context) {
        super(context);
    }

    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument framework constructor exists only from API 21. Calling it on an older
     * platform throws NoSuchMethodError.
     */
    public RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
