// Stand-in for the Umeng social share SDK (com.umeng.socialize.weixin.media.WeiXinShareContent): the WEIXIN share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

public class WeiXinShareContent extends BaseShareContent {
    public WeiXinShareContent() {
        super(SHARE_MEDIA.WEIXIN);
    }

    public void setShareMedia(UMImage image) {
        setShareImage(image);
    }
}
