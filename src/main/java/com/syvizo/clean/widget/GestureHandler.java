/*
 * Turns gestures on a HorizontalListView into calls on that view. Down and fling events go to the
 * view's own handlers. A scroll adds its distance to the view's scrollX under the view's lock and
 * then requests a layout. A confirmed tap reports the child under the finger to the click and
 * selection listeners.
 */
package com.syvizo.clean.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView owner;

    GestureHandler(HorizontalListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return owner.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // onFlingDetected gets the velocities truncated to int before flingScroll runs;
        // flingScroll's return value decides whether the fling counts as handled.
        owner.onFlingDetected((int) velocityX, (int) velocityY);
        return owner.flingScroll(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (owner) {
            // distanceX is the last x minus the new x, so moving the finger left raises scrollX.
            owner.scrollX += (int) distanceX;
        }
        owner.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        Rect viewRect = new Rect();
        int childCount = owner.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = owner.getChildAt(i);
            int left = view.getLeft();
            int right = view.getRight();
            int top = view.getTop();
            int bottom = view.getBottom();
            viewRect.set(left, top, right, bottom);
            if (viewRect.contains((int) event.getX(), (int) event.getY())) {
                if (owner.itemClickListener != null) {
                    // Child i stands for adapter position leftIndex + 1 + i: with leftIndex 4, the
                    // first child is position 5, and only the first child containing the tap is
                    // reported.
                    owner.itemClickListener.onItemClick(owner, view, owner.leftIndex + 1 + i, owner.adapter
                            .getItemId(owner.leftIndex + 1 + i));
                }
                if (owner.itemSelectedListener != null) {
                    owner.itemSelectedListener.onItemSelected(owner, view, owner.leftIndex + 1 + i,
                            owner.adapter.getItemId(owner.leftIndex + 1 + i));
                }
                break;
            }

        }
        return true;
    }

}
