/*
 * Defines int identifiers for string resources as public static final fields, with no methods. Of
 * the 29 fields, 17 hold constants in their declarations and 12 are blank finals assigned in the
 * static initializer. In declaration order, the values strictly ascend from 2131886087 to
 * 2131886549.
 */
package app.resources;

public final class StringIds {
    public static final int abc_action_bar_home_description = 2131886087;
    /**
     * Blank final set to 2131886088 in the static block, between the inline constants 2131886087
     * and 2131886089. Callers read it at run time, so changing its value there needs no
     * recompilation of those callers, unlike the inline fields.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131886089;
    public static final int abc_action_mode_done = 2131886090;
    public static final int abc_activity_chooser_view_see_all = 2131886091;
    public static final int abc_activitychooserview_choose_application = 2131886092;
    public static final int abc_capital_off = 2131886093;
    public static final int abc_capital_on = 2131886094;
    /**
     * Starts a run of ten consecutive blank finals, 2131886095 through 2131886104, all assigned in
     * the static block.
     */
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131886105;
    public static final int abc_searchview_description_clear = 2131886106;
    public static final int abc_searchview_description_query = 2131886107;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131886109;
    public static final int abc_searchview_description_voice = 2131886110;
    public static final int abc_shareactionprovider_share_with = 2131886111;
    public static final int abc_shareactionprovider_share_with_application = 2131886112;
    public static final int abc_toolbar_collapse_description = 2131886113;
    /**
     * The sequence jumps here from 2131886113 to 2131886514, and again to 2131886549 for the last
     * field, so IDs are not dense after abc_toolbar_collapse_description.
     */
    public static final int search_menu_title = 2131886514;
    public static final int status_bar_notification_info_overflow = 2131886549;

    static {
        abc_action_bar_up_description = 2131886088;
        abc_menu_alt_shortcut_label = 2131886095;
        abc_menu_ctrl_shortcut_label = 2131886096;
        abc_menu_delete_shortcut_label = 2131886097;
        abc_menu_enter_shortcut_label = 2131886098;
        abc_menu_function_shortcut_label = 2131886099;
        abc_menu_meta_shortcut_label = 2131886100;
        abc_menu_shift_shortcut_label = 2131886101;
        abc_menu_space_shortcut_label = 2131886102;
        abc_menu_sym_shortcut_label = 2131886103;
        abc_prepend_shortcut_label = 2131886104;
        // Last of the twelve assignments. Like the rest, it follows declaration order, so
        // 2131886108 slots between the inline values 2131886107 and 2131886109.
        abc_searchview_description_search = 2131886108;
    }
}
