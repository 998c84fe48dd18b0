/*
 * Turns touches on the floating icon into drags or taps, writing the finger position into
 * FloatWindowService's shared fields on every event. A move beyond touchSlop starts a drag that
 * follows the finger through updateDragPosition. On release, the touch either counts as a tap and
 * calls the click listener, or snaps the window to an edge.
 */
package com.syvizo.clean.service;

import android.view.MotionEvent;
import android.view.View;

import com.syvizo.clean.core.Logger;

class TouchListener implements View.OnTouchListener {
    final FloatWindowService service;

    TouchListener(FloatWindowService floatwindowservice) {
        super();
        service = floatwindowservice;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        service.currentX = motionEvent.getRawX();
        // Y is shifted by the status bar height measured in initView.
        service.currentY = motionEvent.getRawY() - service.statusBarHeight;
        Logger.logVerbose("tag", "currX" + service.currentX + "====currY"
                + service.currentY);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY are relative to the icon, giving the offset that keeps it under
                // the finger.
                service.touchOffsetX = motionEvent.getX();
                service.touchOffsetY = motionEvent.getY();
                service.downX = service.currentX;
                service.downY = service.currentY;
                service.dragging = false;
                Logger.logVerbose("tag", "startX" + service.touchOffsetX
                        + "====startY" + service.touchOffsetY);
                break;

            case MotionEvent.ACTION_MOVE:
                // Once the slop is crossed on either axis, dragging stays true until the next
                // ACTION_DOWN, so later small moves still drag.
                if (!service.dragging
                        && (Math.abs(service.currentX - service.downX) >= service.touchSlop || Math
                        .abs(service.currentY - service.downY) >= service.touchSlop)) {
                    service.dragging = true;
                }
                if (service.dragging) {
                    service.updateDragPosition();
                }
                break;

            case MotionEvent.ACTION_UP:
                service.touchOffsetX = service.touchOffsetY = 0.0F;
                // A tap needs under touchSlop movement on both axes and no drag; returning here
                // skips snapToEdge.
                if (Math.abs(service.currentX - service.downX) < service.touchSlop
                        && Math.abs(service.currentY - service.downY) < service.touchSlop
                        && !service.dragging && service.clickListener != null) {
                    service.clickListener.onClick(view);
                    return true;
                }
                service.snapToEdge();

                break;
        }
        // Every event is consumed, so the icon's clicks come only from the tap check above.
        return true;
    }
}
