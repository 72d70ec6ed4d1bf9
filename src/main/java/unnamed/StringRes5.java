package unnamed;

/**
 * Strings of the chat and group screens. Each points at the resource of the same name.
 */
public final class StringRes5 {
    private StringRes5() {
    }
    public static final int cancel = R.string.cancel;
    public static final int create_conversation_choose_limit = R.string.create_conversation_choose_limit;
    public static final int dt_accessibility_finish = R.string.dt_accessibility_finish;
    public static final int dt_accessibility_next = R.string.dt_accessibility_next;
    public static final int dt_im_group_nick_space_limit_tip = R.string.dt_im_group_nick_space_limit_tip;
    public static final int dt_im_group_nick_too_long_tip = R.string.dt_im_group_nick_too_long_tip;
    public static final int dt_im_join_group_apply_message_fmt = R.string.dt_im_join_group_apply_message_fmt;
    public static final int dt_im_join_group_apply_message_send = R.string.dt_im_join_group_apply_message_send;
    public static final int dt_im_join_group_apply_request_did_sent = R.string.dt_im_join_group_apply_request_did_sent;
    public static final int dt_im_modify_group_nick_activity_title = R.string.dt_im_modify_group_nick_activity_title;
    public static final int dt_im_modify_group_nick_save = R.string.dt_im_modify_group_nick_save;
    public static final int icon_backarrow_right = R.string.icon_backarrow_right;
    public static final int icon_wd_finish = R.string.icon_wd_finish;
    public static final int im_larger_image = R.string.im_larger_image;
    public static final int im_remove_group_icon = R.string.im_remove_group_icon;
    public static final int im_update_group_icon = R.string.im_update_group_icon;
    public static final int network_error = R.string.network_error;
    public static final int remove_conversation_avatar_confirm = R.string.remove_conversation_avatar_confirm;
    public static final int select_members_of_group = R.string.select_members_of_group;
    public static final int sure = R.string.sure;
    public static final int dt_robot_menu_add_finished = R.string.dt_robot_menu_add_finished;
    public static final int dt_group_cooperative_invalid_org_count_AT = R.string.dt_group_cooperative_invalid_org_count_AT;
    public static final int dt_group_cooperative_orgs_limit_desc_AT = R.string.dt_group_cooperative_orgs_limit_desc_AT;
    public static final int dt_im_pick_cooprative_orgs_title = R.string.dt_im_pick_cooprative_orgs_title;
    public static final int dt_im_trans_to_multiple_error_param_invalid = R.string.dt_im_trans_to_multiple_error_param_invalid;
    public static final int dt_im_trans_to_multiple_select_result_title = R.string.dt_im_trans_to_multiple_select_result_title;
    public static final int act_create_conversation = R.string.act_create_conversation;
    public static final int search_group = R.string.search_group;
    public static final int act_title_conference = R.string.act_title_conference;
    public static final int guide_more = R.string.guide_more;
    public static final int guide_text_i_know_that = R.string.guide_text_i_know_that;
    public static final int icon_more = R.string.icon_more;
    public static final int parent_conversation_guide_content = R.string.parent_conversation_guide_content;
    public static final int parent_conversation_guide_title = R.string.parent_conversation_guide_title;
    public static final int dt_sa_classmate_add_member_appellation = R.string.dt_sa_classmate_add_member_appellation;
    public static final int dt_sa_classmate_add_member_title = R.string.dt_sa_classmate_add_member_title;
    public static final int at_more = R.string.at_more;
    public static final int icon_right = R.string.icon_right;
    public static final int conversation_create_guide = R.string.conversation_create_guide;
    public static final int dt_im_trans_to_multiple_recipients_exceed_tips = R.string.dt_im_trans_to_multiple_recipients_exceed_tips;
    public static final int home_menu_create_conversation = R.string.home_menu_create_conversation;
    public static final int is_show_group_conversaiton_guide = R.string.is_show_group_conversaiton_guide;
    public static final int my_group_conversation = R.string.my_group_conversation;
    public static final int search = R.string.search;
    public static final int unknown_error = R.string.unknown_error;
    // part 05: favourite emotions
    public static final int and_emotion_fav_too_large = R.string.and_emotion_fav_too_large;
    public static final int and_im_emotion_fav_total_at_emotions = R.string.and_im_emotion_fav_total_at_emotions;
    public static final int dt_common_delete = R.string.dt_common_delete;
    public static final int dt_common_edit = R.string.dt_common_edit;
    public static final int dt_emotion_add_fail_exceedlimiterror = R.string.dt_emotion_add_fail_exceedlimiterror;
    public static final int dt_emotion_fav_delete_confirm = R.string.dt_emotion_fav_delete_confirm;
    public static final int dt_emotion_fav_manusync = R.string.dt_emotion_fav_manusync;
    public static final int dt_im_compress_gif_emotion_fail = R.string.dt_im_compress_gif_emotion_fail;
    public static final int file_upload_error_not_found = R.string.file_upload_error_not_found;
    public static final int title_activity_settings = R.string.title_activity_settings;
    // part 02: system message feedback
    public static final int icon_tishi = R.string.icon_tishi;
    public static final int dt_sysmsg_feedback_title = R.string.dt_sysmsg_feedback_title;
    // part 05: aggregated messages header
    public static final int icon_menu = R.string.icon_menu;
    public static final int icon_setting = R.string.icon_setting;
    // part 05: navigation helpers
    public static final int conversation_title_at = R.string.conversation_title_at;
    public static final int conversation_title_remove = R.string.conversation_title_remove;
    public static final int dt_im_chat_group_background = R.string.dt_im_chat_group_background;
    public static final int dt_im_url_format_error = R.string.dt_im_url_format_error;
    // part 02: @ list shortcut
    public static final int dt_conversation_shortcut_atlist_mutil_type_title = R.string.dt_conversation_shortcut_atlist_mutil_type_title;
    public static final int dt_conversation_shortcut_atlist_mutil_type_title_v2 = R.string.dt_conversation_shortcut_atlist_mutil_type_title_v2;
    public static final int dt_conversation_shortcut_atlist_highlight_title = R.string.dt_conversation_shortcut_atlist_highlight_title;
    public static final int dt_conversation_shortcut_atlist_highlight_title_v2 = R.string.dt_conversation_shortcut_atlist_highlight_title_v2;
    public static final int dt_conversation_shortcut_atlist_normal_title = R.string.dt_conversation_shortcut_atlist_normal_title;
    public static final int dt_conversation_shortcut_atlist_normal_title_v2 = R.string.dt_conversation_shortcut_atlist_normal_title_v2;
    public static final int ding_icons_at_L_outlined = R.string.ding_icons_at_L_outlined;
    public static final int icon_at_shortway_fill = R.string.icon_at_shortway_fill;
    public static final int dt_im_message_recall_tip = R.string.dt_im_message_recall_tip;
    public static final int dt_im_msg_expired_deleted = R.string.dt_im_msg_expired_deleted;
    public static final int conversation_enterprise_prompt_add_member = R.string.conversation_enterprise_prompt_add_member;
    public static final int dt_im_conv_thread_following_threads = R.string.dt_im_conv_thread_following_threads;
    public static final int dt_ding_attachment_item_from = R.string.dt_ding_attachment_item_from;
    public static final int conversation_kickoff = R.string.conversation_kickoff;
    public static final int icon_im_eliminate_outlined = R.string.icon_im_eliminate_outlined;

    // part 05 (edit a sent message)
    public static final int dt_im_edit_message_first_alert_title = R.string.dt_im_edit_message_first_alert_title;
    public static final int dt_im_edit_message_first_alert_content = R.string.dt_im_edit_message_first_alert_content;
    public static final int dt_common_i_know = R.string.dt_common_i_know;
}
