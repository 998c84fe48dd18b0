/*
 * Holds 22 named int constants, inlined into readers at compile time. The values rise with the
 * names in three runs: 0x7f03003a to 0x7f03003b, 0x7f030048 to 0x7f03004b, and 0x7f03004d to
 * 0x7f03005c. No name here holds 0x7f03004c.
 */
package com.umeng.sdk;

public final class R$layout {
    public static final int notification=0x7f03003a;
    public static final int notification_inc=0x7f03003b;
    /**
     * The four umeng_bak names take 0x7f030048 to 0x7f03004b, sorting ahead of umeng_socialize
     * because "b" comes before "s".
     */
    public static final int umeng_bak_at_list=0x7f030048;
    public static final int umeng_bak_at_list_item=0x7f030049;
    public static final int umeng_bak_platform_item_simple=0x7f03004a;
    public static final int umeng_bak_platform_selector_dialog=0x7f03004b;
    public static final int umeng_socialize_at_item=0x7f03004d;
    public static final int umeng_socialize_at_overlay=0x7f03004e;
    public static final int umeng_socialize_at_view=0x7f03004f;
    public static final int umeng_socialize_base_alert_dialog=0x7f030050;
    public static final int umeng_socialize_base_alert_dialog_button=0x7f030051;
    public static final int umeng_socialize_bind_select_dialog=0x7f030052;
    public static final int umeng_socialize_composer_header=0x7f030053;
    public static final int umeng_socialize_failed_load_page=0x7f030054;
    public static final int umeng_socialize_full_alert_dialog=0x7f030055;
    public static final int umeng_socialize_full_alert_dialog_item=0x7f030056;
    public static final int umeng_socialize_full_curtain=0x7f030057;
    public static final int umeng_socialize_oauth_dialog=0x7f030058;
    public static final int umeng_socialize_post_share=0x7f030059;
    public static final int umeng_socialize_shareboard_item=0x7f03005a;
    public static final int umeng_socialize_simple_spinner_item=0x7f03005b;
    /**
     * The identifier keeps this exact spelling and holds the highest value in the class,
     * 0x7f03005c.
     */
    public static final int umeng_socialize_titile_bar=0x7f03005c;
}
