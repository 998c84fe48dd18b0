// Stand-in for the rey material widgets library (com.rey.material.widget.ProgressView): a framework spinning ProgressBar;
// start() starts it (shown) and stop() stops it (hidden, keeping its place).
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressView extends ProgressBar {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(INVISIBLE);
    }
}
