/*
 * Receives the path of the captured image: it always closes the loading dialog, then shares the
 * file. On a blank path it turns share mode off and shows a toast instead.
 */
package com.syvizo.clean.activity;

import android.widget.Toast;

import com.syvizo.clean.R;
import com.syvizo.clean.core.ShareHelper;
import com.syvizo.clean.widget.LoadingDialog;

import org.apache.commons.lang.StringUtils;

class ShareResultListener implements PathCallback {
	
	final ShareClickListener parent;
	
	ShareResultListener(ShareClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(final String filePath) {
		LoadingDialog.dismissInstance();
        // isBlank is true for null, empty and whitespace-only paths.
        if (StringUtils.isBlank(filePath)) {
            parent.activity.setShareMode(false);
            Toast.makeText(parent.activity, R.string.no_share_file, Toast.LENGTH_LONG).show();
        } else {
            ShareHelper.shareImageFile(parent.activity, filePath);
        }
	}

}
