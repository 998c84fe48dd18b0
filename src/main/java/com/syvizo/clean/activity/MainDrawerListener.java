/*
 * Keeps MainActivity.drawerOpen in step with the drawer. It logs analytics when the drawer opens
 * and closes, refreshes settings on open, and drives the menu icon's burger-to-arrow animation
 * while the drawer slides.
 */
package com.syvizo.clean.activity;

import android.support.v4.widget.DrawerLayout.SimpleDrawerListener;
import android.view.View;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.syvizo.clean.CleanApplication;
import com.syvizo.clean.core.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

class MainDrawerListener extends SimpleDrawerListener {

    final MainActivity activity;

    MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.drawerOpen = false;
        Map<String, String> desc = new HashMap<String, String>();
        desc.put("当前页面", "设置页");
        AnalyticsReporter.recordEvent(activity.appContext, "page_back", desc);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.drawerOpen = true;
        Map<String, String> desc = new HashMap<String, String>();
        desc.put("入口", "设置页");
        AnalyticsReporter.recordEvent(activity.appContext, "fun_entry_click", desc);
        CleanApplication.getInstance().refreshSettings();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset runs from 0 to 1 as the drawer opens. From closed, the offset is passed as
        // is (0.3 gives 0.3). While drawerOpen is true, 2 minus the offset is passed, so closing
        // moves from 1 up toward 2 (0.3 gives 1.7) and the icon continues forward instead of
        // reversing.
        activity.menuView.setTransformationOffset(MaterialMenuDrawable.AnimationState.BURGER_ARROW, activity.drawerOpen ? 2 - slideOffset : slideOffset);
    }
}
