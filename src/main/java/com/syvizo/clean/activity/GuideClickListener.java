/*
 * Click handler that sends the guide screen on to the main screen through goToMain.
 */
package com.syvizo.clean.activity;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

	final GuideActivity activity;
	
	GuideClickListener(final GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.goToMain();
	}
}
