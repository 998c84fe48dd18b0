/*
 * Holds integer identifiers for strings as public static final ints. Most are set in their
 * declarations and are compile-time constants inlined into callers, while three are assigned in
 * the static block and read from this class at run time. Values need not follow declaration order:
 * abc_action_bar_home_description_format is 2131165254 though it sits between 2131165184 and
 * 2131165186.
 */
package android.support.v7.appcompat;

public final class R$string
{
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165254;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165255;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131165186;
    public static final int abc_action_mode_done = 2131165187;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_search_hint = 2131165256;
    public static final int abc_searchview_description_clear = 2131165190;
    public static final int abc_searchview_description_query = 2131165191;
    public static final int abc_searchview_description_search = 2131165192;
    public static final int abc_searchview_description_submit = 2131165193;
    public static final int abc_searchview_description_voice = 2131165194;
    public static final int abc_shareactionprovider_share_with = 2131165195;
    public static final int abc_shareactionprovider_share_with_application = 2131165196;
    public static final int abc_toolbar_collapse_description = 2131165257;

    // Assigned at class initialization, so these are not compile-time constants
    static
    {
        // These three take 2131165185, 2131165188 and 2131165189, filling the gaps left around the
        // constants 2131165184, 2131165186 and 2131165187.
        abc_action_bar_up_description = 2131165185;
        abc_activity_chooser_view_see_all = 2131165188;
        abc_activitychooserview_choose_application = 2131165189;
    }

    public R$string()
    {
    }
}
