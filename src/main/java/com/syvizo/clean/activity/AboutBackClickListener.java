/*
 * Click handler that closes the about page by calling the activity's exitPage with a fixed page
 * label.
 */
package com.syvizo.clean.activity;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutBackClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitPage("关于页");
	}

	
}
