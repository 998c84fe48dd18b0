/*
 * Handles a tap on the menu's About entry: it records a fun_entry_click analytics event whose map
 * tags which entry was used, then starts AboutActivity through the menu's context and leaves the
 * drawer open.
 */
package com.syvizo.clean.activity.menu;

import android.content.Intent;
import android.view.View;

import com.syvizo.clean.activity.AboutActivity;
import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;

class AboutClickListener implements View.OnClickListener {
    final SettingsMenu menu;

    AboutClickListener(SettingsMenu settingsMenu) {
        menu = settingsMenu;
    }

    @Override
    public void onClick(View v) {
        HashMap m = new HashMap();
        m.put("入口", "关于");
        AnalyticsReporter.recordEvent(menu.context, "fun_entry_click", m);
        Intent aboutIntent = new Intent(menu.context, AboutActivity.class);
        menu.context.startActivity(aboutIntent);
    }
}
