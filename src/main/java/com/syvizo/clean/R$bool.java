/*
 * Identifiers for boolean resources, read with Resources.getBoolean(id); every value shares type
 * byte 0x0A.
 */
package com.syvizo.clean;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131361794;
    /**
     * Numbering does not follow declaration order: this field holds entry 0 (2131361792,
     * 0x7F0A0000), while the field above it is entry 2.
     */
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131361792;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131361795;
    public static final int abc_config_actionMenuItemAllCaps = 2131361796;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131361793;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131361797;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131361798;
    public static final int default_circle_indicator_centered = 2131361799;
    public static final int default_circle_indicator_snap = 2131361800;

    public R$bool() {
    }
}
