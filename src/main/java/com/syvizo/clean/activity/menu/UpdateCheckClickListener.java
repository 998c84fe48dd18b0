package com.syvizo.clean.activity.menu;

import android.view.View;

import com.syvizo.clean.core.UpdateChecker;

/**
 * Every click starts a manual update check with a new checker.
 */
class ToolClickListener implements View.OnClickListener {
    final SettingsMenu menu;

    ToolClickListener(SettingsMenu settingsMenu) {
        menu = settingsMenu;
    }

    @Override
    public void onClick(View v) {
        UpdateChecker updateChecker = new UpdateChecker(menu.context);
        updateChecker.checkUpdateManually();
    }
}
