/*
 * Table of int ids kept as named constants, with no logic. The values rise strictly in declaration
 * order with no repeats, and they skip some numbers, for example 2131820593 to 2131820596. Every
 * field except restart_app is a compile-time constant, so javac copies its value into each class
 * that reads it. A changed value takes effect in such a class only after that class is recompiled.
 */
package com.pelrano.baseads;

public final class StringIds {
  /**
   * The 27 fields with the abc_ prefix run consecutively from 2131820567 to 2131820593 without a
   * gap.
   */
  public static final int abc_action_bar_home_description = 2131820567;
  
  public static final int abc_action_bar_up_description = 2131820568;
  
  public static final int abc_action_menu_overflow_description = 2131820569;
  
  public static final int abc_action_mode_done = 2131820570;
  
  public static final int abc_activity_chooser_view_see_all = 2131820571;
  
  public static final int abc_activitychooserview_choose_application = 2131820572;
  
  public static final int abc_capital_off = 2131820573;
  
  public static final int abc_capital_on = 2131820574;
  
  public static final int abc_menu_alt_shortcut_label = 2131820575;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131820576;
  
  public static final int abc_menu_delete_shortcut_label = 2131820577;
  
  public static final int abc_menu_enter_shortcut_label = 2131820578;
  
  public static final int abc_menu_function_shortcut_label = 2131820579;
  
  public static final int abc_menu_meta_shortcut_label = 2131820580;
  
  public static final int abc_menu_shift_shortcut_label = 2131820581;
  
  public static final int abc_menu_space_shortcut_label = 2131820582;
  
  public static final int abc_menu_sym_shortcut_label = 2131820583;
  
  public static final int abc_prepend_shortcut_label = 2131820584;
  
  public static final int abc_search_hint = 2131820585;
  
  public static final int abc_searchview_description_clear = 2131820586;
  
  public static final int abc_searchview_description_query = 2131820587;
  
  public static final int abc_searchview_description_search = 2131820588;
  
  public static final int abc_searchview_description_submit = 2131820589;
  
  public static final int abc_searchview_description_voice = 2131820590;
  
  public static final int abc_shareactionprovider_share_with = 2131820591;
  
  public static final int abc_shareactionprovider_share_with_application = 2131820592;
  
  public static final int abc_toolbar_collapse_description = 2131820593;
  
  public static final int ad_attribution = 2131820596;
  
  public static final int app_name = 2131820610;
  
  public static final int close_app = 2131820681;
  
  /**
   * The common_ group takes eighteen consecutive values, 2131820683 through 2131820700.
   */
  public static final int common_google_play_services_enable_button = 2131820683;
  
  public static final int common_google_play_services_enable_text = 2131820684;
  
  public static final int common_google_play_services_enable_title = 2131820685;
  
  public static final int common_google_play_services_install_button = 2131820686;
  
  public static final int common_google_play_services_install_text = 2131820687;
  
  public static final int common_google_play_services_install_title = 2131820688;
  
  public static final int common_google_play_services_notification_channel_name = 2131820689;
  
  public static final int common_google_play_services_notification_ticker = 2131820690;
  
  public static final int common_google_play_services_unknown_issue = 2131820691;
  
  public static final int common_google_play_services_unsupported_text = 2131820692;
  
  public static final int common_google_play_services_update_button = 2131820693;
  
  public static final int common_google_play_services_update_text = 2131820694;
  
  public static final int common_google_play_services_update_title = 2131820695;
  
  public static final int common_google_play_services_updating_text = 2131820696;
  
  public static final int common_google_play_services_wear_update_text = 2131820697;
  
  public static final int common_open_on_phone = 2131820698;
  
  public static final int common_signin_button_text = 2131820699;
  
  public static final int common_signin_button_text_long = 2131820700;
  
  /**
   * crash_background_thread and crash_main_thread are adjacent at 2131820727 and 2131820728, while
   * crash_with_delay skips to 2131820730.
   */
  public static final int crash_background_thread = 2131820727;
  
  public static final int crash_main_thread = 2131820728;
  
  public static final int crash_with_delay = 2131820730;
  
  /**
   * The nine customactivityoncrash_ fields are consecutive, 2131820746 to 2131820754.
   */
  public static final int customactivityoncrash_error_activity_close_app = 2131820746;
  
  public static final int customactivityoncrash_error_activity_error_details = 2131820747;
  
  public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131820748;
  
  public static final int customactivityoncrash_error_activity_error_details_close = 2131820749;
  
  public static final int customactivityoncrash_error_activity_error_details_copied = 2131820750;
  
  public static final int customactivityoncrash_error_activity_error_details_copy = 2131820751;
  
  public static final int customactivityoncrash_error_activity_error_details_title = 2131820752;
  
  public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131820753;
  
  public static final int customactivityoncrash_error_activity_restart_app = 2131820754;
  
  public static final int default_web_client_id = 2131820761;
  
  public static final int error_details = 2131820790;
  
  public static final int error_occurred = 2131820794;
  
  public static final int error_title = 2131820798;
  
  public static final int fcm_fallback_notification_channel_label = 2131820833;
  
  public static final int gcm_defaultSenderId = 2131820844;
  
  /**
   * google_api_key through google_storage_bucket take four consecutive values, 2131820849 to
   * 2131820852.
   */
  public static final int google_api_key = 2131820849;
  
  public static final int google_app_id = 2131820850;
  
  public static final int google_crash_reporting_api_key = 2131820851;
  
  public static final int google_storage_bucket = 2131820852;
  
  public static final int hello = 2131820854;
  
  /**
   * The seven offline_ fields run consecutively from 2131821015 to 2131821021.
   */
  public static final int offline_notification_text = 2131821015;
  
  public static final int offline_notification_title = 2131821016;
  
  public static final int offline_opt_in_confirm = 2131821017;
  
  public static final int offline_opt_in_confirmation = 2131821018;
  
  public static final int offline_opt_in_decline = 2131821019;
  
  public static final int offline_opt_in_message = 2131821020;
  
  public static final int offline_opt_in_title = 2131821021;
  
  public static final int project_id = 2131821060;
  
  /**
   * This field is declared blank and assigned in the static block, so unlike its neighbours it is
   * not a constant variable. Readers load it at run time instead of inlining it, and it cannot be
   * used as a switch case label.
   */
  public static final int restart_app;
  
  /**
   * s1 to s7 take seven consecutive values, 2131821112 through 2131821118.
   */
  public static final int s1 = 2131821112;
  
  public static final int s2 = 2131821113;
  
  public static final int s3 = 2131821114;
  
  public static final int s4 = 2131821115;
  
  public static final int s5 = 2131821116;
  
  public static final int s6 = 2131821117;
  
  public static final int s7 = 2131821118;
  
  public static final int search_menu_title = 2131821126;
  
  public static final int status_bar_notification_info_overflow = 2131821180;
  
  public static final int unknown_exception = 2131821235;
  
  static {
    // This runs once when the class initializes. Because restart_app is a blank final, it must be
    // assigned exactly once here or compilation fails.
    restart_app = 2131821101;
  }
}
