package com.syvizo.clean.activity;

import android.view.View;

class CleanImgRefreshClickListener implements View.OnClickListener {
	final CleanImgActivity activity;
	
	CleanImgRefreshClickListener(CleanImgActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View paramView) {
        // The current page title is reported as the page name.
        activity.exitPage(activity.pageTitle);
    }
}
