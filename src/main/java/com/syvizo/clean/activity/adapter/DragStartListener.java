package com.syvizo.clean.activity.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Told by ClassifyAdapter when a row's drag handle is pressed, so the row can be handed to the
 * ItemTouchHelper.
 */
public interface DragStartListener {

    /**
     * Called on the handle's ACTION_DOWN, before any movement.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
