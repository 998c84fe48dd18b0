/*
 * Shares the app from the main activity. It records a share_app analytics event, then passes the
 * share subject and text from resources, together with a fixed page address, to
 * ShareHelper.shareWithResourceImage.
 */
package com.syvizo.clean.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.R;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.ShareHelper;

import java.util.HashMap;
import java.util.Map;

class ShareAppClickListener implements OnClickListener {

    final MainActivity activity;

    ShareAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> desc = new HashMap<String, String>();
        desc.put("点击分享", "主界面入口");
        AnalyticsReporter.recordEvent(activity.appContext, "share_app", desc);
        String title = activity.getString(R.string.min_default_share_subject);
        String text = activity.getString(R.string.min_default_share_text);
        // The address is a literal in code, not a string resource, so changing it means editing
        // this line.
        String url = "http://www.sharepage.example/clean/share_app";
        ShareHelper.shareWithResourceImage(activity, title, text, url);
    }

}
