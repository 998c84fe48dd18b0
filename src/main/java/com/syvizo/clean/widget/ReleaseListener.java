/*
 * Told when a dragged view is let go, and whether it was moved.
 */
package com.syvizo.clean.widget;

import android.view.View;

public interface ReleaseListener {
    void onRelease(View image, boolean moved);
}
