package com.syvizo.clean.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享界面监听
 * 
 */
class GuideShareBoardListener implements SocializeListeners.UMShareBoardListener {

	final GuideActivity activity;

    GuideShareBoardListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // Keeps share mode on exactly while the share board is shown.
        activity.setShareMode(true);
    }

    @Override
    public void onDismiss() {
        activity.setShareMode(false);
    }
}
