/*
 * Contract for a drop area: whether it starts drags, what its drag bounds are, and whether it
 * takes a dropped payload.
 */
package com.syvizo.clean.widget;

import android.graphics.Rect;
import android.view.View;

public interface DragTarget {
    boolean canDrag();

    boolean computeDragBounds(View v, Rect viewRect);

    boolean acceptDrop(ReleaseListener releaseListener, Object data);
}
