/*
 * Gives each dimension resource its int identifier for calls such as Resources.getDimension(id),
 * which returns a float in pixels, or getDimensionPixelSize(id) and getDimensionPixelOffset(id),
 * which return ints. The pixel amount comes from the resource table for the current density and
 * configuration, not from these numbers. Every value has type byte 0x08, so 2131230720 unpacks as
 * 0x7F080000. The entries are compile-time constants copied into the classes that read them, so
 * they must stay in step with the packaged resources.
 */
package com.syvizo.clean;

public final class R$dimen {
    /**
     * The first declared field is entry 0x0C (2131230732), and the next one is entry 0x01, so
     * neighbours in this list are not neighbours in value.
     */
    public static final int abc_action_bar_content_inset_material = 2131230732;
    public static final int abc_action_bar_default_height_material = 2131230721;
    public static final int abc_action_bar_default_padding_material = 2131230722;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230736;
    public static final int abc_action_bar_navigation_padding_start_material = 2131230733;
    public static final int abc_action_bar_overflow_padding_end_material = 2131230734;
    public static final int abc_action_bar_overflow_padding_start_material = 2131230737;
    public static final int abc_action_bar_progress_bar_size = 2131230723;
    /**
     * From here the values climb by one per field in declaration order, starting at entry 0x12
     * (2131230738) and passing over only the fields whose entries lie below 0x12.
     */
    public static final int abc_action_bar_stacked_max_height = 2131230738;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230739;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230740;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230741;
    public static final int abc_action_button_min_height_material = 2131230742;
    public static final int abc_action_button_min_width_material = 2131230743;
    public static final int abc_action_button_min_width_overflow_material = 2131230744;
    /**
     * Entry 0 of this type, 2131230720, sits here in the middle of the list rather than at its
     * top.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131230720;
    public static final int abc_button_inset_horizontal_material = 2131230745;
    public static final int abc_button_inset_vertical_material = 2131230746;
    public static final int abc_button_padding_horizontal_material = 2131230747;
    public static final int abc_button_padding_vertical_material = 2131230748;
    /**
     * This field holds entry 0x06 and abc_search_view_text_min_width holds 0x07; both belong to
     * the low group scattered through the list.
     */
    public static final int abc_config_prefDialogWidth = 2131230726;
    public static final int abc_control_corner_material = 2131230749;
    public static final int abc_control_inset_material = 2131230750;
    public static final int abc_control_padding_material = 2131230751;
    public static final int abc_dialog_list_padding_vertical_material = 2131230752;
    public static final int abc_dialog_min_width_major = 2131230753;
    public static final int abc_dialog_min_width_minor = 2131230754;
    public static final int abc_dialog_padding_material = 2131230755;
    public static final int abc_dialog_padding_top_material = 2131230756;
    public static final int abc_disabled_alpha_material_dark = 2131230757;
    public static final int abc_disabled_alpha_material_light = 2131230758;
    public static final int abc_dropdownitem_icon_width = 2131230759;
    public static final int abc_dropdownitem_text_padding_left = 2131230760;
    public static final int abc_dropdownitem_text_padding_right = 2131230761;
    public static final int abc_edit_text_inset_bottom_material = 2131230762;
    public static final int abc_edit_text_inset_horizontal_material = 2131230763;
    public static final int abc_edit_text_inset_top_material = 2131230764;
    public static final int abc_floating_window_z = 2131230765;
    public static final int abc_list_item_padding_horizontal_material = 2131230766;
    public static final int abc_panel_menu_list_width = 2131230767;
    public static final int abc_search_view_preferred_width = 2131230768;
    public static final int abc_search_view_text_min_width = 2131230727;
    /**
     * abc_switch_padding is entry 0x0F, between the action bar paddings at 0x0E and 0x10 in value
     * but far from them in the list.
     */
    public static final int abc_switch_padding = 2131230735;
    public static final int abc_text_size_body_1_material = 2131230769;
    public static final int abc_text_size_body_2_material = 2131230770;
    public static final int abc_text_size_button_material = 2131230771;
    public static final int abc_text_size_caption_material = 2131230772;
    public static final int abc_text_size_display_1_material = 2131230773;
    public static final int abc_text_size_display_2_material = 2131230774;
    public static final int abc_text_size_display_3_material = 2131230775;
    public static final int abc_text_size_display_4_material = 2131230776;
    public static final int abc_text_size_headline_material = 2131230777;
    public static final int abc_text_size_large_material = 2131230778;
    public static final int abc_text_size_medium_material = 2131230779;
    public static final int abc_text_size_menu_material = 2131230780;
    public static final int abc_text_size_small_material = 2131230781;
    public static final int abc_text_size_subhead_material = 2131230782;
    /**
     * The two toolbar text sizes are entries 0x04 and 0x05, while the title size declared between
     * them continues the upper run at 0x4F.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131230724;
    public static final int abc_text_size_title_material = 2131230783;
    public static final int abc_text_size_title_material_toolbar = 2131230725;
    public static final int activity_horizontal_margin = 2131230784;
    public static final int activity_vertical_margin = 2131230785;
    public static final int alphabet_size = 2131230786;
    public static final int cardview_compat_inset_shadow = 2131230787;
    public static final int cardview_default_elevation = 2131230788;
    public static final int cardview_default_radius = 2131230789;
    public static final int center_padding_lr = 2131230790;
    public static final int center_padding_tb = 2131230791;
    public static final int checkbox_height = 2131230792;
    public static final int default_circle_indicator_radius = 2131230793;
    public static final int default_circle_indicator_stroke_width = 2131230794;
    public static final int delete_action_height = 2131230795;
    /**
     * The four dialog_fixed_ fields hold entries 0x08 through 0x0B (2131230728 to 2131230731) and
     * finish the low group of twelve entries, 0x00 to 0x0B; dialog_padding below resumes the
     * ordered run at 0x4C.
     */
    public static final int dialog_fixed_height_major = 2131230728;
    public static final int dialog_fixed_height_minor = 2131230729;
    public static final int dialog_fixed_width_major = 2131230730;
    public static final int dialog_fixed_width_minor = 2131230731;
    public static final int dialog_padding = 2131230796;
    public static final int dip9 = 2131230797;
    public static final int disabled_alpha_material_dark = 2131230798;
    public static final int disabled_alpha_material_light = 2131230799;
    public static final int filter_bar_height = 2131230800;
    public static final int gridview_spacing = 2131230801;
    public static final int horizontal_listview_width = 2131230802;
    public static final int mainfun_bottom_height = 2131230803;
    public static final int mm_up_arrow_margin = 2131230804;
    public static final int nav_button_width = 2131230805;
    public static final int nav_height = 2131230806;
    public static final int setting_item_height = 2131230807;
    public static final int setting_item_left_margin = 2131230808;
    public static final int top_nav_button_width = 2131230809;
    public static final int top_nav_button_width_ = 2131230810;
    public static final int top_nav_button_width_main = 2131230811;
    public static final int umeng_socialize_pad_window_height = 2131230812;
    public static final int umeng_socialize_pad_window_width = 2131230813;
    /**
     * width_screen has the highest value, 2131230814 or entry 0x5E, so the values of this type
     * range from 0x00 to 0x5E.
     */
    public static final int width_screen = 2131230814;

    /**
     * An instance carries no data because every member is static; reading a dimension ID never
     * needs one.
     */
    public R$dimen() {
    }
}
