/*
 * Handles a tap on the share entry: records a share_app analytics event, then passes the hosting
 * activity, the share_title and share_content strings and a fixed share link to
 * ShareHelper.shareWithResourceImage. The drawer stays open.
 */
package com.syvizo.clean.activity.menu;

import android.view.View;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.BasePageActivity;
import com.syvizo.clean.core.AnalyticsReporter;
import com.syvizo.clean.core.ShareHelper;

import java.util.HashMap;

/**
 * The cast requires the menu's context to be a BasePageActivity, otherwise this throws
 * ClassCastException.
 */
class ShareClickListener implements View.OnClickListener {
    final SettingsMenu menu;

    ShareClickListener(SettingsMenu settingsMenu) {
        menu = settingsMenu;
    }

    @Override
    public void onClick(View v) {
        HashMap m = new HashMap();
        m.put("点击分享", "设置页入口");
        AnalyticsReporter.recordEvent(menu.context, "share_app", m);
        ShareHelper.shareWithResourceImage(
                (BasePageActivity) menu.context, menu.context.getString(R.string.share_title),
                menu.context.getString(R.string.share_content),
                "http://www.app-share.example/clean/share_app");
    }
}
