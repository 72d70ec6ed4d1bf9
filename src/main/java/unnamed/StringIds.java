/*
 * Republishes Android string resource ids as public static int fields of one non-instantiable
 * class. Each field is copied from the R.string entry of the same name when the class is first
 * initialized. A caller that reads StringIds.x gets the same int as R.string.x and hands it to the
 * platform's string lookup. The fields share no state and need no call order.
 */
package unnamed;

/**
 * StringIds: string resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class StringIds {
    /**
     * Only static fields live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private StringIds() {
    }

    /**
     * An int here is a resource id, not text. Context.getString or Resources.getString turns it
     * into the string for the current language and configuration, so the same id can yield
     * different text after a locale change.
     */
    public static final int one_guide_page1_title = R.string.one_guide_page1_title;
    public static final int one_guide_page1_desc = R.string.one_guide_page1_desc;
    public static final int one_guide_page3_title = R.string.one_guide_page3_title;
    public static final int one_guide_page3_desc = R.string.one_guide_page3_desc;
    public static final int one_guide_im_tab_title = R.string.one_guide_im_tab_title;
    public static final int one_guide_im_tab_desc = R.string.one_guide_im_tab_desc;

    /**
     * Each field points at the R.string entry of exactly its own name. Fields with similar names,
     * such as sure and dt_common_sure further down, are therefore separate resources whose text
     * may differ.
     */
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
    /**
     * Entries whose names read like icons, such as this one and the ding_icons_ and TL_ entries
     * below, are still R.string ids. They are read through the same string lookup as any other
     * entry.
     */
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

    /**
     * The right-hand side must name an existing R.string entry. A missing or renamed resource
     * makes this class fail to compile, so a broken reference shows up before run time.
     */
    public static final int dt_flash_minutes_request_fail = R.string.dt_flash_minutes_request_fail;

    /**
     * R ids are generated from the resource set and can change from one build to the next. A value
     * read here should not be persisted and then trusted in a later build, where the same number
     * may name another string.
     */
    public static final int load_error_retry = R.string.load_error_retry;
    public static final int loading = R.string.loading;

    public static final int dt_dinger_wifi_link_request_limit_tips = R.string.dt_dinger_wifi_link_request_limit_tips;
    public static final int dt_dinger_wifi_unavailable_tip = R.string.dt_dinger_wifi_unavailable_tip;
    public static final int dt_dinger_connect_device_ap_failed = R.string.dt_dinger_connect_device_ap_failed;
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

    public static final int dt_conf_group_photo_detail_footer = R.string.dt_conf_group_photo_detail_footer;
    public static final int app_name = R.string.app_name;

    /**
     * A field here is a compile-time constant only when its R.string source is one. Otherwise it
     * cannot serve as a switch case label, and its value is only fixed when this class
     * initializes.
     */
    public static final int and_share = R.string.and_share;
    public static final int ding_icons_Delete_L_outlined = R.string.ding_icons_Delete_L_outlined;
    public static final int ding_icons_OnebyOneForward_L_outlined = R.string.ding_icons_OnebyOneForward_L_outlined;
    public static final int ding_icons_Rename_L_outlined = R.string.ding_icons_Rename_L_outlined;
    public static final int ding_icons_Select_L_outlined = R.string.ding_icons_Select_L_outlined;
    public static final int ding_icons_Share_L_outlined = R.string.ding_icons_Share_L_outlined;
    /**
     * dt_common_delete and dt_common_deleted are two resources. Swapping one for the other changes
     * which text appears.
     */
    public static final int dt_common_cancel = R.string.dt_common_cancel;
    public static final int dt_common_delete = R.string.dt_common_delete;
    public static final int dt_common_deleted = R.string.dt_common_deleted;
    public static final int dt_common_i_know = R.string.dt_common_i_know;
    public static final int dt_common_rename = R.string.dt_common_rename;
    public static final int dt_common_sure = R.string.dt_common_sure;
    public static final int dt_conf_ai_minutes = R.string.dt_conf_ai_minutes;
    public static final int dt_conf_waiting_room_reject = R.string.dt_conf_waiting_room_reject;
    public static final int dt_ding_file_comment_upload_failed = R.string.dt_ding_file_comment_upload_failed;
    public static final int dt_flash_home_remove_upload_failed_content = R.string.dt_flash_home_remove_upload_failed_content;
    public static final int dt_flash_minutes_delete_content = R.string.dt_flash_minutes_delete_content;
    public static final int dt_flash_minutes_delete_fail = R.string.dt_flash_minutes_delete_fail;
    public static final int dt_flash_minutes_delete_multi_confirm_dialog_title = R.string.dt_flash_minutes_delete_multi_confirm_dialog_title;
    public static final int dt_flash_minutes_delete_single_confirm_dialog_title = R.string.dt_flash_minutes_delete_single_confirm_dialog_title;
    public static final int dt_flash_minutes_detail_delete_tip = R.string.dt_flash_minutes_detail_delete_tip;
    public static final int dt_flash_minutes_end_recording_first = R.string.dt_flash_minutes_end_recording_first;
    public static final int dt_flash_minutes_input_title_hint = R.string.dt_flash_minutes_input_title_hint;
    public static final int dt_flash_minutes_no_delete_permission = R.string.dt_flash_minutes_no_delete_permission;
    public static final int dt_flash_minutes_no_edit_permission = R.string.dt_flash_minutes_no_edit_permission;
    public static final int dt_flash_minutes_org_content = R.string.dt_flash_minutes_org_content;
    public static final int dt_flash_minutes_rename_success = R.string.dt_flash_minutes_rename_success;
    public static final int dt_flash_minutes_to_expand = R.string.dt_flash_minutes_to_expand;
    public static final int dt_flash_minutes_to_save = R.string.dt_flash_minutes_to_save;
    public static final int dt_flash_minutes_to_save_fail = R.string.dt_flash_minutes_to_save_fail;
    public static final int dt_flash_minutes_to_save_fail_has_permission = R.string.dt_flash_minutes_to_save_fail_has_permission;
    public static final int dt_flash_minutes_to_save_fail_no_permission = R.string.dt_flash_minutes_to_save_fail_no_permission;
    public static final int dt_flash_minutes_to_save_success = R.string.dt_flash_minutes_to_save_success;
    public static final int dt_im_trans_multiple = R.string.dt_im_trans_multiple;

    /**
     * The fields are public and final, so callers cannot reassign them. Reading one does nothing
     * beyond triggering this class's one-time static initialization.
     */
    public static final int dt_minutes_recognize_all_speakers_direction = R.string.dt_minutes_recognize_all_speakers_direction;
    public static final int ding_icons_DingTalkAI_L_outlined = R.string.ding_icons_DingTalkAI_L_outlined;
    public static final int ding_icons_More_L_outlined = R.string.ding_icons_More_L_outlined;
    public static final int ding_icons_UploadDownload_L_outlined = R.string.ding_icons_UploadDownload_L_outlined;

    public static final int ding_icons_SmallArrowUp_outlined = R.string.ding_icons_SmallArrowUp_outlined;
    public static final int ding_icons_SmallArrowDown_outlined = R.string.ding_icons_SmallArrowDown_outlined;
    public static final int dt_share_app_not_installed = R.string.dt_share_app_not_installed;
    public static final int dt_flash_minutes_select_max_tips = R.string.dt_flash_minutes_select_max_tips;
    public static final int dt_flash_home_uploading_file_tips = R.string.dt_flash_home_uploading_file_tips;

    public static final int dt_minutes_detail_text_waiting_available_tips = R.string.dt_minutes_detail_text_waiting_available_tips;
    public static final int dt_flash_voice_print_capture_success_from_detail = R.string.dt_flash_voice_print_capture_success_from_detail;
    public static final int dt_flash_minutes_translate_unavailable_tips = R.string.dt_flash_minutes_translate_unavailable_tips;
    // detail page
    public static final int dt_flash_replace_translate_not_support = R.string.dt_flash_replace_translate_not_support;

    // flash home
    public static final int and_more = R.string.and_more;
    /**
     * No order among the fields needs to be kept. Each is initialized from its own R entry, and
     * none reads another.
     */
    public static final int and_network_no_connection = R.string.and_network_no_connection;
    public static final int ann_clear = R.string.ann_clear;
    public static final int dt_common_filter = R.string.dt_common_filter;
    public static final int dt_dinger_a1_disconnected = R.string.dt_dinger_a1_disconnected;
    public static final int dt_dinger_create_minutes_software = R.string.dt_dinger_create_minutes_software;
    public static final int dt_dinger_sofeware_create_minutes = R.string.dt_dinger_sofeware_create_minutes;
    public static final int dt_flash_home_custom_hotword = R.string.dt_flash_home_custom_hotword;
    public static final int dt_flash_home_custom_template = R.string.dt_flash_home_custom_template;
    public static final int dt_flash_home_title_guide_tips = R.string.dt_flash_home_title_guide_tips;
    public static final int dt_flash_minutes_capture_voice = R.string.dt_flash_minutes_capture_voice;
    public static final int dt_flash_minutes_my_voice_already = R.string.dt_flash_minutes_my_voice_already;
    public static final int dt_flash_minutes_my_voice_desc = R.string.dt_flash_minutes_my_voice_desc;
    public static final int dt_flash_minutes_recording_please_waiting = R.string.dt_flash_minutes_recording_please_waiting;
    public static final int dt_flash_voice_print_guide_action = R.string.dt_flash_voice_print_guide_action;
    public static final int dt_flash_voice_print_guide_tip = R.string.dt_flash_voice_print_guide_tip;

    // detail page fragments
    public static final int dt_flash_detail_download_progress_tips = R.string.dt_flash_detail_download_progress_tips;
    public static final int dt_flash_minutes_export_no_permission = R.string.dt_flash_minutes_export_no_permission;
    public static final int dt_flash_minutes_export_fail = R.string.dt_flash_minutes_export_fail;
    public static final int dt_calendar_export = R.string.dt_calendar_export;
    public static final int dt_flash_detail_export_audio = R.string.dt_flash_detail_export_audio;
    public static final int dt_flash_minutes_detail_info = R.string.dt_flash_minutes_detail_info;

    // member list
    public static final int TL_desktop_20 = R.string.TL_desktop_20;
    /**
     * Like the ding_icons_ entries, the TL_ entries are looked up as strings. What their text
     * holds is set in the resources, not here.
     */
    public static final int TL_globe_20 = R.string.TL_globe_20;
    public static final int TL_phone_20 = R.string.TL_phone_20;
    public static final int TL_video2_24 = R.string.TL_video2_24;
    public static final int TL_video_24 = R.string.TL_video_24;
    public static final int conf_txt_me_flag = R.string.conf_txt_me_flag;
    public static final int conf_txt_status_calling = R.string.conf_txt_status_calling;
    public static final int dt_conf_collect_info_confirm_cancel = R.string.dt_conf_collect_info_confirm_cancel;
    public static final int dt_conf_mcu_meeting_place = R.string.dt_conf_mcu_meeting_place;
    public static final int dt_conf_phone_call = R.string.dt_conf_phone_call;
    public static final int dt_conf_privilege_not_opened = R.string.dt_conf_privilege_not_opened;

    // settings menu
    public static final int df_conf_watermark_not_enabled = R.string.df_conf_watermark_not_enabled;
    /**
     * Adding an entry means adding both the resource and a field here. A field without a resource
     * fails to compile. A resource without a field still exists but cannot be reached through this
     * class.
     */
    public static final int ding_icons_Me_L_outlined = R.string.ding_icons_Me_L_outlined;
    public static final int ding_icons_VoiceTwo_L_outlined = R.string.ding_icons_VoiceTwo_L_outlined;
    public static final int dt_conf_ai_agent_allow_asr = R.string.dt_conf_ai_agent_allow_asr;
    public static final int dt_conf_ai_agent_allow_view_asr = R.string.dt_conf_ai_agent_allow_view_asr;
    public static final int dt_conf_ai_agent_allow_view_asr_desc = R.string.dt_conf_ai_agent_allow_view_asr_desc;
    public static final int dt_conf_ai_agent_auto_asr = R.string.dt_conf_ai_agent_auto_asr;
    public static final int dt_conf_ai_setting = R.string.dt_conf_ai_setting;
    public static final int dt_conf_ai_setting_tips = R.string.dt_conf_ai_setting_tips;
    public static final int dt_conf_apply_cancel_mute_setting_title = R.string.dt_conf_apply_cancel_mute_setting_title;
    public static final int dt_conf_chat_show_danmaku_subtitle = R.string.dt_conf_chat_show_danmaku_subtitle;
    public static final int dt_conf_cloud_record = R.string.dt_conf_cloud_record;
    public static final int dt_conf_collection_info = R.string.dt_conf_collection_info;
    public static final int dt_conf_mozi_auto_hide_bar = R.string.dt_conf_mozi_auto_hide_bar;
    public static final int dt_conf_mozi_bad_network_call_me_tip = R.string.dt_conf_mozi_bad_network_call_me_tip;
    public static final int dt_conf_mozi_bad_network_call_me_tip_detail = R.string.dt_conf_mozi_bad_network_call_me_tip_detail;
    public static final int dt_conf_mozi_device_open_message = R.string.dt_conf_mozi_device_open_message;
    public static final int dt_conf_mozi_video_auto_focusing = R.string.dt_conf_mozi_video_auto_focusing;
    public static final int dt_conf_mozi_video_stabilization = R.string.dt_conf_mozi_video_stabilization;
    public static final int dt_conf_mute_mic_when_join = R.string.dt_conf_mute_mic_when_join;
    public static final int dt_conf_mute_on_join_force_auto_mute_over_6 = R.string.dt_conf_mute_on_join_force_auto_mute_over_6;
    public static final int dt_conf_mute_on_join_force_disable = R.string.dt_conf_mute_on_join_force_disable;
    public static final int dt_conf_mute_on_join_force_enable = R.string.dt_conf_mute_on_join_force_enable;
    public static final int dt_conf_privilege_description = R.string.dt_conf_privilege_description;
    public static final int dt_conf_screen_share_report = R.string.dt_conf_screen_share_report;
    public static final int dt_conf_setting_enabled_for_all_conf = R.string.dt_conf_setting_enabled_for_all_conf;
    public static final int dt_conf_setting_voice_encourage = R.string.dt_conf_setting_voice_encourage;
    public static final int dt_conf_setting_voice_encourage_hint = R.string.dt_conf_setting_voice_encourage_hint;
    public static final int dt_conf_show_chat_danmaku = R.string.dt_conf_show_chat_danmaku;
    public static final int dt_conf_speed_mode = R.string.dt_conf_speed_mode;
    public static final int dt_conf_speed_mode_desc = R.string.dt_conf_speed_mode_desc;
    public static final int dt_conf_video_auto_mute_more_then_count = R.string.dt_conf_video_auto_mute_more_then_count;
    public static final int dt_conf_video_enhance_noise_close = R.string.dt_conf_video_enhance_noise_close;
    public static final int dt_conf_video_enhance_noise_detail = R.string.dt_conf_video_enhance_noise_detail;
    public static final int dt_conf_video_enhance_noise_strong = R.string.dt_conf_video_enhance_noise_strong;
    public static final int dt_conf_video_enhance_noise_v2 = R.string.dt_conf_video_enhance_noise_v2;
    public static final int dt_conf_video_enhance_noise_weak = R.string.dt_conf_video_enhance_noise_weak;
    public static final int dt_conf_video_mirror = R.string.dt_conf_video_mirror;
    public static final int dt_conf_video_mirror_footnote = R.string.dt_conf_video_mirror_footnote;
    public static final int dt_conf_video_setting_appearance = R.string.dt_conf_video_setting_appearance;
    public static final int dt_conf_video_setting_appearance_dark = R.string.dt_conf_video_setting_appearance_dark;
    public static final int dt_conf_video_setting_appearance_follow_app = R.string.dt_conf_video_setting_appearance_follow_app;
    public static final int dt_conf_video_setting_appearance_follow_system = R.string.dt_conf_video_setting_appearance_follow_system;
    public static final int dt_conf_video_setting_appearance_light = R.string.dt_conf_video_setting_appearance_light;
    public static final int dt_flash_minutes_my_voice = R.string.dt_flash_minutes_my_voice;
    public static final int dt_flash_minutes_voice_print = R.string.dt_flash_minutes_voice_print;
    public static final int dt_flash_minutes_voice_print_desc = R.string.dt_flash_minutes_voice_print_desc;
    public static final int dt_mozi_high_music_mode_detail = R.string.dt_mozi_high_music_mode_detail;
    public static final int dt_mozi_music_mode = R.string.dt_mozi_music_mode;

    // teleconf plugin
    public static final int dt_conf_live_host_only = R.string.dt_conf_live_host_only;

    // audio recording
    public static final int dt_flash_minutes_no_float_window_permisson = R.string.dt_flash_minutes_no_float_window_permisson;
    /**
     * cancel here and dt_common_cancel above are distinct resources, so changing the text of one
     * leaves the other as it was.
     */
    public static final int and_loading_tip = R.string.and_loading_tip;
    public static final int at_turn_on = R.string.at_turn_on;
    public static final int cancel = R.string.cancel;
    public static final int dt_flash_transcibe_tab_name = R.string.dt_flash_transcibe_tab_name;
    public static final int dt_flash_note_tab_name = R.string.dt_flash_note_tab_name;
    public static final int dt_flash_note_rpc_error_toast = R.string.dt_flash_note_rpc_error_toast;
    public static final int dt_flash_note_img_gallery = R.string.dt_flash_note_img_gallery;
    public static final int dt_flash_note_img_camere = R.string.dt_flash_note_img_camere;
    public static final int dt_flash_record_pause_note_toast = R.string.dt_flash_record_pause_note_toast;
    public static final int ding_icons_Task_filled = R.string.ding_icons_Task_filled;
    public static final int ding_icons_Task_L_outlined = R.string.ding_icons_Task_L_outlined;
    public static final int ding_icons_Play_outlined = R.string.ding_icons_Play_outlined;
    public static final int ding_icons_Pause_filled = R.string.ding_icons_Pause_filled;
    public static final int dt_flash_minutes_pause_record = R.string.dt_flash_minutes_pause_record;
    public static final int dt_flash_minutes_control_recording = R.string.dt_flash_minutes_control_recording;
    public static final int dt_create_off_flash_minutes_teleing_tip = R.string.dt_create_off_flash_minutes_teleing_tip;
    public static final int ding_icons_VolumeUp_L_outlined = R.string.ding_icons_VolumeUp_L_outlined;
    public static final int ding_icons_VolumeOff_L_outlined = R.string.ding_icons_VolumeOff_L_outlined;
    public static final int ding_icons_TextRotationUp_L_outlined = R.string.ding_icons_TextRotationUp_L_outlined;
    public static final int ding_icons_TextRotationDown_L_outlined = R.string.ding_icons_TextRotationDown_L_outlined;
    public static final int dt_flash_minutes_start_translate_play_start = R.string.dt_flash_minutes_start_translate_play_start;
    public static final int dt_flash_minutes_start_translate_play_error = R.string.dt_flash_minutes_start_translate_play_error;
    public static final int dt_flash_minutes_start_translate_play_end = R.string.dt_flash_minutes_start_translate_play_end;
    // share permission
    public static final int ding_icons_Setting_L_outlined = R.string.ding_icons_Setting_L_outlined;
    /**
     * A field name can be declared only once in this class, so an id used by several sections is
     * kept in one place rather than repeated under each heading.
     */
    public static final int dt_conference_modify_permission = R.string.dt_conference_modify_permission;
    public static final int dt_flash_minutes_share_set_permission_title = R.string.dt_flash_minutes_share_set_permission_title;
    public static final int dt_flash_minutes_share_resource_title = R.string.dt_flash_minutes_share_resource_title;
    public static final int dt_flash_minutes_monitor_rights_note = R.string.dt_flash_minutes_monitor_rights_note;
    public static final int dt_flash_minutes_monitor_rights = R.string.dt_flash_minutes_monitor_rights;
    public static final int dt_flash_minutes_edit_rights_note = R.string.dt_flash_minutes_edit_rights_note;
    public static final int dt_flash_minutes_edit_rights = R.string.dt_flash_minutes_edit_rights;
    public static final int ding_icons_Edit_L_outlined = R.string.ding_icons_Edit_L_outlined;
    public static final int dt_flash_minutes_download_rights_note = R.string.dt_flash_minutes_download_rights_note;
    public static final int dt_flash_minutes_view_download = R.string.dt_flash_minutes_view_download;
    public static final int ding_icons_DownloadAndSave_L_outlined = R.string.ding_icons_DownloadAndSave_L_outlined;
    public static final int dt_flash_minutes_view_rights_note = R.string.dt_flash_minutes_view_rights_note;
    public static final int dt_flash_minutes_only_view = R.string.dt_flash_minutes_only_view;
    public static final int ding_icons_Visibility_L_outlined = R.string.ding_icons_Visibility_L_outlined;
    public static final int dt_flash_minutes_share_permission_title = R.string.dt_flash_minutes_share_permission_title;
    public static final int dt_common_has_sent = R.string.dt_common_has_sent;
    public static final int dt_flash_minutes_tricolor_control_tips = R.string.dt_flash_minutes_tricolor_control_tips;
    public static final int dt_conf_room_i_known = R.string.dt_conf_room_i_known;
    // share to chat
    public static final int ding_icons_GroupMessage_filled = R.string.ding_icons_GroupMessage_filled;
    public static final int dt_cmail_send_to_im = R.string.dt_cmail_send_to_im;
    public static final int dt_conf_mozi_share_fail = R.string.dt_conf_mozi_share_fail;
    public static final int dt_flash_minutes_no_permission_set_out_org_user_tip = R.string.dt_flash_minutes_no_permission_set_out_org_user_tip;
    public static final int dt_flash_minutes_forbid_share_outside_live_group = R.string.dt_flash_minutes_forbid_share_outside_live_group;
    public static final int dt_flash_minutes_out_org_no_permission_tip = R.string.dt_flash_minutes_out_org_no_permission_tip;
    public static final int icon_message = R.string.icon_message;
    public static final int dt_flash_minutes_send = R.string.dt_flash_minutes_send;
    // share panel
    public static final int dt_flash_minutes_detail = R.string.dt_flash_minutes_detail;
    /**
     * dt_flash_minutes_detail here and dt_flash_minutes_detail_info above are separate entries,
     * each resolved on its own.
     */
    public static final int dt_flash_share_to_wechat_real_content = R.string.dt_flash_share_to_wechat_real_content;
    public static final int dt_flash_share_permission_public_text = R.string.dt_flash_share_permission_public_text;
    public static final int dt_circle_scope_orgnazation = R.string.dt_circle_scope_orgnazation;
    public static final int dt_space_unit_group = R.string.dt_space_unit_group;
    public static final int dt_circle_person_count = R.string.dt_circle_person_count;
    public static final int dt_flash_minutes_has_access_permission = R.string.dt_flash_minutes_has_access_permission;
    public static final int dt_flash_minutes_no_edit_permission_hint = R.string.dt_flash_minutes_no_edit_permission_hint;
    public static final int dt_ai_minutes_delete_audio_tips = R.string.dt_ai_minutes_delete_audio_tips;
    public static final int dt_flash_detail_not_support_download = R.string.dt_flash_detail_not_support_download;
    public static final int dt_flash_detail_no_export_permission = R.string.dt_flash_detail_no_export_permission;
    public static final int dt_ai_minutes_export_not_support_tips = R.string.dt_ai_minutes_export_not_support_tips;
    public static final int dt_flash_share_more_copy_empty = R.string.dt_flash_share_more_copy_empty;
    public static final int and_chat_copy_is_success = R.string.and_chat_copy_is_success;
    public static final int dt_flash_share_more_copy_transcibe = R.string.dt_flash_share_more_copy_transcibe;
    public static final int dt_flash_share_more_copy_summary = R.string.dt_flash_share_more_copy_summary;
    public static final int ding_icons_Copy_L_outlined = R.string.ding_icons_Copy_L_outlined;
    public static final int dt_flash_minutes_export_transcript = R.string.dt_flash_minutes_export_transcript;
    public static final int ding_icons_VoiceWithText_S_outlined = R.string.ding_icons_VoiceWithText_S_outlined;
    public static final int dt_flash_minutes_detail_export_summary = R.string.dt_flash_minutes_detail_export_summary;
    public static final int ding_icons_AIWriting_L_outlined = R.string.ding_icons_AIWriting_L_outlined;
    public static final int dt_flash_share_copy_link = R.string.dt_flash_share_copy_link;
    public static final int ding_icons_Link_outlined = R.string.ding_icons_Link_outlined;
    public static final int dt_flash_share_wechat_friend = R.string.dt_flash_share_wechat_friend;
    public static final int dt_flash_share_wechat_favorite = R.string.dt_flash_share_wechat_favorite;
    public static final int ding_icons_WeChat_filled = R.string.ding_icons_WeChat_filled;
    public static final int ding_icons_Star_outlined = R.string.ding_icons_Star_outlined;
    public static final int dt_flash_share_to_wechat_need_public = R.string.dt_flash_share_to_wechat_need_public;
    public static final int dt_flash_minutes_export_text_title = R.string.dt_flash_minutes_export_text_title;
    public static final int dt_flash_minutes_export = R.string.dt_flash_minutes_export;
    public static final int dt_flash_minutes_export_saved = R.string.dt_flash_minutes_export_saved;
}
