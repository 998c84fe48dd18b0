// Stand-in for the Umeng social share SDK (com.umeng.socialize.bean.SocializeConfig): the share board's settings
// and the platform handlers added to the SDK, kept for a run to read.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
    /** Handlers added through addToSocialSDK, by platform (a later one replaces an earlier one). */
    public static final Map<SHARE_MEDIA, UMSsoHandler> handlers = new LinkedHashMap<SHARE_MEDIA, UMSsoHandler>();

    public boolean simCheck = true;
    /** The platforms the board shows, in order. */
    public final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

    public void enableSIMCheck(boolean check) {
        simCheck = check;
    }

    public void setPlatforms(SHARE_MEDIA... media) {
        platforms.clear();
        platforms.addAll(Arrays.asList(media));
    }
}
