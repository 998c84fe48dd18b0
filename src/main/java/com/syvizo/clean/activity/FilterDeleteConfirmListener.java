/*
 * Confirm button of the delete dialog: it dismisses the dialog, collects the bucket path of every
 * photo in the strip's category and reports their count to analytics. It then backs up and deletes
 * those paths, with results going to the activity's handler, unless external storage is not
 * writable.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.widget.Toast;

import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.R;
import com.syvizo.clean.activity.adapter.HorizontalImageAdapter;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FilterDeleteConfirmListener implements View.OnClickListener {
	final FilterClickListener parent;
	final ConfirmDialog dialog;
	
	FilterDeleteConfirmListener(final FilterClickListener parent, final ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	
		if (parent.activity.rightPhotoBar != null && parent.activity.rightPhotoBar.getAdapter() != null) {
			
			// The cast expects the strip's adapter to be a HorizontalImageAdapter, and the photo
			// list is looked up again by its category id rather than read from the adapter's
			// items.
			List<PhotoItem> list = PhotoDao.getPhotoSummaries(((HorizontalImageAdapter)parent.activity.rightPhotoBar.getAdapter()).getCategoryId());
			List<String> pathList = new ArrayList<String>();
			for (PhotoItem item : list) {
				pathList.add(item.getBucketPath());
			}

            Map<String, String> values = new HashMap<String, String>();
            values.put("处理方式", "删除照片");
            AnalyticsReporter.recordEventValue(parent.activity.appContext, "clean_photo", values, pathList.size());

			// Without writable external storage the method returns after a toast, so
			// backupAndDelete is not called.
			if (!CleanApplication.getInstance().isExternalWritable()) {
			    Toast.makeText(parent.activity.appContext, R.string.external_not_writeable, Toast.LENGTH_LONG).show();
			    return;
			}

		    PhotoDao.backupAndDelete(pathList, parent.activity.handler);
		}
	}


}
