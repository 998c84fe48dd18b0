/*
 * Holds 60 named int constants and nothing else, inlined into readers at compile time, so a
 * changed value needs those readers rebuilt. The values rise with the alphabetical names. A few
 * early entries are spread out: 0x7f070059, then 0x7f0700aa to 0x7f0700ad, then 0x7f0700ea. After
 * those, the 54 umeng_socialize names run without a gap from 0x7f0700ed to 0x7f070122.
 */
package com.umeng.sdk;

public final class R$string {
    public static final int com_facebook_loading=0x7f070059;
    /**
     * The four pull_to_refresh names are consecutive, 0x7f0700aa to 0x7f0700ad, in the order pull,
     * refreshing, release, tap.
     */
    public static final int pull_to_refresh_pull_label=0x7f0700aa;
    public static final int pull_to_refresh_refreshing_label=0x7f0700ab;
    public static final int pull_to_refresh_release_label=0x7f0700ac;
    public static final int pull_to_refresh_tap_label=0x7f0700ad;
    /**
     * At 0x7f0700ea this is followed by umeng_socialize_back at 0x7f0700ed, so 0x7f0700eb and
     * 0x7f0700ec belong to no name in this class.
     */
    public static final int umeng_example_home_btn_plus=0x7f0700ea;
    public static final int umeng_socialize_back=0x7f0700ed;
    public static final int umeng_socialize_cancel_btn_str=0x7f0700ee;
    public static final int umeng_socialize_comment=0x7f0700ef;
    public static final int umeng_socialize_comment_detail=0x7f0700f0;
    public static final int umeng_socialize_content_hint=0x7f0700f1;
    public static final int umeng_socialize_friends=0x7f0700f2;
    public static final int umeng_socialize_img_des=0x7f0700f3;
    public static final int umeng_socialize_login=0x7f0700f4;
    public static final int umeng_socialize_login_qq=0x7f0700f5;
    /**
     * hor, min and sec take 0x7f0700f6, 0x7f0700f7 and 0x7f0700f8 because of their alphabetical
     * order.
     */
    public static final int umeng_socialize_msg_hor=0x7f0700f6;
    public static final int umeng_socialize_msg_min=0x7f0700f7;
    public static final int umeng_socialize_msg_sec=0x7f0700f8;
    public static final int umeng_socialize_near_At=0x7f0700f9;
    public static final int umeng_socialize_network_break_alert=0x7f0700fa;
    public static final int umeng_socialize_send=0x7f0700fb;
    public static final int umeng_socialize_send_btn_str=0x7f0700fc;
    public static final int umeng_socialize_share=0x7f0700fd;
    public static final int umeng_socialize_share_content=0x7f0700fe;
    public static final int umeng_socialize_text_add_custom_platform=0x7f0700ff;
    public static final int umeng_socialize_text_authorize=0x7f070100;
    public static final int umeng_socialize_text_choose_account=0x7f070101;
    public static final int umeng_socialize_text_comment_hint=0x7f070102;
    /**
     * The key names are spread through the run rather than grouped. douban is 0x7f070103, qq and
     * qq_zone are 0x7f070107 and 0x7f070108, then renren, sina and tencent follow. The weixin pair
     * comes last, with weixin_circle_key at 0x7f07011d below weixin_key at 0x7f07011e, since "c"
     * sorts before "k".
     */
    public static final int umeng_socialize_text_douban_key=0x7f070103;
    public static final int umeng_socialize_text_friend_list=0x7f070104;
    public static final int umeng_socialize_text_loading_message=0x7f070105;
    public static final int umeng_socialize_text_login_fail=0x7f070106;
    public static final int umeng_socialize_text_qq_key=0x7f070107;
    public static final int umeng_socialize_text_qq_zone_key=0x7f070108;
    public static final int umeng_socialize_text_renren_key=0x7f070109;
    public static final int umeng_socialize_text_sina_key=0x7f07010a;
    public static final int umeng_socialize_text_tencent_key=0x7f07010b;
    public static final int umeng_socialize_text_tencent_no_connection=0x7f07010c;
    public static final int umeng_socialize_text_tencent_no_install=0x7f07010d;
    public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f07010e;
    public static final int umeng_socialize_text_tencent_version_no_match=0x7f07010f;
    /**
     * R$color also has this name, with 0x7f0d006c; the value here is 0x7f070110.
     */
    public static final int umeng_socialize_text_ucenter=0x7f070110;
    public static final int umeng_socialize_text_unauthorize=0x7f070111;
    public static final int umeng_socialize_text_visitor=0x7f070112;
    /**
     * The ten waitting names are spelled as they stand. They take 0x7f070113 to 0x7f07011c, with
     * the plain name first and message, qq and qzone before the others.
     */
    public static final int umeng_socialize_text_waitting=0x7f070113;
    public static final int umeng_socialize_text_waitting_message=0x7f070114;
    public static final int umeng_socialize_text_waitting_qq=0x7f070115;
    public static final int umeng_socialize_text_waitting_qzone=0x7f070116;
    public static final int umeng_socialize_text_waitting_redirect=0x7f070117;
    public static final int umeng_socialize_text_waitting_share=0x7f070118;
    public static final int umeng_socialize_text_waitting_weixin=0x7f070119;
    public static final int umeng_socialize_text_waitting_weixin_circle=0x7f07011a;
    public static final int umeng_socialize_text_waitting_yixin=0x7f07011b;
    public static final int umeng_socialize_text_waitting_yixin_circle=0x7f07011c;
    public static final int umeng_socialize_text_weixin_circle_key=0x7f07011d;
    public static final int umeng_socialize_text_weixin_key=0x7f07011e;
    public static final int umeng_socialize_tip_blacklist=0x7f07011f;
    public static final int umeng_socialize_tip_loginfailed=0x7f070120;
    public static final int umeng_socialize_ucenter_login_title_guide=0x7f070121;
    /**
     * The last value is 0x7f0700ed + 53 = 0x7f070122, the 54th umeng_socialize entry.
     */
    public static final int umeng_socialize_ucenter_login_title_platform=0x7f070122;
}
