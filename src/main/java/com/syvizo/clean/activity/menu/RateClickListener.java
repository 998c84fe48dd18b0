/*
 * Handles a tap on the rating entry by logging a fun_entry_click event and then opening the app's
 * store page through the static SettingsMenu.openMarket; SettingsMenu hides this entry with GONE.
 */
package com.syvizo.clean.activity.menu;

import android.view.View;

import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;

class RateClickListener implements View.OnClickListener {
    final SettingsMenu menu;

    RateClickListener(SettingsMenu settingsMenu) {
        menu = settingsMenu;
    }

    @Override
    public void onClick(View v) {
        HashMap m = new HashMap();
        m.put("入口", "评分");
        AnalyticsReporter.recordEvent(menu.context, "fun_entry_click", m);
        menu.openMarket(menu.context);
    }
}
