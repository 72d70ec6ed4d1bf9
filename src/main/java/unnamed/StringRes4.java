package unnamed;

/**
 * Strings of the contact/login screens, defined in res/values/holders_06.xml (shared).
 */
public final class StringRes4 {
    private StringRes4() {
    }

    public static final int not_invitation_text_moblie = R.string.not_invitation_text_moblie;
    public static final int not_invitation_text_tips = R.string.not_invitation_text_tips;
    public static final int dt_contact_department_outside_position = R.string.dt_contact_department_outside_position;
    public static final int finish = R.string.finish;
    public static final int dt_setting_outside_display_identify = R.string.dt_setting_outside_display_identify;
    public static final int dt_setting_my_org_info_privacy = R.string.dt_setting_my_org_info_privacy;
    public static final int dt_setting_privacy_only_friend_and_workmate = R.string.dt_setting_privacy_only_friend_and_workmate;
    public static final int dt_setting_privacy_only_friend = R.string.dt_setting_privacy_only_friend;
    public static final int dt_user_common_error_param_invalid = R.string.dt_user_common_error_param_invalid;
    public static final int quit_org_enterprise = R.string.quit_org_enterprise;
    public static final int add_reason_max = R.string.add_reason_max;
    public static final int quit_org_reason2_v2 = R.string.quit_org_reason2_v2;
    public static final int quit_org_reason3_v2 = R.string.quit_org_reason3_v2;
    public static final int quit_org_reason4_v2 = R.string.quit_org_reason4_v2;
    public static final int sure = R.string.sure;
    public static final int quit_org_choose = R.string.quit_org_choose;
    public static final int dt_user_organization_profile_exit_ensure_message = R.string.dt_user_organization_profile_exit_ensure_message;
    public static final int dt_user_organization_quit = R.string.dt_user_organization_quit;
    public static final int cancel = R.string.cancel;
    public static final int dingtalk_account_label = R.string.dingtalk_account_label;
    public static final int app_name = R.string.app_name;
    public static final int dingtalk_account_suffix = R.string.dingtalk_account_suffix;
    public static final int save = R.string.save;
    public static final int dingtalk_account_check = R.string.dingtalk_account_check;
    public static final int dingtalk_account_confirm = R.string.dingtalk_account_confirm;
    public static final int server_down = R.string.server_down;
    public static final int guide_more = R.string.guide_more;
    public static final int ios_join_group_list_clear = R.string.ios_join_group_list_clear;
    public static final int load_error_retry = R.string.load_error_retry;
    public static final int ios_join_group_list_empty = R.string.ios_join_group_list_empty;
    public static final int ios_join_group_list_confirm_clear = R.string.ios_join_group_list_confirm_clear;
    public static final int dt_join_group_request_cleared = R.string.dt_join_group_request_cleared;
    public static final int dt_login_auth_fingerprint_failed = R.string.dt_login_auth_fingerprint_failed;
    public static final int dt_login_auth_fingerprint_loading = R.string.dt_login_auth_fingerprint_loading;
    public static final int dt_login_local_auth_fail = R.string.dt_login_local_auth_fail;
    public static final int black_list_empty_desc = R.string.black_list_empty_desc;
    public static final int loading = R.string.loading;
    public static final int add_staff_blank_toast = R.string.add_staff_blank_toast;
    public static final int user_profile_name = R.string.user_profile_name;
    public static final int user_profile_mobile = R.string.user_profile_mobile;
    public static final int dt_contact_job_position = R.string.dt_contact_job_position;
    public static final int manual_add_people_button_save_success_toast = R.string.manual_add_people_button_save_success_toast;
    public static final int jump = R.string.jump;
    public static final int dt_register_find_your_team_by_name = R.string.dt_register_find_your_team_by_name;
    public static final int action_add = R.string.action_add;
    public static final int dt_user_add_attention_footer = R.string.dt_user_add_attention_footer;
    public static final int select_contact_title = R.string.select_contact_title;
    public static final int dt_contact_send_friend_request_title = R.string.dt_contact_send_friend_request_title;
    public static final int dt_contact_send_friend_request_send = R.string.dt_contact_send_friend_request_send;
    public static final int dt_contact_send_friend_request_sent = R.string.dt_contact_send_friend_request_sent;
    public static final int dt_common_not_save = R.string.dt_common_not_save;
    public static final int dt_org_apply_form_edit_confirm = R.string.dt_org_apply_form_edit_confirm;
    public static final int dt_org_apply_form_edit_custom_question = R.string.dt_org_apply_form_edit_custom_question;
    public static final int dt_org_apply_form_edit_not_save_yet_confirm = R.string.dt_org_apply_form_edit_not_save_yet_confirm;
    public static final int dt_org_apply_form_upload_photo_setting = R.string.dt_org_apply_form_upload_photo_setting;
    public static final int dt_choose_kit_dept_hint = R.string.dt_choose_kit_dept_hint;
    public static final int contact_select_user_title = R.string.contact_select_user_title;
    public static final int dt_org_create_scale = R.string.dt_org_create_scale;
    public static final int dt_accessibility_selected = R.string.dt_accessibility_selected;
    public static final int user_profile_org_tip = R.string.user_profile_org_tip;
    public static final int user_profile_crm_tip = R.string.user_profile_crm_tip;
    public static final int dt_third_party_login_method = R.string.dt_third_party_login_method;
    public static final int ding_icons_Me_L_outlined = R.string.ding_icons_Me_L_outlined;
    public static final int dt_third_party_login_normal = R.string.dt_third_party_login_normal;
    public static final int dt_multiple_language_login = R.string.dt_multiple_language_login;
    public static final int dt_login_locale_names = R.string.dt_login_locale_names;
    public static final int dt_login_register = R.string.dt_login_register;
    public static final int dt_login_more = R.string.dt_login_more;
    public static final int match_cancle_tips = R.string.match_cancle_tips;
    public static final int selected_city_title = R.string.selected_city_title;
    public static final int dt_all_regions = R.string.dt_all_regions;
    public static final int dt_createteam_add_member_qrcode_refresh_failure = R.string.dt_createteam_add_member_qrcode_refresh_failure;
    public static final int icon_add = R.string.icon_add;
    public static final int icon_search = R.string.icon_search;
    public static final int global_search = R.string.global_search;
    public static final int dt_robot_add_robot_to_group = R.string.dt_robot_add_robot_to_group;
    public static final int dt_user_connection_my_connection = R.string.dt_user_connection_my_connection;
    public static final int dt_external_contact_label_group = R.string.dt_external_contact_label_group;
    public static final int dt_external_contact_add_label = R.string.dt_external_contact_add_label;
    public static final int dt_external_contact_label_group_name_hint = R.string.dt_external_contact_label_group_name_hint;
    public static final int dt_external_contact_add_label_hint = R.string.dt_external_contact_add_label_hint;
    public static final int dt_external_contact_delete_one_label_confirm = R.string.dt_external_contact_delete_one_label_confirm;
    public static final int dt_external_contact_delete_label_confirm = R.string.dt_external_contact_delete_label_confirm;
}
