/*
 * Starts CleanImgActivity from the main activity with the int extra "deleType" set to 1. Before
 * that, it records a fun_entry_click analytics event through the activity's application context.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

class ScreenshotEntryClickListener implements OnClickListener {

    final MainActivity activity;

    ScreenshotEntryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> desc = new HashMap<String, String>();
        desc.put("入口", "截图照片");
        AnalyticsReporter.recordEvent(activity.appContext, "fun_entry_click", desc);
        Intent intent = new Intent(activity, CleanImgActivity.class);
        intent.putExtra("deleType", 1);
        activity.startActivity(intent);
    }

}
