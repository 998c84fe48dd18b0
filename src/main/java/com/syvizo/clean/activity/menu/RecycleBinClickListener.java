/*
 * Handles a tap on the recycle-bin entry: logs a fun_entry_click event tagged with the entry's
 * label, opens CleanImgActivity with the extra deleType set to 3, and then closes the menu's
 * drawer.
 */
package com.syvizo.clean.activity.menu;

import android.content.Intent;
import android.view.View;

import com.syvizo.clean.activity.CleanImgActivity;
import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;

class RecycleBinClickListener implements View.OnClickListener {
    final SettingsMenu menu;

    RecycleBinClickListener(SettingsMenu settingsMenu) {
        menu = settingsMenu;
    }

    @Override
    public void onClick(View v) {
        HashMap m = new HashMap();
        m.put("入口", "回收站");
        AnalyticsReporter.recordEvent(menu.context, "fun_entry_click", m);
        Intent cleanImgIntent = new Intent(menu.context, CleanImgActivity.class);
        cleanImgIntent.putExtra("deleType", 3);
        menu.context.startActivity(cleanImgIntent);
        menu.closeDrawer();
    }
}
