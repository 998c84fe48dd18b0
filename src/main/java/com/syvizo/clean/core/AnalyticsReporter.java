/*
 * Static wrappers that pass a context and data straight to MobclickAgent. Activities call
 * recordResume and recordPause from their own lifecycle, and the other methods send either events
 * or error reports. Most report methods send their value through reportError, not as an event, and
 * each marks its kind only by a fixed bracketed prefix on the text. recordEvent and
 * recordEventValue are the only event paths; reportFolderDetails and reportEntryClick build their
 * maps and route through them.
 */
package com.syvizo.clean.core;

import android.app.Activity;
import android.content.Context;

import com.syvizo.clean.dao.MediaRecord;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsReporter {
    public static void recordPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void reportErrorMessage(Context context, String message) {
        MobclickAgent.reportError(context, message);
    }

    public static void recordEvent(Context context, String category, Map value) {
        MobclickAgent.onEvent(context, category, value);
    }

    public static void recordEventValue(Context context, String category, Map value, int count) {
        MobclickAgent.onEventValue(context, category, value, count);
    }

    /**
     * Sends one bucket_detail event per record. The record's photo count goes in as the event's
     * numeric value.
     */
    public static void reportFolderDetails(Context context, List<MediaRecord> stats) {
        // An empty list sends nothing. Each record gives one event, so a list of 5 folders sends 5
        // bucket_detail events.
        for (int i = 0; i < stats.size(); i++) {
            Map v = new HashMap<>();
            // Active records put the bucket under the default-folder key and others under the
            // non-default key. Both kinds also fill the shared key, so every map has exactly two
            // entries and the bucket can be grouped either way.
            if (stats.get(i).isActive()) {
                v.put("文件夹名称(默认)", stats.get(i).getBucket());
                v.put("文件夹名称", stats.get(i).getBucket());
            } else {
                v.put("文件夹名称(非默认)", stats.get(i).getBucket());
                v.put("文件夹名称", stats.get(i).getBucket());
            }
            recordEventValue(context, "bucket_detail", v, stats.get(i).getCount());
        }
    }

    public static void recordResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void reportFeedback(Context context, String message) {
        // The prefix is the only thing that separates feedback from the folder reports below,
        // since all of them share the same error channel.
        MobclickAgent.reportError(context, "(用户反馈)" + message);
    }

    public static void reportUserFolder(Context context, String value) {
        MobclickAgent.reportError(context, "(用户文件夹)" + value);
    }

    public static void reportDefaultFolder(Context context, String value) {
        MobclickAgent.reportError(context, "(默认文件夹)" + value);
    }

    public static void reportCheckedFolder(Context context, String value) {
        MobclickAgent.reportError(context, "(勾选文件夹)" + value);
    }

    public static void reportUncheckedFolder(Context context, String value) {
        MobclickAgent.reportError(context, "(去掉勾选文件夹)" + value);
    }

    public static void reportEntryClick(Context context, String value) {
        // A single-entry map under the entry key, sent with no numeric value.
        Map v = new HashMap<String, String>();
        v.put(
                "入口",
                value);
        recordEvent(context, "fun_entry_click", v);
    }
}
