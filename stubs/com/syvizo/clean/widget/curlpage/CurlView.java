// Stand-in for the page-curl renderer widget.curlpage.CurlView (an OpenGL view that curls pages,
// not rebuilt): a plain view that draws the provider's current page, fitted inside its margins,
// and turns to the next or the previous page when swiped left or right.
package com.syvizo.clean.widget.curlpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CurlView extends View {

    /** Gives the pages: how many there are and each one drawn for a page area of the given size. */
    public interface PageProvider {
        int getPageCount();

        /** The page at index for a width x height area; null leaves the page empty. */
        Bitmap getPage(int width, int height, int index);
    }

    /** Hears the view's size, before its first page is drawn at that size. */
    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    /** Hears each page turn. */
    public interface OnCurlViewListener {
        void onPageChanged(int index);
    }

    private PageProvider provider;
    private SizeChangedObserver observer;
    private OnCurlViewListener listener;
    private int currentIndex;
    private final RectF margins = new RectF();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float downX;

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageProvider(PageProvider provider) {
        this.provider = provider;
        currentIndex = 0;
        invalidate();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        this.observer = observer;
    }

    public void setOnCurlViewListener(OnCurlViewListener listener) {
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Margins around the page, as parts of the view's width (left, right) and height (top, bottom). */
    public void setMargins(float left, float top, float right, float bottom) {
        margins.set(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (observer != null) {
            observer.onSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF area = new RectF(getWidth() * margins.left, getHeight() * margins.top,
                getWidth() * (1 - margins.right), getHeight() * (1 - margins.bottom));
        if (provider == null || area.width() < 1 || area.height() < 1) {
            return;
        }
        Bitmap page = provider.getPage((int) area.width(), (int) area.height(), currentIndex);
        if (page == null) {
            return;
        }
        float scale = Math.min(area.width() / page.getWidth(), area.height() / page.getHeight());
        float w = page.getWidth() * scale, h = page.getHeight() * scale;
        canvas.drawBitmap(page, null, new RectF(area.centerX() - w / 2, area.centerY() - h / 2,
                area.centerX() + w / 2, area.centerY() + h / 2), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && provider != null) {
            float dx = event.getX() - downX;
            int index = currentIndex;
            if (dx < -getWidth() / 8f && index < provider.getPageCount() - 1) {
                index++;
            } else if (dx > getWidth() / 8f && index > 0) {
                index--;
            }
            if (index != currentIndex) {
                currentIndex = index;
                invalidate();
                if (listener != null) {
                    listener.onPageChanged(index);
                }
            }
        }
        return true;
    }
}
