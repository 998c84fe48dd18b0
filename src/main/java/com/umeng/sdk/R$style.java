/*
 * Holds 13 named int constants. The two Theme names sort first, because uppercase letters come
 * before lowercase ones, and take 0x7f09012a and 0x7f09012b. The eleven umeng_socialize names then
 * run without a gap from 0x7f090185 to 0x7f09018f.
 */
package com.umeng.sdk;

public final class R$style {
    public static final int Theme_UMDefault=0x7f09012a;
    public static final int Theme_UMDialog=0x7f09012b;
    public static final int umeng_socialize_action_bar_item_im=0x7f090185;
    public static final int umeng_socialize_action_bar_item_tv=0x7f090186;
    public static final int umeng_socialize_action_bar_itemlayout=0x7f090187;
    public static final int umeng_socialize_dialog_anim_fade=0x7f090188;
    public static final int umeng_socialize_dialog_animations=0x7f090189;
    /**
     * R$color declares the same name as 0x7f0d0063; this 0x7f09018a is a separate value, so
     * readers must name the class they mean.
     */
    public static final int umeng_socialize_divider=0x7f09018a;
    public static final int umeng_socialize_edit_padding=0x7f09018b;
    public static final int umeng_socialize_list_item=0x7f09018c;
    public static final int umeng_socialize_popup_dialog=0x7f09018d;
    public static final int umeng_socialize_popup_dialog_anim=0x7f09018e;
    /**
     * The final value, 0x7f09018f, is 0x7f090185 + 10, the eleventh umeng_socialize entry.
     */
    public static final int umeng_socialize_shareboard_animation=0x7f09018f;
}
