/*
 * Holds twelve named int constants and no behavior. Each is a static final int with a literal
 * value, so the compiler copies the number into every class that reads it, and a changed value
 * reaches only classes that are recompiled.
 */
package com.umeng.sdk;

public final class R$anim {
    public static final int layout_alpha_in=0x7f040010;
    public static final int layout_alpha_out=0x7f040011;
    /**
     * The values skip from 0x7f040011 to 0x7f040014 here, and from 0x7f040017 to 0x7f04001f below,
     * so no value can be worked out from its neighbor.
     */
    public static final int push_left_in=0x7f040014;
    public static final int push_left_out=0x7f040015;
    public static final int push_right_in=0x7f040016;
    public static final int push_right_out=0x7f040017;
    public static final int umeng_socialize_fade_in=0x7f04001f;
    public static final int umeng_socialize_fade_out=0x7f040020;
    public static final int umeng_socialize_shareboard_animation_in=0x7f040021;
    public static final int umeng_socialize_shareboard_animation_out=0x7f040022;
    public static final int umeng_socialize_slide_in_from_bottom=0x7f040023;
    public static final int umeng_socialize_slide_out_from_bottom=0x7f040024;
}
