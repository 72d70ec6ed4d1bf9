package unnamed;

/**
 * StringIds: string resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class StringIds {
    private StringIds() {
    }

    // part 07
    public static final int one_guide_page1_title = R.string.one_guide_page1_title;
    public static final int one_guide_page1_desc = R.string.one_guide_page1_desc;
    public static final int one_guide_page3_title = R.string.one_guide_page3_title;
    public static final int one_guide_page3_desc = R.string.one_guide_page3_desc;
    public static final int one_guide_im_tab_title = R.string.one_guide_im_tab_title;
    public static final int one_guide_im_tab_desc = R.string.one_guide_im_tab_desc;

    // part 12
    public static final int cspace_create_folder_empty = R.string.cspace_create_folder_empty;
    public static final int cspace_create_folder_hint = R.string.cspace_create_folder_hint;
    public static final int cspace_create_folder_name_same = R.string.cspace_create_folder_name_same;
    public static final int cspace_createfolder_error = R.string.cspace_createfolder_error;
    public static final int cspace_save_error = R.string.cspace_save_error;
    public static final int dt_cspace_cf_rename_no_auth_tip = R.string.dt_cspace_cf_rename_no_auth_tip;
    public static final int dt_cspace_co_folder_rename = R.string.dt_cspace_co_folder_rename;
    public static final int dt_cspace_empty_name_tip = R.string.dt_cspace_empty_name_tip;
    public static final int dt_cspace_fail_tip = R.string.dt_cspace_fail_tip;
    public static final int dt_cspace_invalid_param_tip = R.string.dt_cspace_invalid_param_tip;
    public static final int dt_global_tag_history_favorites = R.string.dt_global_tag_history_favorites;
    public static final int dt_space_me_chat_name = R.string.dt_space_me_chat_name;
    public static final int dt_space_me_chat_tips = R.string.dt_space_me_chat_tips;
    public static final int favorite_list_title = R.string.favorite_list_title;
    public static final int icon_search = R.string.icon_search;
    public static final int network_error = R.string.network_error;
    public static final int search = R.string.search;
    public static final int search_type_app = R.string.search_type_app;
    public static final int search_type_audio = R.string.search_type_audio;
    public static final int search_type_doc = R.string.search_type_doc;
    public static final int search_type_image = R.string.search_type_image;
    public static final int search_type_other = R.string.search_type_other;
    public static final int search_type_video = R.string.search_type_video;
    public static final int search_type_zip = R.string.search_type_zip;
    public static final int space_op_create_folder = R.string.space_op_create_folder;
    public static final int sure = R.string.sure;

    // part 03
    public static final int dt_flash_minutes_request_fail = R.string.dt_flash_minutes_request_fail;

    // part 08
    public static final int load_error_retry = R.string.load_error_retry;
    public static final int loading = R.string.loading;

    // part 09
    public static final int dt_dinger_wifi_link_request_limit_tips = R.string.dt_dinger_wifi_link_request_limit_tips;
    public static final int dt_dinger_wifi_unavailable_tip = R.string.dt_dinger_wifi_unavailable_tip;
    public static final int dt_dinger_connect_device_ap_failed = R.string.dt_dinger_connect_device_ap_failed;
    // part 11
    public static final int ding_icons_Bizcall_TelephoneMeeting_L_outlined = R.string.ding_icons_Bizcall_TelephoneMeeting_L_outlined;
    public static final int dt_conference_bizcall_name_dailPad = R.string.dt_conference_bizcall_name_dailPad;
    public static final int dt_conference_bizcall_employee_free = R.string.dt_conference_bizcall_employee_free;
    public static final int TL_meeting_new_dingtalk_48 = R.string.TL_meeting_new_dingtalk_48;
    public static final int dt_conference_international_call_name = R.string.dt_conference_international_call_name;
    public static final int ding_icons_CellPhone_L_outlined = R.string.ding_icons_CellPhone_L_outlined;
    public static final int dt_conference_single_normalcall = R.string.dt_conference_single_normalcall;
    public static final int dt_conference_call_each_other_free = R.string.dt_conference_call_each_other_free;
    public static final int ding_icons_Voice_L_outlined = R.string.ding_icons_Voice_L_outlined;
    public static final int ding_icons_Call_L_outlined = R.string.ding_icons_Call_L_outlined;
    public static final int ding_icons_VideoMeeting_L_outlined = R.string.ding_icons_VideoMeeting_L_outlined;
    public static final int ding_icons_VideoCall_L_outlined = R.string.ding_icons_VideoCall_L_outlined;
    public static final int dt_conference_start_btntitle_voipconf = R.string.dt_conference_start_btntitle_voipconf;
    public static final int dt_conf_callselect_btn_make_call = R.string.dt_conf_callselect_btn_make_call;

    // part 02
    public static final int dt_conf_group_photo_detail_footer = R.string.dt_conf_group_photo_detail_footer;
    public static final int app_name = R.string.app_name;
}
