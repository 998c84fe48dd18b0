/*
 * Draws a ring of segmentCount radial tick lines around the view's center, with a gap at the
 * bottom. Ticks up to visibleSegments use normalPaint and the rest use highlightPaint. setAngle
 * only records a gap width, and the next onDraw turns it into start and end angles once the radius
 * is known. setProgress sets a target fraction, and each onDraw runs one stepAnimation call and
 * redraws while animating is true.
 */
package com.syvizo.clean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syvizo.clean.core.Dimens;

public class CenterCircleView extends View {
	private int baseColor = Color.WHITE;
	private int trackColor = Color.parseColor("#50ffffff");
	private int edgeMargin = 15;
	private double startAngle = 100;
	private double endAngle = 80;
	private boolean animating = true;
	private int segmentCount = 100;
	private int strokeWidth = 1;
	private float progress = 1;
	private int visibleSegments = 100;
	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint highlightPaint;
	{
		normalPaint.setAntiAlias(true);  
		normalPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		normalPaint.setStyle(Paint.Style.STROKE);
		normalPaint.setDither(true); 
		normalPaint.setStrokeJoin(Paint.Join.BEVEL);
		normalPaint.setColor(baseColor);
	}
	
	{
		// highlightPaint is final, so it is assigned in an initializer. Initializers run after the
		// field initializers, so trackColor is already set. Its stroke width of 1 is replaced in
		// updateDimensions.
		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setAntiAlias(true);
		highlightPaint.setStrokeWidth(1);
		highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setDither(true); 
		highlightPaint.setStrokeJoin(Paint.Join.BEVEL);
		highlightPaint.setColor(trackColor);
	}
	
	/**
	 * Segment numbers start at 1, so with visibleSegments 40, segments 1 to 40 get normalPaint and
	 * segments 41 and up get highlightPaint.
	 */
	private Paint pickPaint(int n) {
		if (n > visibleSegments) {
			return highlightPaint;
		}
		return normalPaint;
	}
	
	/**
	 * Overwrites the dip values with pixel values, so it must run exactly once per instance; each
	 * constructor calls it after super.
	 */
	private void updateDimensions() {
		strokeWidth = Dimens.dip.toPx(strokeWidth);
		edgeMargin = Dimens.dip.toPx(edgeMargin);
		highlightPaint.setStrokeWidth(strokeWidth);
		normalPaint.setStrokeWidth(strokeWidth);
	}
	
	public CenterCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		updateDimensions();
	}
	
	public CenterCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateDimensions();
	}
	
	public CenterCircleView(Context context) {
		super(context);
		updateDimensions();
	}
	
	/**
	 * 根据当前段号计算角度
	 */
	private double segmentAngle(int segment) {
		// Splits the arc from startAngle round to endAngle into segmentCount+1 steps, so the drawn
		// segments 1..segmentCount stay strictly inside the gap edges. With the defaults,
		// (80-100+360)/101 is about 3.37 degrees, and segment 1 sits at about 103.4.
		double step = (endAngle - startAngle + 360)/(segmentCount + 1);
		return (step*segment+startAngle)%360;
	}
	
	private void stepAnimation() {
		if (visibleSegments != segmentCount && progress == 1) {
			animating = false;
			visibleSegments = segmentCount;
			return;
		}
		
		// Each call adds one segment, plus a third or a twentieth of segmentCount while that still
		// stays short of the target. With 100 segments and progress 0.5 from 0, successive calls
		// give 34, 40, 46, 47, 48, 49, 50.
		if (visibleSegments < segmentCount*progress) {
			visibleSegments += 1;
			if (visibleSegments + segmentCount/3 < segmentCount*progress) {
				visibleSegments += segmentCount/3; 
			} else if(visibleSegments + segmentCount/20 < segmentCount*progress) {
				visibleSegments += segmentCount/20; 
			}
			animating = true;
		}
		if (visibleSegments == segmentCount) {
			animating = false;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = this.getMeasuredWidth(); //获取画布宽
		int height = this.getMeasuredHeight(); //获取画布高
		int r = width/2;
		int r2 = r-edgeMargin;
		// The angles are computed here because r2 needs the measured width. asin of half the chord
		// over r2 gives the half-gap around 90 degrees, which is the bottom, since canvas y grows
		// downward.
		if (angleChanged) {
			//根据文字宽度计算圆环缺口的起止角度
			float startAngleLength = Double.valueOf(Math.toDegrees(Math.asin(angleWidth/2.0f/r2))).floatValue();
			startAngle = 90+startAngleLength;
			endAngle = 90-startAngleLength;
			angleChanged = false;
		}
		int x1 = width/2; 
		int y1 = height/2;

		//从外圆到内圆画出每一段刻度
		for (int i=1; i<=segmentCount; i++) {
			double a = segmentAngle(i);
			float sin = Double.valueOf(Math.sin(Math.toRadians(a))).floatValue();
			float cos = Double.valueOf(Math.cos(Math.toRadians(a))).floatValue();
			float x1a = x1+r*cos;
			float y1a = y1+r*sin;
			float x2a = x1+cos*r2;
			float y2a = y1+sin*r2;
			canvas.drawLine(x1a, y1a, x2a, y2a, pickPaint(i));
		}
		if (animating) {
			stepAnimation();
			invalidate();
		}
	}
	
	private float angleWidth;
	private boolean angleChanged = false;
	
	public void setAngle(float angle) {
		angleWidth = angle;
		angleChanged = true;
	}
	
	public void setProgress(float p) {
		progress = p;
		// Zero restarts from an empty ring; stepAnimation then adds nothing because 0 is not below
		// 0.
		if (0 == progress) {
			visibleSegments = 0;
			animating = true;
		}
		stepAnimation();
		invalidate();
	}
	
}
