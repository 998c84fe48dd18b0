/*
 * Swaps the bar's icon by message code: 1 shows the normal image and 0 the notice image, each in
 * the down variant when bar.direct is 2 and the up variant otherwise; other codes are ignored.
 */
package com.syvizo.clean.widget;

import android.os.Handler;
import android.os.Message;

import com.syvizo.clean.R;

class BarHandler extends Handler {
	final PhotoViewBar bar;

	BarHandler(PhotoViewBar bar) {
		this.bar = bar;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (bar.direct == 2) {
				bar.iconView
						.setImageResource(R.drawable.clean_nofity_photo_down_normal);
			} else {
				bar.iconView
						.setImageResource(R.drawable.clean_nofity_photo_up_normal);
			}
			break;
		case 0:
			if (bar.direct == 2) {
				bar.iconView
						.setImageResource(R.drawable.clean_nofity_photo_down_notice);
			} else {
				bar.iconView
						.setImageResource(R.drawable.clean_nofity_photo_up_notice);
			}
			break;

		default:
			break;
		}
	}

}
