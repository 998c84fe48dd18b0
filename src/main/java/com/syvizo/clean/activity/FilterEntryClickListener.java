/*
 * Starts FilterCoreActivity from the main activity after recording a fun_entry_click analytics
 * event through its application context.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

class FilterEntryClickListener implements OnClickListener {

    final MainActivity activity;

    FilterEntryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While centerView.isMaxSet() returns true, the click is dropped with no event logged and
        // no screen started.
        if (activity.centerView.isMaxSet()) {
            return;
        }
        Map<String, String> desc = new HashMap<String, String>();
        desc.put("入口", "筛选图片(圆心)");
        AnalyticsReporter.recordEvent(activity.appContext, "fun_entry_click", desc);
        Intent intent = new Intent(activity, FilterCoreActivity.class);
        activity.startActivity(intent);
    }

}
