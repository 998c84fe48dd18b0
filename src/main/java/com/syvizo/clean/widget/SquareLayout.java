/*
 * RelativeLayout that measures itself and its children as a square whose side is the width it is
 * offered.
 */
package com.syvizo.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressWarnings("unused")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// With a default of 0, getDefaultSize gives the spec size for AT_MOST and EXACTLY, and 0
		// for UNSPECIFIED.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		int squareWidthSpec = MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY);
		// The height spec also uses the width, so an offer of 300x500 lays out at 300x300.
		int squareHeightSpec = MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY);
		super.onMeasure(squareWidthSpec, squareHeightSpec);

	}
}
