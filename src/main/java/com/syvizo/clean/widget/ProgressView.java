/*
 * Paints a bar: the background is filled white, then a green rectangle is drawn from the left
 * edge, as wide as progress is a share of maxProgress. setProgress stores the value and redraws,
 * and progress starts at 45 of 100.
 */
package com.syvizo.clean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
	private int backgroundColor=Color.parseColor("#ffffffff");
	private int progressColor=Color.GREEN;
	private double progress=45;
	private double maxProgress=100;
	private Paint paint=new Paint();
	public ProgressView( Context context) {
		super(context);
		paint.setColor(progressColor);
		paint.setAntiAlias(true);
	}

	public ProgressView( Context context,  AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(progressColor);
		paint.setAntiAlias(true);
	}

	public ProgressView( Context context,  AttributeSet attrs,  int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(progressColor);
		paint.setAntiAlias(true);
	}

	public double getProgress() {
		return progress;
	}

	@Override
	protected void onDraw( Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(backgroundColor);
		int width = getWidth();
		int height = getHeight();
		// Example: a 200 px wide view at 45 of 100 gets 200 / 100.0 * 45 = 90 px; progress is not
		// clamped to maxProgress.
		float progressWidth=Double.valueOf(width/maxProgress*progress).floatValue();
		canvas.drawRect(0, 0, progressWidth, height, paint);
	}

	public void setProgress(double progress) {
		this.progress = progress;
		invalidate();
	}
	
}
