// Stand-in for the Umeng social share SDK (com.umeng.socialize.sso.SmsHandler): the SMS platform handler.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SmsHandler extends UMSsoHandler {
    public SmsHandler() {
        super(SHARE_MEDIA.SMS, null, null);
    }
}
