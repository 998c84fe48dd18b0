/*
 * Holds 82 named int constants; no method reads or changes them, so the class only supplies
 * numbers that other code picks by name. The values form one unbroken run from 0x7f0200e6 to
 * 0x7f020137 in the same alphabetical order as the names, each one above the line before. Because
 * they are static final ints with literal values, each use is compiled as the bare number, so
 * editing a value here does not change classes that are not recompiled.
 */
package com.umeng.sdk;

public final class R$drawable {
    /**
     * The base name sorts before its suffixed forms, so the three values are consecutive:
     * 0x7f0200e6 for the plain name, 0x7f0200e7 for _normal and 0x7f0200e8 for _selected.
     */
    public static final int umeng_socialize_action_back=0x7f0200e6;
    public static final int umeng_socialize_action_back_normal=0x7f0200e7;
    public static final int umeng_socialize_action_back_selected=0x7f0200e8;
    /**
     * The same layout repeats for the at group: button is 0x7f0200e9, normal is 0x7f0200ea and
     * selected is 0x7f0200eb.
     */
    public static final int umeng_socialize_at_button=0x7f0200e9;
    public static final int umeng_socialize_at_normal=0x7f0200ea;
    public static final int umeng_socialize_at_selected=0x7f0200eb;
    public static final int umeng_socialize_bind_bg=0x7f0200ec;
    /**
     * Ten button names run from blue at 0x7f0200ed to white_blue at 0x7f0200f6, in name order
     * rather than in any grouping by color.
     */
    public static final int umeng_socialize_button_blue=0x7f0200ed;
    public static final int umeng_socialize_button_grey=0x7f0200ee;
    public static final int umeng_socialize_button_grey_blue=0x7f0200ef;
    public static final int umeng_socialize_button_login=0x7f0200f0;
    public static final int umeng_socialize_button_login_normal=0x7f0200f1;
    public static final int umeng_socialize_button_login_pressed=0x7f0200f2;
    public static final int umeng_socialize_button_red=0x7f0200f3;
    public static final int umeng_socialize_button_red_blue=0x7f0200f4;
    public static final int umeng_socialize_button_white=0x7f0200f5;
    public static final int umeng_socialize_button_white_blue=0x7f0200f6;
    public static final int umeng_socialize_default_avatar=0x7f0200f7;
    /**
     * In every _off/_on pair in this class, off sorts before on, so the _off value is the lower
     * one by exactly one: here 0x7f0200f8 against 0x7f0200f9.
     */
    public static final int umeng_socialize_douban_off=0x7f0200f8;
    public static final int umeng_socialize_douban_on=0x7f0200f9;
    public static final int umeng_socialize_facebook=0x7f0200fa;
    public static final int umeng_socialize_fetch_image=0x7f0200fb;
    public static final int umeng_socialize_follow_check=0x7f0200fc;
    public static final int umeng_socialize_follow_off=0x7f0200fd;
    public static final int umeng_socialize_follow_on=0x7f0200fe;
    public static final int umeng_socialize_gmail_off=0x7f0200ff;
    public static final int umeng_socialize_gmail_on=0x7f020100;
    public static final int umeng_socialize_google=0x7f020101;
    public static final int umeng_socialize_light_bar_bg=0x7f020102;
    public static final int umeng_socialize_light_bar_bg_pad=0x7f020103;
    public static final int umeng_socialize_location_ic=0x7f020104;
    public static final int umeng_socialize_location_off=0x7f020105;
    public static final int umeng_socialize_location_on=0x7f020106;
    public static final int umeng_socialize_nav_bar_bg=0x7f020107;
    public static final int umeng_socialize_nav_bar_bg_pad=0x7f020108;
    /**
     * The oauth_check trio follows the base-then-suffix order: 0x7f020109, then check_off at
     * 0x7f02010a, then check_on at 0x7f02010b.
     */
    public static final int umeng_socialize_oauth_check=0x7f020109;
    public static final int umeng_socialize_oauth_check_off=0x7f02010a;
    public static final int umeng_socialize_oauth_check_on=0x7f02010b;
    public static final int umeng_socialize_qq_off=0x7f02010c;
    public static final int umeng_socialize_qq_on=0x7f02010d;
    public static final int umeng_socialize_qzone_off=0x7f02010e;
    public static final int umeng_socialize_qzone_on=0x7f02010f;
    /**
     * The identifier keeps this exact spelling, and every reference must match it. Its value
     * 0x7f020110 sits between qzone_on at 0x7f02010f and renren_off at 0x7f020111.
     */
    public static final int umeng_socialize_refersh=0x7f020110;
    public static final int umeng_socialize_renren_off=0x7f020111;
    public static final int umeng_socialize_renren_on=0x7f020112;
    public static final int umeng_socialize_search_icon=0x7f020113;
    public static final int umeng_socialize_shape_solid_black=0x7f020114;
    public static final int umeng_socialize_shape_solid_grey=0x7f020115;
    public static final int umeng_socialize_share_music=0x7f020116;
    public static final int umeng_socialize_share_pic=0x7f020117;
    public static final int umeng_socialize_share_to_button=0x7f020118;
    public static final int umeng_socialize_share_transparent_corner=0x7f020119;
    public static final int umeng_socialize_share_video=0x7f02011a;
    public static final int umeng_socialize_shareboard_item_background=0x7f02011b;
    public static final int umeng_socialize_sidebar_normal=0x7f02011c;
    public static final int umeng_socialize_sidebar_selected=0x7f02011d;
    /**
     * The selector comes after its normal and selected names alphabetically, so its value is
     * 0x7f02011e, above 0x7f02011c and 0x7f02011d.
     */
    public static final int umeng_socialize_sidebar_selector=0x7f02011e;
    public static final int umeng_socialize_sina_off=0x7f02011f;
    public static final int umeng_socialize_sina_on=0x7f020120;
    public static final int umeng_socialize_sms_off=0x7f020121;
    public static final int umeng_socialize_sms_on=0x7f020122;
    /**
     * The back and right title buttons each hold three consecutive values: 0x7f020123 to
     * 0x7f020125, then 0x7f020126 to 0x7f020128.
     */
    public static final int umeng_socialize_title_back_bt=0x7f020123;
    public static final int umeng_socialize_title_back_bt_normal=0x7f020124;
    public static final int umeng_socialize_title_back_bt_selected=0x7f020125;
    public static final int umeng_socialize_title_right_bt=0x7f020126;
    public static final int umeng_socialize_title_right_bt_normal=0x7f020127;
    public static final int umeng_socialize_title_right_bt_selected=0x7f020128;
    /**
     * Both tab_button names sort before the tab_left and tab_right names. The two buttons
     * therefore take 0x7f020129 and 0x7f02012a, ahead of the four normal and pressed entries from
     * 0x7f02012b to 0x7f02012e.
     */
    public static final int umeng_socialize_title_tab_button_left=0x7f020129;
    public static final int umeng_socialize_title_tab_button_right=0x7f02012a;
    public static final int umeng_socialize_title_tab_left_normal=0x7f02012b;
    public static final int umeng_socialize_title_tab_left_pressed=0x7f02012c;
    public static final int umeng_socialize_title_tab_right_normal=0x7f02012d;
    public static final int umeng_socialize_title_tab_right_pressed=0x7f02012e;
    public static final int umeng_socialize_twitter=0x7f02012f;
    public static final int umeng_socialize_tx_off=0x7f020130;
    public static final int umeng_socialize_tx_on=0x7f020131;
    /**
     * wechat and wechat_gray take 0x7f020132 and 0x7f020133. window_shadow_pad then falls between
     * them and the wxcircle pair at 0x7f020135 and 0x7f020136.
     */
    public static final int umeng_socialize_wechat=0x7f020132;
    public static final int umeng_socialize_wechat_gray=0x7f020133;
    public static final int umeng_socialize_window_shadow_pad=0x7f020134;
    public static final int umeng_socialize_wxcircle=0x7f020135;
    public static final int umeng_socialize_wxcircle_gray=0x7f020136;
    /**
     * This last value is 0x7f0200e6 + 81 = 0x7f020137, matching its place as the 82nd entry.
     */
    public static final int umeng_socialize_x_button=0x7f020137;
}
