/*
 * Cancel button of the delete dialog: it only dismisses the dialog and leaves photos and strip
 * untouched, and a null dialog makes the click do nothing.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.widget.dialog.ConfirmDialog;

class FilterDeleteCancelListener implements View.OnClickListener {
	final FilterClickListener parent;
	final ConfirmDialog dialog;
	
	FilterDeleteCancelListener(final FilterClickListener parent, final ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
