package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the licence screen.
 */
class LicenceCloseListener implements OnClickListener{

	final LicenceActivity activity;

	LicenceCloseListener(LicenceActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

	
}
