package com.syvizo.clean.activity;

import android.view.View;

/**
 * HomeActivity's action-bar menu button: opens the side drawer, or closes it when it is open.
 */
class MenuClickListener implements View.OnClickListener {

    final HomeActivity activity;

    MenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
            activity.drawerLayout.closeDrawer(activity.leftDrawer);
        } else {
            activity.drawerLayout.openDrawer(activity.leftDrawer);
        }
    }
}
