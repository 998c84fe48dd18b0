// Stand-in for the Umeng social share SDK (com.umeng.socialize.controller.UMSocialService): a plain share service.
// Nothing is sent anywhere: the contents set for each platform are kept, and opening/dismissing
// the share board marks it open/closed and tells the board listener.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    /** The content last set for each platform. */
    public final Map<SHARE_MEDIA, BaseShareContent> shareContents = new LinkedHashMap<SHARE_MEDIA, BaseShareContent>();
    private SocializeListeners.UMShareBoardListener boardListener;
    private boolean boardOpen;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        shareContents.put(content.platform, content);
    }

    public void setShareBoardListener(SocializeListeners.UMShareBoardListener listener) {
        boardListener = listener;
    }

    public void openShare(Activity activity, boolean forceLogin) {
        boardOpen = true;
        if (boardListener != null) {
            boardListener.onShow();
        }
    }

    public boolean isOpenShareBoard() {
        return boardOpen;
    }

    public void dismissShareBoard() {
        if (!boardOpen) {
            return;
        }
        boardOpen = false;
        if (boardListener != null) {
            boardListener.onDismiss();
        }
    }
}
