/*
 * Overlay frame for a dragged copy: attachView sizes and places it from a DragInfo and adds the
 * copy at 0.9 alpha, and reset undoes those changes so the next drag starts from default state.
 */
package com.syvizo.clean.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvizo.clean.core.Dimens;
import com.syvizo.clean.core.Logger;
import com.nineoldandroids.view.ViewHelper;

/**
 * Overlay that holds the dragged copy during animations. dragInfo is set only when attachView
 * receives a DragInfo.
 */
class FloatingView extends FrameLayout {
	DragInfo dragInfo;
	final PhotoRootView rootView;

	public FloatingView(PhotoRootView rootView, Context context) {
		super(context);
		this.rootView = rootView;
	}

	/**
	 * Restores alpha 1, zero translation and scale 1, removes the copy and hides the overlay;
	 * nulling dragInfo means it only ever describes the latest attachView.
	 */
	void reset() {
		ViewHelper.setAlpha(this, 1.0f);
		ViewHelper.setTranslationX(rootView.floatingView, 0.0f);
		ViewHelper.setTranslationY(rootView.floatingView, 0.0f);
		ViewHelper.setScaleX(rootView.floatingView, 1.0f);
		ViewHelper.setScaleY(rootView.floatingView, 1.0f);
		rootView.floatingView.removeAllViews();
		rootView.floatingView.setVisibility(View.INVISIBLE);
		rootView.floatingView.clearAnimation();
		dragInfo = null;
	}

	@SuppressLint("NewApi")
	public void attachView(View srcView, View dragView, Object data) {
		// Data that is not a DragInfo leaves the overlay unchanged.
		if (data instanceof DragInfo) {
			Logger.logMessage("WrapperView addView..");
			DragInfo info = (DragInfo) data;
			this.dragInfo = info;
			final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this
					.getLayoutParams();
			// Margins are the DragInfo's window coordinates minus the source view's window
			// position, e.g. info.x 300 with srcView at x 100 gives leftMargin 200.
			int[] loc = new int[2];
			srcView.getLocationInWindow(loc);
			lp.width = info.width;
			lp.height = info.height;

			// for ImageView
			if (dragView instanceof ImageView) {
				ImageView iv = (ImageView) dragView;
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			// Before API 11 the bounds setters are unavailable, so the overlay is centered with a
			// fixed 15dp top margin instead of info.y and measured exactly at the drag size.
			if (Build.VERSION.SDK_INT < 11) {
				lp.gravity = Gravity.CENTER;
				lp.topMargin = Dimens.dip.toPx(15.0F);
				lp.leftMargin = info.x - loc[0];

				super.addView(dragView);
				// resize
				int widthSpec = View.MeasureSpec.makeMeasureSpec(lp.width,
						View.MeasureSpec.EXACTLY);
				int heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height,
						View.MeasureSpec.EXACTLY);
				measure(widthSpec, heightSpec);
				ViewHelper.setAlpha(this, 0.9f);
			} else {
				setLeft(0);
				setRight(info.width);
				setTop(0);
				setBottom(info.height);

				lp.leftMargin = info.x - loc[0];
				lp.topMargin = info.y - loc[1];

				super.addView(dragView);
				ViewHelper.setAlpha(this, 0.9f);
			}
		}
	}
}
