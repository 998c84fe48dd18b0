/*
 * Maps each color resource name to its int identifier, which code passes to calls such as
 * Resources.getColor(id) or Resources.getColorStateList(id) to read the actual color. Every value
 * carries type byte 0x0D under package byte 0x7F, so 2131558400 unpacks as 0x7F0D0000, entry 0.
 * The fields are compile-time constants, so javac copies each value into any class that reads it.
 * An edited value only reaches those classes once they are recompiled. A value that no longer
 * matches the packaged resource table makes a lookup fail or return a different color.
 */
package com.syvizo.clean;

/**
 * Final, with only static fields: nothing here is subclassed or holds per-instance data.
 */
public final class R$color {
    /**
     * Entry indices run from this field, entry 0 at 2131558400, up to
     * wallet_secondary_text_holo_dark, entry 0x96 at 2131558550.
     */
    public static final int TextColor = 2131558400;
    /**
     * Numeric order and declaration order differ: this field is 2131558534, entry 0x86, two above
     * white at 0x84, which is declared much lower, so a color must be looked up by its own field
     * and never by an offset from another field.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558534;
    public static final int abc_background_cache_hint_selector_material_light = 2131558535;
    /**
     * This field resumes the low run at entry 1, right after TextColor, while its neighbours above
     * (0x86, 0x87) and below (0x88 through 0x8C) belong to the high block.
     */
    public static final int abc_input_method_navigation_guard = 2131558401;
    public static final int abc_primary_text_disable_only_material_dark = 2131558536;
    public static final int abc_primary_text_disable_only_material_light = 2131558537;
    public static final int abc_primary_text_material_dark = 2131558538;
    public static final int abc_primary_text_material_light = 2131558539;
    public static final int abc_search_url_text = 2131558540;
    public static final int abc_search_url_text_normal = 2131558402;
    public static final int abc_search_url_text_pressed = 2131558403;
    public static final int abc_search_url_text_selected = 2131558404;
    public static final int abc_secondary_text_material_dark = 2131558541;
    public static final int abc_secondary_text_material_light = 2131558542;
    public static final int about_lincence = 2131558405;
    public static final int accent_material_dark = 2131558406;
    public static final int accent_material_light = 2131558407;
    public static final int background_floating_material_dark = 2131558408;
    public static final int background_floating_material_light = 2131558409;
    public static final int background_material_dark = 2131558410;
    public static final int background_material_light = 2131558411;
    public static final int bg = 2131558412;
    public static final int bgColor = 2131558413;
    public static final int black = 2131558414;
    public static final int blue_bg = 2131558415;
    public static final int bright_foreground_disabled_material_dark = 2131558416;
    public static final int bright_foreground_disabled_material_light = 2131558417;
    public static final int bright_foreground_inverse_material_dark = 2131558418;
    public static final int bright_foreground_inverse_material_light = 2131558419;
    public static final int bright_foreground_material_dark = 2131558420;
    public static final int bright_foreground_material_light = 2131558421;
    public static final int button_material_dark = 2131558422;
    public static final int button_material_light = 2131558423;
    public static final int cardview_dark_background = 2131558424;
    public static final int cardview_light_background = 2131558425;
    public static final int cardview_shadow_end_color = 2131558426;
    public static final int cardview_shadow_start_color = 2131558427;
    public static final int common_action_bar_splitter = 2131558428;
    public static final int common_background = 2131558429;
    public static final int common_signin_btn_dark_text_default = 2131558430;
    public static final int common_signin_btn_dark_text_disabled = 2131558431;
    public static final int common_signin_btn_dark_text_focused = 2131558432;
    public static final int common_signin_btn_dark_text_pressed = 2131558433;
    public static final int common_signin_btn_default_background = 2131558434;
    public static final int common_signin_btn_light_text_default = 2131558435;
    public static final int common_signin_btn_light_text_disabled = 2131558436;
    public static final int common_signin_btn_light_text_focused = 2131558437;
    public static final int common_signin_btn_light_text_pressed = 2131558438;
    /**
     * These two sit in the high block at 0x8F and 0x90, although the other common_signin_btn_
     * colors around them are in the low block; dark_red at 0x27 follows
     * common_signin_btn_light_text_pressed at 0x26 directly.
     */
    public static final int common_signin_btn_text_dark = 2131558543;
    public static final int common_signin_btn_text_light = 2131558544;
    public static final int dark_red = 2131558439;
    public static final int default_circle_indicator_fill_color = 2131558440;
    public static final int default_circle_indicator_page_color = 2131558441;
    public static final int default_circle_indicator_stroke_color = 2131558442;
    public static final int dialog_message_color = 2131558443;
    public static final int dim_foreground_disabled_material_dark = 2131558444;
    public static final int dim_foreground_disabled_material_light = 2131558445;
    public static final int dim_foreground_material_dark = 2131558446;
    public static final int dim_foreground_material_light = 2131558447;
    public static final int divider_color = 2131558448;
    public static final int gray = 2131558449;
    public static final int gray_bg = 2131558450;
    public static final int gray_bg2 = 2131558451;
    public static final int green = 2131558452;
    public static final int guide_background = 2131558453;
    public static final int header = 2131558454;
    public static final int highlighted_text_material_dark = 2131558455;
    public static final int highlighted_text_material_light = 2131558456;
    public static final int hint_foreground_material_dark = 2131558457;
    public static final int hint_foreground_material_light = 2131558458;
    /**
     * hit through hit_3 take four consecutive entries, 0x3B to 0x3E, so they are four separate
     * resources. Configuration-qualified variants of one color share a single ID rather than
     * getting fields of their own, so a new density or night variant adds no field here.
     */
    public static final int hit = 2131558459;
    public static final int hit_1 = 2131558460;
    public static final int hit_2 = 2131558461;
    public static final int hit_3 = 2131558462;
    public static final int light_gray = 2131558463;
    public static final int link_text_material_dark = 2131558464;
    public static final int link_text_material_light = 2131558465;
    public static final int material_blue_grey_800 = 2131558466;
    public static final int material_blue_grey_900 = 2131558467;
    public static final int material_blue_grey_950 = 2131558468;
    public static final int material_deep_teal_200 = 2131558469;
    public static final int material_deep_teal_500 = 2131558470;
    public static final int nav_normal = 2131558471;
    public static final int orange = 2131558472;
    public static final int primary_dark_material_dark = 2131558473;
    public static final int primary_dark_material_light = 2131558474;
    public static final int primary_material_dark = 2131558475;
    public static final int primary_material_light = 2131558476;
    public static final int primary_text_default_material_dark = 2131558477;
    public static final int primary_text_default_material_light = 2131558478;
    public static final int primary_text_disabled_material_dark = 2131558479;
    public static final int primary_text_disabled_material_light = 2131558480;
    public static final int red = 2131558481;
    public static final int ripple_material_dark = 2131558482;
    public static final int ripple_material_light = 2131558483;
    public static final int secondary_text_default_material_dark = 2131558484;
    public static final int secondary_text_default_material_light = 2131558485;
    public static final int secondary_text_disabled_material_dark = 2131558486;
    public static final int secondary_text_disabled_material_light = 2131558487;
    public static final int setting_bg = 2131558488;
    public static final int setting_text_color = 2131558489;
    public static final int switch_thumb_disabled_material_dark = 2131558490;
    public static final int switch_thumb_disabled_material_light = 2131558491;
    /**
     * The pair at 0x91 and 0x92 breaks the low run again: switch_thumb_disabled_material_light
     * above is 0x5B, and switch_thumb_normal_material_dark below continues at 0x5C.
     */
    public static final int switch_thumb_material_dark = 2131558545;
    public static final int switch_thumb_material_light = 2131558546;
    public static final int switch_thumb_normal_material_dark = 2131558492;
    public static final int switch_thumb_normal_material_light = 2131558493;
    public static final int tb_munion_item_force = 2131558494;
    public static final int text_color = 2131558495;
    public static final int transparent = 2131558496;
    public static final int umeng_socialize_color_group = 2131558497;
    public static final int umeng_socialize_comments_bg = 2131558498;
    public static final int umeng_socialize_divider = 2131558499;
    public static final int umeng_socialize_edit_bg = 2131558500;
    public static final int umeng_socialize_grid_divider_line = 2131558501;
    public static final int umeng_socialize_list_item_bgcolor = 2131558502;
    public static final int umeng_socialize_list_item_textcolor = 2131558503;
    public static final int umeng_socialize_text_friends_list = 2131558504;
    public static final int umeng_socialize_text_share_content = 2131558505;
    public static final int umeng_socialize_text_time = 2131558506;
    public static final int umeng_socialize_text_title = 2131558507;
    public static final int umeng_socialize_text_ucenter = 2131558508;
    public static final int umeng_socialize_ucenter_bg = 2131558509;
    public static final int violet = 2131558510;
    /**
     * The vpi__ fields hold entries 0x6F through 0x76, except vpi__dark_theme and vpi__light_theme
     * below, which are 0x93 and 0x94; the double underscore is part of each name and of the
     * resource name it maps to.
     */
    public static final int vpi__background_holo_dark = 2131558511;
    public static final int vpi__background_holo_light = 2131558512;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131558513;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131558514;
    public static final int vpi__bright_foreground_holo_dark = 2131558515;
    public static final int vpi__bright_foreground_holo_light = 2131558516;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131558517;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131558518;
    public static final int vpi__dark_theme = 2131558547;
    public static final int vpi__light_theme = 2131558548;
    /**
     * The wallet_ fields continue the low run from 0x77 to 0x83, but
     * wallet_primary_text_holo_light and wallet_secondary_text_holo_dark take the last two high
     * entries, 0x95 and 0x96.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 2131558519;
    public static final int wallet_bright_foreground_holo_dark = 2131558520;
    public static final int wallet_bright_foreground_holo_light = 2131558521;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131558522;
    public static final int wallet_dim_foreground_holo_dark = 2131558523;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131558524;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131558525;
    public static final int wallet_highlighted_text_holo_dark = 2131558526;
    public static final int wallet_highlighted_text_holo_light = 2131558527;
    public static final int wallet_hint_foreground_holo_dark = 2131558528;
    public static final int wallet_hint_foreground_holo_light = 2131558529;
    public static final int wallet_holo_blue_light = 2131558530;
    public static final int wallet_link_text_light = 2131558531;
    public static final int wallet_primary_text_holo_light = 2131558549;
    public static final int wallet_secondary_text_holo_dark = 2131558550;
    /**
     * white and window_text_bg close the low run at 0x84 and 0x85, and the high block then starts
     * at 0x86 with the second field declared in this class.
     */
    public static final int white = 2131558532;
    public static final int window_text_bg = 2131558533;

    /**
     * Nothing to set up, since every member is static; reading a color ID never needs an instance.
     */
    public R$color() {
    }
}
