/*
 * Holds 98 named int constants and no behavior. The names are in alphabetical order, but unlike
 * most of the other classes here the values do not rise with that order. All but one fall between
 * 0x7f0e0124 and 0x7f0e019a. The values are inlined into readers at compile time, so a reader
 * keeps the old number until it is rebuilt.
 */
package com.umeng.sdk;

public final class R$id {
    /**
     * The identifier is spelled exactly as it stands. It sorts before download_app_name, yet its
     * value 0x7f0e013a is higher than that entry's 0x7f0e0138, so position in this list says
     * nothing about value order.
     */
    public static final int downlaod_progress_horizontal=0x7f0e013a;
    public static final int download_app_name=0x7f0e0138;
    public static final int download_app_version=0x7f0e0139;
    /**
     * The download names and the status names below share one run, 0x7f0e0134 to 0x7f0e013a.
     * download_layout is 0x7f0e0134, status is 0x7f0e0135 to 0x7f0e0137, download_app_name is
     * 0x7f0e0138, its version is 0x7f0e0139, and downlaod_progress_horizontal is 0x7f0e013a.
     */
    public static final int download_layout=0x7f0e0134;
    public static final int header=0x7f0e0176;
    public static final int listView=0x7f0e0168;
    /**
     * The notification names, together with the two update_notification names near the end, fill
     * 0x7f0e0124 to 0x7f0e0133 without a gap. Alphabetical order mixes them; for example, icon is
     * 0x7f0e0126 while diffsize is 0x7f0e0131.
     */
    public static final int notification_background=0x7f0e0124;
    public static final int notification_diffsize=0x7f0e0131;
    public static final int notification_fullsize=0x7f0e0130;
    public static final int notification_icon=0x7f0e0126;
    public static final int notification_layout=0x7f0e0125;
    public static final int notification_name=0x7f0e0128;
    public static final int notification_right=0x7f0e012b;
    public static final int notification_right_left=0x7f0e012c;
    public static final int notification_right_top_left=0x7f0e012d;
    public static final int notification_right_under_left=0x7f0e012f;
    public static final int notification_title=0x7f0e0127;
    public static final int notification_update_icon=0x7f0e0132;
    public static final int notification_update_text=0x7f0e0133;
    public static final int notification_version=0x7f0e012e;
    public static final int progress_bar_parent=0x7f0e0181;
    public static final int search_text=0x7f0e0167;
    public static final int section=0x7f0e0165;
    /**
     * The six setup names fill 0x7f0e013b to 0x7f0e0140 in a different order from their names:
     * layout is lowest, then app_name, app_version, message, icon and text.
     */
    public static final int setup_app_name=0x7f0e013c;
    public static final int setup_app_version=0x7f0e013d;
    public static final int setup_icon=0x7f0e013f;
    public static final int setup_layout=0x7f0e013b;
    public static final int setup_message=0x7f0e013e;
    public static final int setup_text=0x7f0e0140;
    public static final int slideBar=0x7f0e0169;
    public static final int status=0x7f0e0135;
    public static final int status_img=0x7f0e0136;
    public static final int status_txt=0x7f0e0137;
    /**
     * This is the one value in the class below 0x7f0e0124. At 0x7f0e0072 it lies far from its
     * alphabetical neighbors status_txt at 0x7f0e0137 and umeng_socialize_alert_body at
     * 0x7f0e016c.
     */
    public static final int title=0x7f0e0072;
    /**
     * The umeng_socialize names span 0x7f0e014f (switcher) to 0x7f0e019a
     * (title_bar_rightBt_progress). Plain names such as section at 0x7f0e0165 and header at
     * 0x7f0e0176 are mixed into that range.
     */
    public static final int umeng_socialize_alert_body=0x7f0e016c;
    public static final int umeng_socialize_alert_button=0x7f0e016e;
    public static final int umeng_socialize_alert_footer=0x7f0e016d;
    public static final int umeng_socialize_avatar_imv=0x7f0e0154;
    public static final int umeng_socialize_bind_cancel=0x7f0e0175;
    public static final int umeng_socialize_bind_douban=0x7f0e0173;
    public static final int umeng_socialize_bind_no_tip=0x7f0e0174;
    public static final int umeng_socialize_bind_qzone=0x7f0e016f;
    public static final int umeng_socialize_bind_renren=0x7f0e0172;
    public static final int umeng_socialize_bind_sina=0x7f0e0171;
    public static final int umeng_socialize_bind_tel=0x7f0e0170;
    public static final int umeng_socialize_first_area=0x7f0e0179;
    public static final int umeng_socialize_first_area_title=0x7f0e0178;
    public static final int umeng_socialize_follow=0x7f0e017e;
    /**
     * The same name in R$drawable holds 0x7f0200fc, a different number from this 0x7f0e017f, so
     * the class chosen decides which value a reader gets.
     */
    public static final int umeng_socialize_follow_check=0x7f0e017f;
    public static final int umeng_socialize_follow_layout=0x7f0e0185;
    public static final int umeng_socialize_full_alert_dialog_divider=0x7f0e017c;
    public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0e0156;
    public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0e0158;
    public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0e0157;
    /**
     * The identifier keeps this exact spelling. Its value 0x7f0e0166 lies between section at
     * 0x7f0e0165 and search_text at 0x7f0e0167.
     */
    public static final int umeng_socialize_line_serach=0x7f0e0166;
    public static final int umeng_socialize_list_fds=0x7f0e0151;
    public static final int umeng_socialize_list_fds_root=0x7f0e0153;
    public static final int umeng_socialize_list_progress=0x7f0e0152;
    public static final int umeng_socialize_list_recently_fds_root=0x7f0e0150;
    /**
     * R$drawable has a constant of the same name at 0x7f020104; this one is 0x7f0e0187, and the
     * two are not interchangeable.
     */
    public static final int umeng_socialize_location_ic=0x7f0e0187;
    public static final int umeng_socialize_location_progressbar=0x7f0e0188;
    public static final int umeng_socialize_platforms_lv=0x7f0e015b;
    public static final int umeng_socialize_platforms_lv_second=0x7f0e015c;
    public static final int umeng_socialize_post_fetch_image=0x7f0e018f;
    public static final int umeng_socialize_progress=0x7f0e016a;
    public static final int umeng_socialize_second_area=0x7f0e017b;
    public static final int umeng_socialize_second_area_title=0x7f0e017a;
    public static final int umeng_socialize_share_at=0x7f0e0189;
    public static final int umeng_socialize_share_bottom_area=0x7f0e0184;
    public static final int umeng_socialize_share_edittext=0x7f0e018d;
    public static final int umeng_socialize_share_info=0x7f0e015a;
    public static final int umeng_socialize_share_location=0x7f0e0186;
    public static final int umeng_socialize_share_previewImg=0x7f0e018a;
    public static final int umeng_socialize_share_previewImg_progressbar=0x7f0e018c;
    public static final int umeng_socialize_share_previewImg_remove=0x7f0e018b;
    public static final int umeng_socialize_share_root=0x7f0e0182;
    public static final int umeng_socialize_share_titlebar=0x7f0e0183;
    public static final int umeng_socialize_share_word_num=0x7f0e018e;
    public static final int umeng_socialize_shareboard_image=0x7f0e0190;
    /**
     * The name is spelled as it stands and must be matched exactly. It takes 0x7f0e0191, one above
     * shareboard_image.
     */
    public static final int umeng_socialize_shareboard_pltform_name=0x7f0e0191;
    public static final int umeng_socialize_spinner_img=0x7f0e0192;
    public static final int umeng_socialize_spinner_txt=0x7f0e0193;
    public static final int umeng_socialize_switcher=0x7f0e014f;
    public static final int umeng_socialize_text_view=0x7f0e0155;
    public static final int umeng_socialize_tipinfo=0x7f0e016b;
    public static final int umeng_socialize_title=0x7f0e0159;
    /**
     * The seven title bar names fill 0x7f0e0194 to 0x7f0e019a in order: leftBt, middleTv,
     * middle_tab, middle_left, middle_right, rightBt and its progress entry.
     */
    public static final int umeng_socialize_title_bar_leftBt=0x7f0e0194;
    public static final int umeng_socialize_title_bar_middleTv=0x7f0e0195;
    public static final int umeng_socialize_title_bar_middle_tab=0x7f0e0196;
    public static final int umeng_socialize_title_bar_rightBt=0x7f0e0199;
    public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0e019a;
    public static final int umeng_socialize_title_middle_left=0x7f0e0197;
    public static final int umeng_socialize_title_middle_right=0x7f0e0198;
    public static final int umeng_socialize_titlebar=0x7f0e017d;
    /**
     * The value 0x7f0e0177 sits between header at 0x7f0e0176 and first_area_title at 0x7f0e0178.
     */
    public static final int umeng_xp_ScrollView=0x7f0e0177;
    public static final int update_notification_progressbar=0x7f0e012a;
    public static final int update_notification_progressblock=0x7f0e0129;
    /**
     * Last by name but not highest by value: 0x7f0e0180 is below the title bar entries that reach
     * 0x7f0e019a.
     */
    public static final int webView=0x7f0e0180;
}
