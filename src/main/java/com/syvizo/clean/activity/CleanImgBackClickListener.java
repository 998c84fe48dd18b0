/*
 * Back button on the image-cleaning page: leaves through exitPage, reporting the page's pageTitle
 * as the page name.
 */
package com.syvizo.clean.activity;

import android.view.View;

class CleanImgBackClickListener implements View.OnClickListener {
	final CleanImgActivity activity;
	
	CleanImgBackClickListener(CleanImgActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
        activity.exitPage(activity.pageTitle);
    }
}
