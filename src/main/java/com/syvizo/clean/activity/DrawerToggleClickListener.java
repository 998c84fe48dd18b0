/*
 * Toggles the activity's drawer on its start edge, closing it when open and opening it otherwise.
 * drawerLayout is read without a null check, so it must be set before any click.
 */
package com.syvizo.clean.activity;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

class DrawerToggleClickListener implements OnClickListener {

    final BaseActivity activity;

    DrawerToggleClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
            activity.drawerLayout.closeDrawer(Gravity.START);
        } else {
            activity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
