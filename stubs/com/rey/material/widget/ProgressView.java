// Stand-in for the rey material widgets library (com.rey.material.widget.ProgressView): a framework spinning ProgressBar;
// a() starts it (shown) and b() stops it (hidden, keeping its place).
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressView extends ProgressBar {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }

    public void b() {
        setVisibility(INVISIBLE);
    }
}
