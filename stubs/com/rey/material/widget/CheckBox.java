// Stand-in for the rey material widgets library (com.rey.material.widget.CheckBox): the framework CheckBox.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {
    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the state without the check animation (the framework box has none). */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
    }
}
