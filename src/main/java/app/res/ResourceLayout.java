/*
 * Gives each name a fixed int as a compile-time constant, in a final class with no methods. Users
 * read a value by name, and javac inlines the literal into every class that references it. All
 * values share the upper half 0x7f0d, which differs from the 0x7f08 and 0x7f11 used by the two
 * sibling classes, so no number appears in more than one of them.
 */
package app.res;

public final class ResourceLayout {
   /**
    * This first value is 0x7f0d0000, or 2131558400 in decimal. Its low half is zero, so the value
    * is just the shared upper half.
    */
   public final static int abc_action_bar_title_item = 0x7f0d0000;
   public final static int abc_action_bar_up_container = 0x7f0d0001;
   public final static int abc_action_menu_item_layout = 0x7f0d0002;
   public final static int abc_action_menu_layout = 0x7f0d0003;
   public final static int abc_action_mode_bar = 0x7f0d0004;
   public final static int abc_action_mode_close_item_material = 0x7f0d0005;
   public final static int abc_activity_chooser_view = 0x7f0d0006;
   public final static int abc_activity_chooser_view_list_item = 0x7f0d0007;
   public final static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
   public final static int abc_alert_dialog_material = 0x7f0d0009;
   public final static int abc_alert_dialog_title_material = 0x7f0d000a;
   public final static int abc_cascading_menu_item_layout = 0x7f0d000b;
   public final static int abc_dialog_title_material = 0x7f0d000c;
   public final static int abc_expanded_menu_layout = 0x7f0d000d;
   public final static int abc_list_menu_item_checkbox = 0x7f0d000e;
   public final static int abc_list_menu_item_icon = 0x7f0d000f;
   public final static int abc_list_menu_item_layout = 0x7f0d0010;
   public final static int abc_list_menu_item_radio = 0x7f0d0011;
   public final static int abc_popup_menu_header_item_layout = 0x7f0d0012;
   public final static int abc_popup_menu_item_layout = 0x7f0d0013;
   public final static int abc_screen_content_include = 0x7f0d0014;
   public final static int abc_screen_simple = 0x7f0d0015;
   public final static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
   public final static int abc_screen_toolbar = 0x7f0d0017;
   public final static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
   public final static int abc_search_view = 0x7f0d0019;
   public final static int abc_select_dialog_material = 0x7f0d001a;
   public final static int abc_tooltip = 0x7f0d001b;
   /**
    * The values run without a gap from 0x7f0d0000 to 0x7f0d001b and then jump to 0x7f0d002a here.
    * They jump again to 0x7f0d0086 and from 0x7f0d008b to 0x7f0d008f, so only the name gives a
    * reliable value.
    */
   public final static int custom_dialog = 0x7f0d002a;
   public final static int notification_action = 0x7f0d0086;
   public final static int notification_action_tombstone = 0x7f0d0087;
   public final static int notification_template_custom_big = 0x7f0d0088;
   public final static int notification_template_icon_group = 0x7f0d0089;
   public final static int notification_template_part_chronometer = 0x7f0d008a;
   public final static int notification_template_part_time = 0x7f0d008b;
   public final static int select_dialog_item_material = 0x7f0d008f;
   public final static int select_dialog_multichoice_material = 0x7f0d0090;
   public final static int select_dialog_singlechoice_material = 0x7f0d0091;
   public final static int support_simple_spinner_dropdown_item = 0x7f0d0092;
}
