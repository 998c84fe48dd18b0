// Stand-in for the Umeng social share SDK (com.umeng.socialize.sso.QZoneSsoHandler): the QZone handler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(SHARE_MEDIA.QZONE, appId, appKey);
    }
}
