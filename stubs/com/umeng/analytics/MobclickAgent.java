// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): nothing is sent; pauses,
// resumes, events and errors are kept in memory, in the order they came, for a run to read.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** One entry per call: "pause:<activity>", "resume:<activity>", "event:<id> <map>" (with "=value" for onEventValue). */
    public static final List<String> events = new ArrayList<String>();
    /** Every message passed to reportError. */
    public static final List<String> errors = new ArrayList<String>();

    public static void onPause(Context context) {
        events.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        events.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, Map map) {
        events.add("event:" + eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map map, int value) {
        events.add("event:" + eventId + " " + map + "=" + value);
    }

    public static void reportError(Context context, String error) {
        errors.add(error);
    }
}
