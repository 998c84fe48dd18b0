/*
 * Handles a tap on the guide entry: logs a fun_entry_click event, opens GuideActivity with the
 * extra from_setting_page set to 1 for that activity to read, and then closes the menu's drawer.
 */
package com.syvizo.clean.activity.menu;

import android.content.Intent;
import android.view.View;

import com.syvizo.clean.activity.GuideActivity;
import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;

class GuideClickListener implements View.OnClickListener {
    final SettingsMenu menu;

    GuideClickListener(SettingsMenu settingsMenu) {
        menu = settingsMenu;
    }

    @Override
    public void onClick(View v) {
        HashMap m = new HashMap();
        m.put("入口", "自拍之旅");
        AnalyticsReporter.recordEvent(menu.context, "fun_entry_click", m);
        Intent guideIntent = new Intent(menu.context, GuideActivity.class);
        guideIntent.putExtra("from_setting_page", 1);
        menu.context.startActivity(guideIntent);
        menu.closeDrawer();
    }
}
