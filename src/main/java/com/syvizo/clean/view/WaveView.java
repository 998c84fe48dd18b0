/*
 * Draws a water-like wave fill inside a circle or a square by painting with a horizontally
 * repeating bitmap shader. When the size changes, buildWaveShader renders one sine period of a
 * front wave, plus a back wave shifted by a quarter period, into a bitmap the size of the view.
 * onDraw then only stretches and moves that bitmap through shaderMatrix using the amplitude, wave
 * length, shift and water level ratios. Callers vary these ratios to move the wave, and nothing is
 * painted until setShowWave(true).
 */
package com.syvizo.clean.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.syvizo.clean.core.Logger;

public class WaveView extends View {
    public static final int DEFAULT_BACK_COLOR = Color.parseColor("#aaFFFFFF");
    public static final WaveShape DEFAULT_SHAPE_TYPE = WaveShape.CIRCLE;
    public static final int DEFAULT_FRONT_COLOR = Color.parseColor("#aaFFFFFF");
    /**
     * Wave height in pixels baked into the bitmap, always 0.1 of the view height; amplitudeRatio
     * rescales it at draw time.
     */
    private float amplitude;
    private float amplitudeRatio = 0.1f;
    private int backColor = DEFAULT_BACK_COLOR;
    private Paint borderPaint;
    private float centerY;
    private int frontColor = DEFAULT_FRONT_COLOR;
    private Matrix shaderMatrix;
    private WaveShape shapeType = DEFAULT_SHAPE_TYPE;
    private boolean showWave;
    private float viewWidth;
    private Paint wavePaint;
    private BitmapShader waveShader;
    private float waterLevelRatio = 0.5f;
    /**
     * Radians per pixel, 2π divided by the width, so the bitmap holds exactly one sine period; for
     * a 200-pixel-wide view it is about 0.0314.
     */
    private double angularVelocity;
    private float waveLengthRatio = 1.0f;
    private float waveShiftRatio = 0.0f;

    public WaveView(Context context) {
        super(context);

        initPaint();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint();
    }

    private void initPaint() {
        shaderMatrix = new Matrix();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
    }

    private void buildWaveShader() {
        Logger.logMessage("===getWidth:" + getWidth());
        Logger.logMessage("===getHeight:" + getHeight());
        angularVelocity = (2 * Math.PI) / getWidth();
        // the shader is built at the default amplitude; the ratio is applied later via the shader matrix
        amplitude = getHeight() * 0.1f;
        centerY = getHeight() * 0.5f;
        viewWidth = (float) getWidth();

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // Both loops run one column past the width, filling waveY indices 0 to width, so the
        // modulo lookup in the second loop stays inside the array.
        final int endX = getWidth() + 1;
        final int endY = getHeight() + 1;
        final float[] waveY = new float[endX];
        paint.setColor(frontColor);
        for (int beginX = 0; beginX < endX; beginX++) {
            double wx = beginX * angularVelocity;
            float beginY = (float) (centerY + amplitude * Math.sin(wx));
            canvas.drawLine(beginX, beginY, beginX, endY, paint);
            waveY[beginX] = beginY;
        }

        paint.setColor(backColor);
        // The back wave reuses the front heights shifted by a quarter of the width, which is a
        // quarter period; for width 200, column 0 takes waveY[50], and indices past the end wrap
        // through % endX.
        final int backWaveShift = (int) (viewWidth / 4);
        for (int beginX = 0; beginX < endX; beginX++) {
            canvas.drawLine(beginX, waveY[(beginX + backWaveShift) % endX], beginX, endY, paint);
        }
        // REPEAT tiles the bitmap sideways, so any horizontal shift wraps around; CLAMP repeats
        // the edge rows vertically, so the area below the wave stays filled when the water level
        // is raised.
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        wavePaint.setShader(waveShader);
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public float getWaveLengthRatio() {
        return this.waveLengthRatio;
    }

    public float getWaveShiftRatio() {
        return this.waveShiftRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showWave && waveShader != null) {
            // The hidden branch below detaches the shader, so it is attached again here when the
            // wave is shown once more.
            if (this.wavePaint.getShader() == null) {
                this.wavePaint.setShader(this.waveShader);
            }

            // Scales relative to the values baked into the bitmap (wave length 1.0, amplitude
            // 0.1), pivoting on centerY so the mid line stays put; an amplitudeRatio of 0.05
            // halves the wave height.
            this.shaderMatrix.setScale(waveLengthRatio / 1.0f, amplitudeRatio / 0.1f, 0, centerY);
            // Moves the pattern sideways by the shift fraction of the width, and vertically so the
            // mid line sits at the water level; with height 200 and waterLevelRatio 0.8 the
            // vertical move is -60 pixels, which raises the water.
            this.shaderMatrix.postTranslate(this.waveShiftRatio * this.getWidth(), (0.5f - this.waterLevelRatio) * this.getHeight());
            this.waveShader.setLocalMatrix(shaderMatrix);

            // Without a border paint the border width is 0, so no outline is drawn and the fill
            // covers the whole area.
            float borderWidth = (this.borderPaint == null) ? 0.0f : this.borderPaint.getStrokeWidth();

            switch (this.shapeType) {
                case CIRCLE:
                    if (borderWidth > 0) {
                        canvas.drawCircle((float) this.getWidth() / 2, (float) this.getHeight() / 2, (float) (getWidth() - borderWidth) / 2 - 1f, this.borderPaint);
                    }

                    // The fill radius comes from the width alone, inset by the border width.
                    float radius = this.getWidth() / 2.0f - borderWidth;
                    canvas.drawCircle((float) this.getWidth() / 2, (float) this.getHeight() / 2, radius, this.wavePaint);

                    break;
                case SQUARE:
                    if (borderWidth > 0) {
                        canvas.drawRect(borderWidth / 2.0f, borderWidth / 2.0f, getWidth() - borderWidth / 2.0f - 0.5f, getHeight() - borderWidth / 2.0f - 0.5f, borderPaint);
                    }

                    canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth, wavePaint);

                    break;
                default:
            }
        } else {
            this.wavePaint.setShader(null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The shader bitmap is sized to the view, so it is rebuilt on every size change.
        buildWaveShader();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        // Redraws only when the value actually changes; setWaterLevelRatio and setWaveShiftRatio
        // follow the same pattern.
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            this.invalidate();
        }
    }

    public void setShapeType(WaveShape shapeType) {
        this.shapeType = shapeType;
        this.invalidate();
    }

    public void setShowWave(boolean showWave) {
        // Only stores the flag and does not call invalidate, so the change appears at the next
        // redraw; setWaveLengthRatio behaves the same way.
        this.showWave = showWave;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            this.invalidate();
        }
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            this.invalidate();
        }
    }
}
