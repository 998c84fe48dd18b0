/*
 * Starts a manual update check on each tap by building a fresh UpdateChecker on the menu's
 * context; no analytics event is sent and the drawer is left as it is.
 */
package com.syvizo.clean.activity.menu;

import android.view.View;

import com.syvizo.clean.core.UpdateChecker;

class UpdateCheckClickListener implements View.OnClickListener {
    final SettingsMenu menu;

    UpdateCheckClickListener(SettingsMenu settingsMenu) {
        menu = settingsMenu;
    }

    @Override
    public void onClick(View v) {
        UpdateChecker updateChecker = new UpdateChecker(menu.context);
        updateChecker.checkUpdateManually();
    }
}
