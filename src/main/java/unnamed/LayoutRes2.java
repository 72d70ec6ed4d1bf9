/*
 * Gathers the layout resource ids of the contact, profile, organization and login screens into one
 * holder of static int constants. Each field is assigned from the R.layout entry of the same name
 * when the class initializes, so the values come from the generated resource table rather than
 * from numbers written here. Several layouts come in more than one versioned form, and each
 * version has its own constant. The caller decides which version a screen inflates.
 */
package unnamed;

/**
 * Layouts of the contact/login screens. The layouts it names live in the shared branch, so every
 * part that builds this class finds them.
 */
public final class LayoutRes2 {
    /**
     * Private constructor keeps the class a pure constant holder with no instances.
     */
    private LayoutRes2() {
    }

    public static final int activity_not_invitations = R.layout.activity_not_invitations;
    public static final int activity_outside_position_edit = R.layout.activity_outside_position_edit;
    public static final int activity_my_qrcode = R.layout.activity_my_qrcode;
    public static final int activity_org_info_privacy_list = R.layout.activity_org_info_privacy_list;
    public static final int activity_no_login_webview = R.layout.activity_no_login_webview;
    public static final int activity_quit_org = R.layout.activity_quit_org;
    /**
     * Reads the same resource as LayoutRes3.actbar_button, so the two constants are equal and
     * either class can be used to reach it.
     */
    public static final int actbar_button = R.layout.actbar_button;
    public static final int activity_dingtalk_account = R.layout.activity_dingtalk_account;
    public static final int action_bar_with_button = R.layout.action_bar_with_button;
    public static final int activity_person_status_setting = R.layout.activity_person_status_setting;
    public static final int activity_person_status_setting_default_item = R.layout.activity_person_status_setting_default_item;
    public static final int activity_person_status_setting_sw_item = R.layout.activity_person_status_setting_sw_item;
    public static final int activity_join_group_request = R.layout.activity_join_group_request;
    public static final int activity_multi_login = R.layout.activity_multi_login;
    /**
     * main_org_fragment_layout and multi_org_fragment_layout further down are distinct resources
     * with distinct ids.
     */
    public static final int main_org_fragment_layout = R.layout.main_org_fragment_layout;
    public static final int fingerprint_auth_dialog = R.layout.fingerprint_auth_dialog;
    /**
     * Reads the same R.layout entry as LayoutRes.footer_loading_view, so both constants hold one
     * id.
     */
    public static final int footer_loading_view = R.layout.footer_loading_view;
    public static final int settings_black_list_fragment = R.layout.settings_black_list_fragment;
    public static final int layout_create_org_add_staff = R.layout.layout_create_org_add_staff;
    public static final int activity_join_team = R.layout.activity_join_team;
    public static final int contact_concern_list_fragment = R.layout.contact_concern_list_fragment;
    public static final int layout_activity_panel = R.layout.layout_activity_panel;
    public static final int activity_send_friend_request = R.layout.activity_send_friend_request;
    public static final int activity_org_apply_form_customize_edit = R.layout.activity_org_apply_form_customize_edit;
    public static final int item_divider = R.layout.item_divider;
    public static final int item_select_result = R.layout.item_select_result;
    public static final int item_select_dept_result = R.layout.item_select_dept_result;
    public static final int fragment_select_contact = R.layout.fragment_select_contact;
    public static final int activity_select_org_scale = R.layout.activity_select_org_scale;
    public static final int select_org_scale_item = R.layout.select_org_scale_item;
    public static final int multi_org_fragment_layout = R.layout.multi_org_fragment_layout;
    public static final int layout_sign_up_third_party = R.layout.layout_sign_up_third_party;
    public static final int activity_match_contact = R.layout.activity_match_contact;
    public static final int activity_profile_selector_city = R.layout.activity_profile_selector_city;
    public static final int layout_profile_select_city_header = R.layout.layout_profile_select_city_header;
    public static final int layout_text_item = R.layout.layout_text_item;
    public static final int qrcode_create_org_v3 = R.layout.qrcode_create_org_v3;
    public static final int activity_name_card_share_room = R.layout.activity_name_card_share_room;
    public static final int activity_label_group_edit = R.layout.activity_label_group_edit;
    /**
     * The plain, _v2 and _v3 guide layouts are distinct resources, and keeping all three lets a
     * screen inflate any of them without touching R directly.
     */
    public static final int activity_mobile_setting_guide = R.layout.activity_mobile_setting_guide;
    public static final int activity_mobile_setting_guide_v2 = R.layout.activity_mobile_setting_guide_v2;
    public static final int activity_mobile_setting_guide_v3 = R.layout.activity_mobile_setting_guide_v3;
    /**
     * The plain and _v2 face-login settings layouts are separate resources with separate ids.
     */
    public static final int activity_face_login_settings = R.layout.activity_face_login_settings;
    public static final int activity_face_login_settings_v2 = R.layout.activity_face_login_settings_v2;
    public static final int activity_report_loss = R.layout.activity_report_loss;
    public static final int activity_my_orgs = R.layout.activity_my_orgs;
    public static final int layout_item_organization = R.layout.layout_item_organization;
    /**
     * Profile layouts _v3 and _v4 are two resources, and neither constant aliases the other.
     */
    public static final int activity_my_profile_v3 = R.layout.activity_my_profile_v3;
    public static final int activity_my_profile_v4 = R.layout.activity_my_profile_v4;
    public static final int activity_select_connection = R.layout.activity_select_connection;
    public static final int fragment_org_manager_score = R.layout.fragment_org_manager_score;
    public static final int manager_org_custom_title = R.layout.manager_org_custom_title;
    public static final int fragment_org_circle = R.layout.fragment_org_circle;
    public static final int layout_phone_auth_activity = R.layout.layout_phone_auth_activity;
    public static final int dialog_input_old_pwd = R.layout.dialog_input_old_pwd;
    public static final int activity_new_friends_v2 = R.layout.activity_new_friends_v2;
    /**
     * Last of the general block; the motion-avatar layouts below form a separate group.
     */
    public static final int friend_fragment_with_searchbar = R.layout.friend_fragment_with_searchbar;

    /**
     * The motion-avatar entry comes in two forms, and the _v2 constant holds a different id from
     * the plain one.
     */
    public static final int activity_motion_avatar_entry = R.layout.activity_motion_avatar_entry;
    public static final int activity_motion_avatar_entry_v2 = R.layout.activity_motion_avatar_entry_v2;
    public static final int activity_motion_avatar_text_image = R.layout.activity_motion_avatar_text_image;
    /**
     * The step-one layout exists as plain and _v2, while step three below has a single form.
     */
    public static final int fragment_motion_avatar_make_step1 = R.layout.fragment_motion_avatar_make_step1;
    public static final int fragment_motion_avatar_make_step1_v2 = R.layout.fragment_motion_avatar_make_step1_v2;
    public static final int fragment_motion_avatar_make_step3 = R.layout.fragment_motion_avatar_make_step3;
    public static final int item_style_preset_chip = R.layout.item_style_preset_chip;
    // working status detail
    public static final int activity_working_status_edit = R.layout.activity_working_status_edit;
    // organization profile
    public static final int activity_my_organization_profile = R.layout.activity_my_organization_profile;
    /**
     * The plain and _v2 organization profile layouts are kept as distinct ids, followed by the
     * admin action layout.
     */
    public static final int activity_my_organization_profile_v2 = R.layout.activity_my_organization_profile_v2;
    public static final int main_admin_action_layout = R.layout.main_admin_action_layout;
}
