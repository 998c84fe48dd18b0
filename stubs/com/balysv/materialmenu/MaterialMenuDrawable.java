// Stand-in for the material-menu library (com.balysv.materialmenu.MaterialMenuDrawable): draws the three-line menu
// icon turning into a back arrow. The offset runs 0 (burger) to 1 (arrow) and on to 2 (burger
// again, turned a full circle).
package com.balysv.materialmenu;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {
    public enum IconState { BURGER, ARROW }

    public enum AnimationState { BURGER_ARROW }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;

    public MaterialMenuDrawable(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public void setIconState(IconState state) {
        offset = state == IconState.BURGER ? 0 : 1;
        invalidateSelf();
    }

    public void setTransformationOffset(AnimationState animationState, float value) {
        offset = value;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        float half = Math.min(b.width(), b.height()) * 0.3f;
        float gap = half * 0.7f;
        float r = offset <= 1 ? offset : 2 - offset;
        paint.setStrokeWidth(half / 4);
        canvas.save();
        canvas.rotate(offset * 180, cx, cy);
        // the middle line is the arrow's shaft; the outer lines swing in to form its head
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        for (int side = -1; side <= 1; side += 2) {
            canvas.drawLine(cx - half + r * half, cy + side * (gap + r * (half - gap)),
                    cx + half, cy + side * gap * (1 - r), paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
