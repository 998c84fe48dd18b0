// Stand-in for the Umeng social share SDK (com.umeng.socialize.media.SinaShareContent): the SINA share content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaShareContent extends BaseShareContent {
    public SinaShareContent(UMImage image) {
        super(SHARE_MEDIA.SINA);
        setShareImage(image);
    }
}
