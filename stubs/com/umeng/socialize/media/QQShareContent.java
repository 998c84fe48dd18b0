// Stand-in for the Umeng social share SDK (com.umeng.socialize.media.QQShareContent): the QQ share content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQShareContent extends BaseShareContent {
    public QQShareContent() {
        super(SHARE_MEDIA.QQ);
    }
}
