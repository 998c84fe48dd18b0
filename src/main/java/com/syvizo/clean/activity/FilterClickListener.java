package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

class FilterClickListener implements View.OnClickListener {

	final FilterCoreActivity activity;
	FilterClickListener(final FilterCoreActivity activity) {
		this.activity = activity;
	}

	
	@Override 
	public void onClick(View v) {
		// The confirm dialog is shown only when the list has at least one item; otherwise the
		// click does nothing.
		if (activity.listView != null 
		    && activity.listView.getAdapter() != null 
		    && activity.listView.getAdapter().getCount() > 0) {

			// The dialog cannot be cancelled by back or by touching outside; only its two buttons
			// close it.
			final ConfirmDialog confirmDialog = ConfirmDialog.from(activity)
		            .withDuration(200)
		            .withCancelableOnTouchOutside(false)
		            .withTitle(activity.getTitleText())
		            .withActionText(activity.getDoActionText())
		            .withCancelable(false);
			

			confirmDialog.setCancelClick(new DialogDismissListener(this, confirmDialog)).
			   setConfirmClick(new DeleteConfirmListener(this, confirmDialog));
			confirmDialog.show();
		}
	}

}
