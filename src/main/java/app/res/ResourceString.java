/*
 * Gives each name a fixed int as a compile-time constant that callers read by name. Since javac
 * inlines the literal into each caller, an edit here needs those callers rebuilt. All values share
 * the upper half 0x7f11, and they rise in the same order as the alphabetically sorted names.
 */
package app.res;

public final class ResourceString {
   /**
    * The first value, 0x7f110017, is 2131820567 in decimal. From here to 0x7f110031, each value is
    * one above the previous one.
    */
   public final static int abc_action_bar_home_description = 0x7f110017;
   public final static int abc_action_bar_up_description = 0x7f110018;
   public final static int abc_action_menu_overflow_description = 0x7f110019;
   public final static int abc_action_mode_done = 0x7f11001a;
   public final static int abc_activity_chooser_view_see_all = 0x7f11001b;
   public final static int abc_activitychooserview_choose_application = 0x7f11001c;
   public final static int abc_capital_off = 0x7f11001d;
   public final static int abc_capital_on = 0x7f11001e;
   public final static int abc_menu_alt_shortcut_label = 0x7f11001f;
   public final static int abc_menu_ctrl_shortcut_label = 0x7f110020;
   public final static int abc_menu_delete_shortcut_label = 0x7f110021;
   public final static int abc_menu_enter_shortcut_label = 0x7f110022;
   public final static int abc_menu_function_shortcut_label = 0x7f110023;
   public final static int abc_menu_meta_shortcut_label = 0x7f110024;
   public final static int abc_menu_shift_shortcut_label = 0x7f110025;
   public final static int abc_menu_space_shortcut_label = 0x7f110026;
   public final static int abc_menu_sym_shortcut_label = 0x7f110027;
   public final static int abc_prepend_shortcut_label = 0x7f110028;
   public final static int abc_search_hint = 0x7f110029;
   public final static int abc_searchview_description_clear = 0x7f11002a;
   public final static int abc_searchview_description_query = 0x7f11002b;
   public final static int abc_searchview_description_search = 0x7f11002c;
   public final static int abc_searchview_description_submit = 0x7f11002d;
   public final static int abc_searchview_description_voice = 0x7f11002e;
   public final static int abc_shareactionprovider_share_with = 0x7f11002f;
   public final static int abc_shareactionprovider_share_with_application = 0x7f110030;
   public final static int abc_toolbar_collapse_description = 0x7f110031;
   /**
    * The last two values break the run, jumping first to 0x7f110246 and then to 0x7f11027c. A
    * value in this class therefore cannot be derived from its position in the list.
    */
   public final static int search_menu_title = 0x7f110246;
   public final static int status_bar_notification_info_overflow = 0x7f11027c;
}
