package com.syvizo.clean.activity;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The page label is passed to exitPage, presumably for reporting.
		activity.exitPage("关于页");
	}

	
}
