/*
 * Opens a delete confirmation dialog when the photo strip holds at least one item. Its cancel
 * button only dismisses the dialog, and its confirm button deletes the photos of the strip's
 * category.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.R;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

class FilterClickListener implements View.OnClickListener {

	final FilterCoreActivity activity;
	FilterClickListener(final FilterCoreActivity activity) {
		this.activity = activity;
	}

	
	@Override 
	public void onClick(View v) {
		// A missing strip, a missing adapter or an empty adapter shows no dialog, so the click
		// does nothing.
		if (activity.rightPhotoBar != null 
		    && activity.rightPhotoBar.getAdapter() != null 
		    && activity.rightPhotoBar.getAdapter().getCount() > 0) {

			final ConfirmDialog confirmDialog = ConfirmDialog.obtain(activity)
		            .setAnimationDuration(200)
		            .setDismissOnTouch(false)
		            .setTitleText(activity.getPrimaryLabel())
		            .setPositiveText(activity.getString(R.string.delete))
		            .setNegativeText(activity.getSecondaryLabel())
		            .setBackDismissible(false);
			

			confirmDialog.setNegativeListener(new FilterDeleteCancelListener(this, confirmDialog)).
			   setPositiveListener(new FilterDeleteConfirmListener(this, confirmDialog));
			confirmDialog.show();
		}
	}

}
