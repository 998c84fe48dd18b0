/*
 * Starts HasBeanFinishActivity from the main activity, with no extras on the intent. Before
 * starting it, a fun_entry_click analytics event is recorded through the activity's application
 * context, so the event is logged ahead of the navigation.
 */
package com.syvizo.clean.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

class FavoritesEntryClickListener implements OnClickListener {

    final MainActivity activity;

    FavoritesEntryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> desc = new HashMap<String, String>();
        desc.put("入口", "喜欢的照片");
        AnalyticsReporter.recordEvent(activity.appContext, "fun_entry_click", desc);
        Intent intent = new Intent(activity, HasBeanFinishActivity.class);
        activity.startActivity(intent);
    }

}
