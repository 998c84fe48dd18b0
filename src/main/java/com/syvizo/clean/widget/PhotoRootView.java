/*
 * Runs drag-and-drop of photo views between a content area and two side bars by lifting the
 * dragged view into a FloatingView child and animating it to a destination. A drag begins when a
 * ReleaseListener calls onDragStart, which detaches the view from its parent and attaches it to
 * the floating view. The view is then either flown straight to an owner's bounds or left under the
 * finger for vertical dragging. While finger dragging is on, touch moves shift the floating view's
 * top margin. On release, handleFling compares that margin with the one captured at the first down
 * and picks the right bar, the left bar or a fly-back to the source. currentTarget, currentOwner,
 * draggedView and dragData are shared between these steps and cleared together by reset().
 */
package com.syvizo.clean.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.syvizo.clean.R;
import com.syvizo.clean.core.Logger;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class PhotoRootView extends FrameLayout implements DragStartListener {

    /**
     * Top margin of the floating view taken at the first ACTION_DOWN; -1 means not yet captured,
     * and this class never captures it again, so every fling is measured against that first value.
     */
    private int baseMargin = -1;
    private VelocityTracker velocityTracker;

    /**
     * Vertical travel needed to count as a fling; the constructor replaces this default with one
     * fifteenth of the screen height, e.g. 1920 px gives 128.
     */
    private int flingDistance = 28;
    private int downX, downY;
    private int lastX, lastY;

    /**
     * Overlay child created in onFinishInflate that carries the dragged view while it is moved or
     * animated.
     */
    FloatingView floatingView;
    /**
     * Destination whose drag bounds the fly animation heads to; animateToTarget calls its canDrag
     * first.
     */
    DragTarget currentOwner;
    View draggedView;

    /**
     * True only during a drag out of PhotoViewContent with dragFlag 0 or 1; it gates both
     * interception and consumption of touches and is cleared on up or cancel.
     */
    private boolean draggable;

    /**
     * True below Honeycomb when the drag came from a HorizontalListView, the API range where
     * animateBack skips its property animation.
     */
    final boolean isLegacyHorizontalList() {
        return Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB
                && this.currentTarget instanceof HorizontalListView;
    }

    /**
     * Returns the root to idle so onDragStart accepts a new drag; baseMargin and the velocity
     * tracker are left as they are.
     */
    final void reset() {
        draggable = false;
        dragging = false;
        currentTarget = null;
        currentOwner = null;
        draggedView = null;
        dragData = null;
        floatingView.reset();
    }

    ReleaseListener currentTarget;
    private DragInfo dragData;
    private boolean dragging;

    private PhotoViewBar leftBar, rightBar;
    private PhotoViewContent contentView;

    public PhotoRootView(Context context) {
        this(context, null);
    }

    public PhotoRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        flingDistance = dm.heightPixels / 15;
    }

    /**
     * Decides the outcome of a release from how far the floating view's top margin has moved from
     * baseMargin. With baseMargin 100 and flingDistance 128, a margin above 228 sends the view to
     * the right bar, one below -28 sends it to the left bar, and anything in between flies it back
     * to its source.
     */
    private void handleFling(int direct) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatingView
                .getLayoutParams();

        int topMargin = params.topMargin;

        Logger.logMessage("root handleFling:::" + topMargin + ",distance:" + flingDistance);

        if (topMargin > (baseMargin + flingDistance)) {
            if (currentTarget instanceof PhotoViewContent) {
                currentOwner = rightBar;
                animateToTarget(draggedView, currentTarget, dragData);
            }

        } else if (topMargin < (baseMargin - flingDistance)) {
            if (currentTarget instanceof PhotoViewContent) {
                currentOwner = leftBar;
                animateToTarget(draggedView, currentTarget, dragData);
            }

        } else {
            animateBack(draggedView, currentTarget, dragData);
        }
    }

    /**
     * Applies only the vertical change since the previous event to the top margin, then makes the
     * current point the new reference, so each pixel of movement is added once.
     */
    private void handleMove(MotionEvent event) {

        lastX = (int) event.getX();
        lastY = (int) event.getY();

        int deltaX = lastX - downX;
        int deltaY = lastY - downY;

        downX = lastX;
        downY = lastY;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatingView
                .getLayoutParams();

        params.topMargin = params.topMargin + deltaY;

        // Changing the layout params alone does not move the view; requestLayout makes the new
        // margin take effect.
        floatingView.requestLayout();
    }

    /**
     * Flies the floating view into currentOwner's drag bounds by animating scale and translation
     * together, with AnimEndListener handling completion. The bounds come in window coordinates,
     * and only their top and bottom are shifted into this view's space using getLocationInWindow.
     */
    private void animateToTarget(View draggedView, ReleaseListener currentTarget,
                                 Object dragData) {
        currentOwner.canDrag();
        // 转换坐标
        final int[] coords = new int[2];
        getLocationInWindow(coords);
        // 计算目标
        Rect dragRect = new Rect();

        currentOwner.computeDragBounds(draggedView, dragRect);
        dragRect.top -= coords[1];
        dragRect.bottom -= coords[1];

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatingView
                .getLayoutParams();

        // Scale maps the floating view's laid-out size onto the target size, e.g. a 100 px wide
        // target over a 200 px wide floating view gives 0.5.
        float scaleX = (dragRect.right - dragRect.left) / (float) params.width;
        float scaleY = (dragRect.bottom - dragRect.top) / (float) params.height;

        ValueAnimator scaleXAnim = ValueAnimator.ofFloat(
                ViewHelper.getScaleX(floatingView), scaleX);
        ValueAnimator scaleYAnim = ValueAnimator.ofFloat(
                ViewHelper.getScaleY(floatingView), scaleY);
        scaleXAnim.addUpdateListener(new ScaleXListener(this));
        scaleYAnim.addUpdateListener(new ScaleYListener(this));

        // Scaling is about the view's centre, so the left edge moves inward by (1 - scale) * width
        // / 2, and subtracting that lines the scaled edge up with the target; with target left
        // 300, leftMargin 0, width 200 and scale 0.5, translationX is 300 - 0 - 50 = 250.
        float translationX = 0;
        if (currentOwner.equals(contentView)) {
            translationX = dragRect.left - params.leftMargin - (1f - scaleX) * params.width / 2;
        } else {
            translationX = dragRect.left - params.leftMargin - (1f - scaleX) * params.width / 2;
        }


        float translationY = dragRect.top - params.topMargin
                - (1f - scaleY) * params.height / 2;

        ValueAnimator flyAnimX = ValueAnimator.ofFloat(
                ViewHelper.getTranslationX(floatingView), translationX);

        ValueAnimator flyAnimY = ValueAnimator.ofFloat(
                ViewHelper.getTranslationY(floatingView), translationY);

        flyAnimX.addUpdateListener(new MoveXListener(this));
        flyAnimY.addUpdateListener(new MoveYListener(this));

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleXAnim, scaleYAnim, flyAnimX, flyAnimY);
        animSet.addListener(new AnimEndListener(this, dragData, draggedView));

        // Drags from the content area decelerate over 200 ms; drags from any other source
        // accelerate over 250 ms.
        if (currentTarget instanceof PhotoViewContent) {

            animSet.setInterpolator(new DecelerateInterpolator());

            animSet.setDuration(200);
        } else {
            animSet.setInterpolator(new AccelerateInterpolator());
            animSet.setDuration(250);
        }

        animSet.start();
    }

    /**
     * Obtains a pooled tracker lazily; releaseVelocityTracker on up or cancel gives it back, so
     * there is one tracker per gesture.
     */
    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Returns the floating view to the source's own drag bounds, so source must also implement
     * DragTarget or the cast fails. Below API 11 there is no animation: the target is told the
     * drop did not happen and all state is reset at once. Otherwise one ObjectAnimator drives the
     * floating view's translation and scale properties by name, and FlyBackListener handles the
     * end.
     */
    private void animateBack(View v, ReleaseListener source,
                             Object dragData) {
        if (android.os.Build.VERSION.SDK_INT < 11) {
            if (currentTarget != null) {
                currentTarget.onRelease(draggedView, false);
            }
            reset();
        } else {

            DragTarget sourceTarget = (DragTarget) source;
            // 转换坐标
            final int[] coords = new int[2];
            getLocationInWindow(coords);
            // 计算目标
            Rect dragRect = new Rect();
            sourceTarget.computeDragBounds(v, dragRect);
            dragRect.top -= coords[1];
            dragRect.bottom -= coords[1];
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatingView
                    .getLayoutParams();

            float scaleX = (dragRect.right - dragRect.left)
                    / (float) params.width;
            float scaleY = (dragRect.bottom - dragRect.top)
                    / (float) params.height;
            // Only end values are given, so each property animates from the view's current scale
            // and translation.
            PropertyValuesHolder scaleXAnim = PropertyValuesHolder.ofFloat(
                    "scaleX", scaleX);
            PropertyValuesHolder scaleYAnim = PropertyValuesHolder.ofFloat(
                    "scaleY", scaleY);

            float translationX = dragRect.left - params.leftMargin
                    - (1f - scaleX) * params.width / 2;
            float translationY = dragRect.top - params.topMargin
                    - (1f - scaleY) * params.height / 2;

            try {

                PropertyValuesHolder flyAnimX = PropertyValuesHolder
                        .ofFloat("translationX", translationX);

                PropertyValuesHolder flyAnimY = PropertyValuesHolder
                        .ofFloat("translationY", translationY);

                ObjectAnimator animSet = ObjectAnimator.ofPropertyValuesHolder(
                        floatingView, flyAnimX, flyAnimY, scaleXAnim, scaleYAnim);

                animSet.addListener(new FlyBackListener(this, v));
                animSet.setInterpolator(new DecelerateInterpolator());
                animSet.setDuration(300);
                animSet.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * clear then recycle hands the tracker back to the pool; setting it to null lets
     * ensureVelocityTracker obtain a fresh one for the next gesture.
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Created once with a 10x10 placeholder size and kept invisible until a drag attaches a view.
     */
    private void ensureFloatingView() {
        if (floatingView == null) {
            floatingView = new FloatingView(this, getContext());
            LayoutParams params = new LayoutParams(10, 10);
            addView(floatingView, params);
            floatingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns a drag down, by calling onRelease with false on the target, while another drag is
     * running, when a pointer other than 0 started it, when dragData is not a DragInfo, or when
     * the target type or dragFlag is not handled. An accepted drag picks its owner: the content
     * area for a list source, the left bar for dragFlag 0 and the right bar for dragFlag 1 from
     * the content area.
     */
    @Override
    public void onDragStart(View draggedView, ReleaseListener target,
                            Object dragData, int pointerId) {


        if (dragging) {
            target.onRelease(draggedView, false);
            return;
        }

        // Only the first pointer may start a drag.
        if (pointerId != 0) {
            target.onRelease(draggedView, false);
            return;
        }

        currentTarget = target;
        if (dragData instanceof DragInfo) {

            DragInfo dragInfo = (DragInfo) dragData;
            this.dragData = dragInfo;

            // A list source flies straight to the content area without finger dragging, so
            // draggable stays false.
            if (target instanceof HorizontalListView) {
                this.currentOwner = contentView;
            } else if (target instanceof PhotoViewContent) {
                draggable = true;
                if (dragInfo.dragFlag == 0) {
                    this.currentOwner = leftBar;
                } else if (dragInfo.dragFlag == 1) {
                    this.currentOwner = rightBar;
                } else {
                    draggable = false;
                    currentTarget.onRelease(draggedView, false);
                    return;
                }

            } else {
                currentTarget.onRelease(draggedView, false);
                return;
            }

            // 从源*拖出view
            ViewGroup source = (ViewGroup) draggedView.getParent();
            if (source != null) {
                if (target instanceof HorizontalListView) {
                    ((HorizontalListView) target).removeTouchedView();
                } else {
                    source.removeView(draggedView);
                }
            }

            this.draggedView = draggedView;

            //通知移动view
            floatingView.attachView(this, draggedView, dragData);
            floatingView.setVisibility(View.VISIBLE);
            // Set only after the view is attached, so any later onDragStart is turned down until
            // reset clears it.
            dragging = true;

            // 若target不能拖动
            if (!draggable) {

                // Drags that are not finger-driven animate at once; draggable ones wait for the
                // release handled in onTouchEvent.
                animateToTarget(draggedView, target, dragData);
            }
        } else {
            currentTarget.onRelease(draggedView, false);
            return;
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The floating view is created before the bars are looked up, so it exists before any drag
        // can start.
        ensureFloatingView();
        leftBar = (PhotoViewBar) findViewById(R.id.photo_left_bar);
        // The layout must hold both bars and the content container under these ids and types; the
        // left bar gets touch direction 2 and the right bar 1.
        leftBar.setTouchDirect(2);
        rightBar = (PhotoViewBar) findViewById(R.id.photo_right_bar);
        rightBar.setTouchDirect(1);
        contentView = (PhotoViewContent) findViewById(R.id.photo_content_container);
    }

    /**
     * Intercepts only while a finger-driven drag is active. Each move resets both the down and
     * last points, so once interception starts, the first move in onTouchEvent measures from the
     * latest point and not from an old one.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                downX = lastX = (int) ev.getX();
                downY = lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        return dragging && draggable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureVelocityTracker();
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Only the first down ever sets baseMargin, giving handleFling its neutral
                // position.
                if (baseMargin == -1) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatingView
                            .getLayoutParams();
                    baseMargin = params.topMargin;
                    break;
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                handleMove(event);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel is handled like up, so an interrupted gesture still ends with a move to a
                // bar or a fly-back.
                velocityTracker.computeCurrentVelocity(500);
                handleFling(0);
                releaseVelocityTracker();
                downX = downY = lastX = lastY = 0;
                // Clearing draggable stops this root from intercepting or consuming the next
                // gesture until another drag is accepted.
                draggable = false;
                break;
        }

        return dragging && draggable;
    }

}
