// Stand-in for the Umeng social share SDK (com.umeng.socialize.weixin.controller.UMWXHandler): the WeChat handler,
// for Moments (WEIXIN_CIRCLE) once setToCircle(true) is called.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public UMWXHandler(Context context, String appId, String appSecret) {
        super(SHARE_MEDIA.WEIXIN, appId, appSecret);
    }

    public void setToCircle(boolean circle) {
        platform = circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }
}
