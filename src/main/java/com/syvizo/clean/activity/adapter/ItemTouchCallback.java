package com.syvizo.clean.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag-reorder of the category rows: rows move up and down only, and each move is passed to the
 * adapter, which saves the new order. Swiping is off.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ClassifyAdapter adapter;

    public ItemTouchCallback(ClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No swipe directions are given, so rows cannot be swiped away.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true lets the helper keep dragging from the new slot. Each step is saved by
        // the adapter.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Never reached, because swiping is disabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
