/*
 * Starts SimilarActivity from the main activity, with no extras on the intent, after recording a
 * fun_entry_click analytics event through the activity's application context.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

class SimilarEntryClickListener implements OnClickListener {

    final MainActivity activity;

    SimilarEntryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> desc = new HashMap<String, String>();
        desc.put("入口", "相似照片");
        AnalyticsReporter.recordEvent(activity.appContext, "fun_entry_click", desc);
        Intent intent = new Intent(activity, SimilarActivity.class);
        activity.startActivity(intent);
    }

}
