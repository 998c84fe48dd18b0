/*
 * Handles a tap on the feedback entry: records a fun_entry_click event tagged with the entry's
 * label, starts FeedBackActivity from the menu's context, then asks the menu to close its drawer,
 * which does nothing when the drawer is absent or already shut.
 */
package com.syvizo.clean.activity.menu;

import android.content.Intent;
import android.view.View;

import com.syvizo.clean.activity.FeedBackActivity;
import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;

class FeedbackClickListener implements View.OnClickListener {
    final SettingsMenu menu;

    FeedbackClickListener(SettingsMenu settingsMenu) {
        menu = settingsMenu;
    }

    @Override
    public void onClick(View v) {
        HashMap m = new HashMap();
        m.put("入口", "意见反馈");
        AnalyticsReporter.recordEvent(menu.context, "fun_entry_click", m);
        Intent suggestionIntent = new Intent(menu.context, FeedBackActivity.class);
        menu.context.startActivity(suggestionIntent);
        menu.closeDrawer();
    }
}
