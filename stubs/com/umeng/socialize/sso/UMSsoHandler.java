// Stand-in for the Umeng social share SDK (com.umeng.socialize.sso.UMSsoHandler): a platform's sign-in handler; there is
// no sign-in here, adding it only records the platform and its app id/key in SocializeConfig.handlers.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public class UMSsoHandler {
    public SHARE_MEDIA platform;
    public final String appId;
    public final String appKey;

    protected UMSsoHandler(SHARE_MEDIA platform, String appId, String appKey) {
        this.platform = platform;
        this.appId = appId;
        this.appKey = appKey;
    }

    public void addToSocialSDK() {
        SocializeConfig.handlers.put(platform, this);
    }
}
