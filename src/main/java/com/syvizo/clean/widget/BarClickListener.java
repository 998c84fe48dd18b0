/*
 * Clicking the bar opens CleanImgActivity with a deleType extra picked from bar.direct: 2 sends 0,
 * 1 sends 2, and other values send none.
 */
package com.syvizo.clean.widget;

import android.content.Intent;
import android.view.View;

import com.syvizo.clean.activity.CleanImgActivity;

class BarClickListener implements View.OnClickListener {
	final PhotoViewBar bar;

	BarClickListener(PhotoViewBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(bar.getContext(), CleanImgActivity.class);
		if (bar.direct == 2) {
			it.putExtra("deleType", 0);
		} else if (bar.direct == 1) {
			it.putExtra("deleType", 2);
		}
		bar.getContext().startActivity(it);
	}

}
