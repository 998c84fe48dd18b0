/*
 * Receives the dragged view, its release listener, the payload and flags when a drag starts.
 */
package com.syvizo.clean.widget;

import android.view.View;

public interface DragStartListener {
    void onDragStart(View dragView, ReleaseListener source, Object data, int flags);
}
