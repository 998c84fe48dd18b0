/*
 * Holds the int identifiers of the app's animation resources, one public static final field per
 * resource, for passing to Android calls such as AnimationUtils.loadAnimation(context, id) or
 * Activity.overridePendingTransition(enterId, exitId). Each value follows the platform's packed
 * layout of package byte, type byte and 16-bit entry index, so 2130968576 is 0x7F040000 and every
 * animation here has type byte 0x04.
 */
package com.syvizo.clean;

public final class R$anim {
    /**
     * Entries climb by exactly one per field in declaration order, from entry 0 here to entry 0x24
     * on umeng_socialize_slide_out_from_bottom (2130968612), so this type uses 37 consecutive
     * indices.
     */
    public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_grow_fade_in_from_bottom = 2130968578;
    public static final int abc_popup_enter = 2130968579;
    public static final int abc_popup_exit = 2130968580;
    public static final int abc_shrink_fade_out_from_bottom = 2130968581;
    public static final int abc_slide_in_bottom = 2130968582;
    public static final int abc_slide_in_top = 2130968583;
    public static final int abc_slide_out_bottom = 2130968584;
    public static final int abc_slide_out_top = 2130968585;
    public static final int activity_alpha_action_in = 2130968586;
    public static final int activity_anim_in = 2130968587;
    public static final int activity_anim_off = 2130968588;
    public static final int activity_anim_on = 2130968589;
    public static final int activity_anim_out = 2130968590;
    public static final int activity_expand = 2130968591;
    public static final int layout_alpha_in = 2130968592;
    public static final int layout_alpha_out = 2130968593;
    public static final int main_rotate = 2130968594;
    public static final int pb_default = 2130968595;
    public static final int push_left_in = 2130968596;
    public static final int push_left_out = 2130968597;
    public static final int push_right_in = 2130968598;
    public static final int push_right_out = 2130968599;
    public static final int scale_center_big = 2130968600;
    public static final int scale_righttop_big = 2130968601;
    public static final int scale_righttop_small = 2130968602;
    public static final int translate_down = 2130968603;
    public static final int translate_down_current = 2130968604;
    public static final int translate_up = 2130968605;
    public static final int translate_up_current = 2130968606;
    public static final int umeng_socialize_fade_in = 2130968607;
    public static final int umeng_socialize_fade_out = 2130968608;
    public static final int umeng_socialize_shareboard_animation_in = 2130968609;
    public static final int umeng_socialize_shareboard_animation_out = 2130968610;
    public static final int umeng_socialize_slide_in_from_bottom = 2130968611;
    public static final int umeng_socialize_slide_out_from_bottom = 2130968612;

    /**
     * An instance carries no data because every member is static; reading an animation ID never
     * needs one.
     */
    public R$anim() {
    }
}
