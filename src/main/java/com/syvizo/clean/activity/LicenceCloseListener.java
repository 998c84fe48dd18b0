package com.syvizo.clean.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the licence screen (also SkinActivity's back button).
 */
class LicenceCloseListener implements OnClickListener{

	final Activity activity;

	LicenceCloseListener(Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	
}
