/*
 * Share button on the guide screen: it records a share event, shows a loading dialog and turns on
 * share mode. It then asks the activity to capture pageFourView into an image file, and the
 * resulting path goes to ShareResultListener.
 */
package com.syvizo.clean.activity;

import android.view.View;

import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class ShareClickListener implements View.OnClickListener {

    final GuideActivity activity;
	
	ShareClickListener(final GuideActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

        Map<String, String> values = new HashMap<String, String>();
        values.put("点击分享", "启动引导页入口");
        AnalyticsReporter.recordEvent(activity.appContext, "share_app", values);

        // The dialog stays up until ShareResultListener dismisses it.
        LoadingDialog.show(this.activity, 
                this.activity.getString(R.string.share_creating), null);

        // Share mode is set before the capture, so the shared image shows the finish button.
        this.activity.setShareMode(true);
        
        this.activity.shareScreenshot(
            this.activity.pageFourView,
            new ShareResultListener(this));
	}
}
