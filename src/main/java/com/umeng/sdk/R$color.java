/*
 * Holds thirteen named int constants and nothing else. As compile-time constants they are inlined
 * into every reader, so an edit here takes effect only after those readers are recompiled.
 */
package com.umeng.sdk;

public final class R$color {
    /**
     * The values run without a gap in the same order as the names. This first entry is 0x7f0d0061,
     * and the thirteenth, ucenter_bg, is 0x7f0d0061 + 12 = 0x7f0d006d.
     */
    public static final int umeng_socialize_color_group=0x7f0d0061;
    public static final int umeng_socialize_comments_bg=0x7f0d0062;
    /**
     * The same name appears in R$style with the value 0x7f09018a, so a reference must name its
     * class to get this 0x7f0d0063.
     */
    public static final int umeng_socialize_divider=0x7f0d0063;
    public static final int umeng_socialize_edit_bg=0x7f0d0064;
    public static final int umeng_socialize_grid_divider_line=0x7f0d0065;
    public static final int umeng_socialize_list_item_bgcolor=0x7f0d0066;
    public static final int umeng_socialize_list_item_textcolor=0x7f0d0067;
    public static final int umeng_socialize_text_friends_list=0x7f0d0068;
    public static final int umeng_socialize_text_share_content=0x7f0d0069;
    public static final int umeng_socialize_text_time=0x7f0d006a;
    public static final int umeng_socialize_text_title=0x7f0d006b;
    public static final int umeng_socialize_text_ucenter=0x7f0d006c;
    public static final int umeng_socialize_ucenter_bg=0x7f0d006d;
}
