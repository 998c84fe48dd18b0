/*
 * Holds integer identifiers for layouts as public static final ints, which callers read by field
 * name. Some fields are set in their declarations, so they are compile-time constants that the
 * Java compiler copies into calling code. The rest get their values in the static block, so
 * callers read them from this class at run time, after it is initialized. The two groups
 * interleave. Together their values count up by one in declaration order from 2130903040 to
 * 2130903064, then continue at 2130903108.
 */
package android.support.v7.appcompat;

public final class R$layout
{
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    public static final int select_dialog_item_material = 2130903108;
    public static final int select_dialog_multichoice_material = 2130903109;
    public static final int select_dialog_singlechoice_material = 2130903110;
    public static final int support_simple_spinner_dropdown_item = 2130903111;

    // Assigned at class initialization, so these are not compile-time constants
    static
    {
        // These values fill the gaps in the declared sequence. For example,
        // abc_action_bar_title_item takes 2130903040, one below the 2130903041 of
        // abc_action_bar_up_container, so each field in the class holds a distinct value.
        abc_action_bar_title_item = 2130903040;
        abc_action_menu_item_layout = 2130903043;
        abc_action_menu_layout = 2130903044;
        abc_action_mode_close_item_material = 2130903046;
        abc_activity_chooser_view_list_item = 2130903048;
        abc_dialog_title_material = 2130903050;
        abc_expanded_menu_layout = 2130903051;
        abc_list_menu_item_checkbox = 2130903052;
        abc_list_menu_item_icon = 2130903053;
        abc_list_menu_item_layout = 2130903054;
        abc_list_menu_item_radio = 2130903055;
        abc_popup_menu_item_layout = 2130903056;
        abc_screen_simple = 2130903058;
        abc_screen_simple_overlay_action_mode = 2130903059;
        abc_screen_toolbar = 2130903060;
    }

    /**
     * Sets no state, and every member is static, so reading the identifiers needs no instance.
     */
    public R$layout()
    {
    }
}
