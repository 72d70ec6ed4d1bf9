/*
 * Gathers the R.string ids read by chat and group screens into static final int constants, grouped
 * by the comment lines into feature sections. Nothing here computes anything: each field copies
 * one R.string value when the class initializes, and callers read the fields statically because
 * the private constructor stops instantiation. Several constants repeat ids held by StringRes,
 * among them ding_icons_AIEmoji_L_outlined, cancel, sure and dt_common_i_know. Because they copy
 * the same R.string fields, they are equal ints. Some entries appear both with and without a _v2
 * suffix, and each form is a separate resource with its own id.
 */
package unnamed;

/**
 * Strings of the chat and group screens. Each points at the resource of the same name.
 */
public final class StringRes5 {
    /**
     * Empty private constructor: with the class final, it can be neither instantiated nor
     * subclassed, so all access goes through the static fields.
     */
    private StringRes5() {
    }
    /**
     * Same value as StringRes.ding_icons_AIEmoji_L_outlined, because both copy one R.string field,
     * so either may be used where the other is expected.
     */
    public static final int ding_icons_AIEmoji_L_outlined = R.string.ding_icons_AIEmoji_L_outlined;
    public static final int ding_icons_Like_L_outlined = R.string.ding_icons_Like_L_outlined;
    public static final int dt_im_send_msg_too_frequent = R.string.dt_im_send_msg_too_frequent;
    /**
     * Equals StringRes.cancel, and differs from dt_common_cancel in StringRes3, which copies
     * another resource.
     */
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
    /**
     * The icon_ entries here, such as icon_backarrow_right and icon_wd_finish, are R.string ids;
     * their int type gives no way to tell them apart from text entries.
     */
    public static final int icon_backarrow_right = R.string.icon_backarrow_right;
    public static final int icon_wd_finish = R.string.icon_wd_finish;
    public static final int im_larger_image = R.string.im_larger_image;
    public static final int im_remove_group_icon = R.string.im_remove_group_icon;
    public static final int im_update_group_icon = R.string.im_update_group_icon;
    public static final int network_error = R.string.network_error;
    public static final int remove_conversation_avatar_confirm = R.string.remove_conversation_avatar_confirm;
    public static final int select_members_of_group = R.string.select_members_of_group;
    /**
     * Third holder of R.string.sure, besides StringRes and StringRes3; all three are the same int.
     */
    public static final int sure = R.string.sure;
    public static final int dt_robot_menu_add_finished = R.string.dt_robot_menu_add_finished;
    public static final int dt_group_cooperative_invalid_org_count_AT = R.string.dt_group_cooperative_invalid_org_count_AT;
    public static final int dt_group_cooperative_orgs_limit_desc_AT = R.string.dt_group_cooperative_orgs_limit_desc_AT;
    public static final int dt_im_pick_cooprative_orgs_title = R.string.dt_im_pick_cooprative_orgs_title;
    public static final int dt_im_trans_to_multiple_error_param_invalid = R.string.dt_im_trans_to_multiple_error_param_invalid;
    public static final int dt_im_trans_to_multiple_select_result_title = R.string.dt_im_trans_to_multiple_select_result_title;
    /**
     * act_create_conversation and the later home_menu_create_conversation are distinct resources
     * despite the shared words, and each keeps its own id.
     */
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
    /**
     * Though named like a flag, this holds an int resource id like its neighbours, not a boolean
     * setting, and its value stays the same whatever any guide's state is.
     */
    public static final int is_show_group_conversaiton_guide = R.string.is_show_group_conversaiton_guide;
    public static final int my_group_conversation = R.string.my_group_conversation;
    public static final int search = R.string.search;
    public static final int unknown_error = R.string.unknown_error;
    // favourite emotions
    public static final int and_emotion_fav_too_large = R.string.and_emotion_fav_too_large;
    public static final int and_im_emotion_fav_total_at_emotions = R.string.and_im_emotion_fav_total_at_emotions;
    /**
     * dt_common_delete and dt_common_edit come from the shared dt_common_ group, as do
     * dt_common_i_know later in this class and dt_common_cancel in StringRes3.
     */
    public static final int dt_common_delete = R.string.dt_common_delete;
    public static final int dt_common_edit = R.string.dt_common_edit;
    public static final int dt_emotion_add_fail_exceedlimiterror = R.string.dt_emotion_add_fail_exceedlimiterror;
    public static final int dt_emotion_fav_delete_confirm = R.string.dt_emotion_fav_delete_confirm;
    public static final int dt_emotion_fav_manusync = R.string.dt_emotion_fav_manusync;
    public static final int dt_im_compress_gif_emotion_fail = R.string.dt_im_compress_gif_emotion_fail;
    public static final int file_upload_error_not_found = R.string.file_upload_error_not_found;
    public static final int title_activity_settings = R.string.title_activity_settings;
    // system message feedback
    public static final int icon_tishi = R.string.icon_tishi;
    public static final int dt_sysmsg_feedback_title = R.string.dt_sysmsg_feedback_title;
    // aggregated messages header
    public static final int icon_menu = R.string.icon_menu;
    public static final int icon_setting = R.string.icon_setting;
    // navigation helpers
    public static final int conversation_title_at = R.string.conversation_title_at;
    public static final int conversation_title_remove = R.string.conversation_title_remove;
    public static final int dt_im_chat_group_background = R.string.dt_im_chat_group_background;
    public static final int dt_im_url_format_error = R.string.dt_im_url_format_error;
    // @ list shortcut
    public static final int dt_conversation_shortcut_atlist_mutil_type_title = R.string.dt_conversation_shortcut_atlist_mutil_type_title;
    /**
     * Each atlist title appears in a base form and a _v2 form. The two are separate resources, so
     * switching a screen between them means changing which constant it reads, not editing this
     * class.
     */
    public static final int dt_conversation_shortcut_atlist_mutil_type_title_v2 = R.string.dt_conversation_shortcut_atlist_mutil_type_title_v2;
    public static final int dt_conversation_shortcut_atlist_highlight_title = R.string.dt_conversation_shortcut_atlist_highlight_title;
    public static final int dt_conversation_shortcut_atlist_highlight_title_v2 = R.string.dt_conversation_shortcut_atlist_highlight_title_v2;
    public static final int dt_conversation_shortcut_atlist_normal_title = R.string.dt_conversation_shortcut_atlist_normal_title;
    public static final int dt_conversation_shortcut_atlist_normal_title_v2 = R.string.dt_conversation_shortcut_atlist_normal_title_v2;
    /**
     * ding_icons_at_L_outlined and icon_at_shortway_fill sit in the @ list section, one with each
     * icon-style prefix used in this class, and both are R.string ids.
     */
    public static final int ding_icons_at_L_outlined = R.string.ding_icons_at_L_outlined;
    public static final int icon_at_shortway_fill = R.string.icon_at_shortway_fill;
    public static final int dt_im_message_recall_tip = R.string.dt_im_message_recall_tip;
    public static final int dt_im_msg_expired_deleted = R.string.dt_im_msg_expired_deleted;
    public static final int conversation_enterprise_prompt_add_member = R.string.conversation_enterprise_prompt_add_member;
    public static final int dt_im_conv_thread_following_threads = R.string.dt_im_conv_thread_following_threads;
    public static final int dt_ding_attachment_item_from = R.string.dt_ding_attachment_item_from;
    public static final int conversation_kickoff = R.string.conversation_kickoff;
    public static final int icon_im_eliminate_outlined = R.string.icon_im_eliminate_outlined;

    // edit a sent message
    public static final int dt_im_edit_message_first_alert_title = R.string.dt_im_edit_message_first_alert_title;
    public static final int dt_im_edit_message_first_alert_content = R.string.dt_im_edit_message_first_alert_content;
    /**
     * Repeats StringRes.dt_common_i_know, the same R.string field and the same int, here kept with
     * the other edit-message entries.
     */
    public static final int dt_common_i_know = R.string.dt_common_i_know;
    // group owner settings
    public static final int chat_copy_is_success = R.string.chat_copy_is_success;
    public static final int chat_menu_copy = R.string.chat_menu_copy;
    public static final int conversation_disband_ok = R.string.conversation_disband_ok;
    public static final int conversation_disband_tip = R.string.conversation_disband_tip;
    public static final int conversation_disband_warning = R.string.conversation_disband_warning;
    public static final int conversation_disbanding = R.string.conversation_disbanding;
    public static final int conversation_title_transmit = R.string.conversation_title_transmit;
    public static final int conversation_transmit_error = R.string.conversation_transmit_error;
    public static final int conversation_transmit_success = R.string.conversation_transmit_success;
    public static final int dt_chat_shortcut_bar_desc_off = R.string.dt_chat_shortcut_bar_desc_off;
    public static final int dt_chat_shortcut_bar_desc_on = R.string.dt_chat_shortcut_bar_desc_on;
    public static final int dt_conversation_expand_settings_tips = R.string.dt_conversation_expand_settings_tips;
    /**
     * The base and _v2 forms of the group id share text are separate ids; both are kept, so the
     * caller decides which to read.
     */
    public static final int dt_conversation_group_id_share = R.string.dt_conversation_group_id_share;
    public static final int dt_conversation_group_id_share_v2 = R.string.dt_conversation_group_id_share_v2;
    public static final int dt_conversation_manager_setting_title = R.string.dt_conversation_manager_setting_title;
    public static final int dt_conversation_only_owner_admin_modify = R.string.dt_conversation_only_owner_admin_modify;
    public static final int dt_conversation_setting_group_desc_null_content = R.string.dt_conversation_setting_group_desc_null_content;
    public static final int dt_cspace_chatfile_forever_sync_des_v4 = R.string.dt_cspace_chatfile_forever_sync_des_v4;
    public static final int dt_cspace_file_sync_confirm_dialog_content = R.string.dt_cspace_file_sync_confirm_dialog_content;
    public static final int dt_cspace_file_sync_confirm_dialog_title = R.string.dt_cspace_file_sync_confirm_dialog_title;
    public static final int dt_group_admin_count_template = R.string.dt_group_admin_count_template;
    public static final int dt_group_chat_disable_private_chat_desc = R.string.dt_group_chat_disable_private_chat_desc;
    public static final int dt_group_searchable_first_content = R.string.dt_group_searchable_first_content;
    public static final int dt_group_searchable_first_title = R.string.dt_group_searchable_first_title;
    /**
     * Only the _v2 and _v3 forms of this footer tip are held here, and each is its own resource
     * id.
     */
    public static final int dt_im_chat_setting_only_owner_manager_footer_tips_v2 = R.string.dt_im_chat_setting_only_owner_manager_footer_tips_v2;
    public static final int dt_im_chat_setting_only_owner_manager_footer_tips_v3 = R.string.dt_im_chat_setting_only_owner_manager_footer_tips_v3;
    public static final int dt_im_conv_setting_admin_all_group_member = R.string.dt_im_conv_setting_admin_all_group_member;
    public static final int dt_im_conv_setting_admin_announcement = R.string.dt_im_conv_setting_admin_announcement;
    public static final int dt_im_conv_setting_admin_at_all = R.string.dt_im_conv_setting_admin_at_all;
    public static final int dt_im_conv_setting_admin_conference = R.string.dt_im_conv_setting_admin_conference;
    public static final int dt_im_conv_setting_admin_create_topic = R.string.dt_im_conv_setting_admin_create_topic;
    public static final int dt_im_conv_setting_admin_ding = R.string.dt_im_conv_setting_admin_ding;
    public static final int dt_im_conv_setting_admin_invite = R.string.dt_im_conv_setting_admin_invite;
    public static final int dt_im_conv_setting_admin_live = R.string.dt_im_conv_setting_admin_live;
    public static final int dt_im_conv_setting_admin_manage_robots = R.string.dt_im_conv_setting_admin_manage_robots;
    public static final int dt_im_conv_setting_admin_modify_icon = R.string.dt_im_conv_setting_admin_modify_icon;
    public static final int dt_im_conv_setting_admin_modify_name = R.string.dt_im_conv_setting_admin_modify_name;
    public static final int dt_im_conv_setting_admin_only_owner_admins = R.string.dt_im_conv_setting_admin_only_owner_admins;
    public static final int dt_im_conv_setting_admin_pin_msg = R.string.dt_im_conv_setting_admin_pin_msg;
    public static final int dt_im_conv_setting_admin_top_msg = R.string.dt_im_conv_setting_admin_top_msg;
    public static final int dt_im_conv_setting_admin_word_chain = R.string.dt_im_conv_setting_admin_word_chain;
    public static final int dt_im_conversation_admin_power_about = R.string.dt_im_conversation_admin_power_about;
    public static final int dt_im_conversation_freeze_last_msg = R.string.dt_im_conversation_freeze_last_msg;
    public static final int dt_im_conversation_owner_disable_add_friend_desc = R.string.dt_im_conversation_owner_disable_add_friend_desc;
    public static final int dt_im_conversation_setting_admin_add_action_title = R.string.dt_im_conversation_setting_admin_add_action_title;
    public static final int dt_im_conversation_setting_admin_limit_alert = R.string.dt_im_conversation_setting_admin_limit_alert;
    public static final int dt_im_conversation_setting_admin_remove_action_title = R.string.dt_im_conversation_setting_admin_remove_action_title;
    public static final int dt_im_conversation_sync_file_cspace_des_org_name_default = R.string.dt_im_conversation_sync_file_cspace_des_org_name_default;
    public static final int dt_im_conversation_sync_file_drive_tip = R.string.dt_im_conversation_sync_file_drive_tip;
    public static final int dt_im_forward_to_chat = R.string.dt_im_forward_to_chat;
    public static final int dt_im_group_sound_default_option_title = R.string.dt_im_group_sound_default_option_title;
    public static final int dt_im_pay_into_group = R.string.dt_im_pay_into_group;
    /**
     * A separate resource from dt_im_pay_into_group above; the two ids differ even though one name
     * is a prefix of the other.
     */
    public static final int dt_im_pay_into_group_with_price = R.string.dt_im_pay_into_group_with_price;
    public static final int dt_private_group_searchable_first_content = R.string.dt_private_group_searchable_first_content;
    public static final int tip = R.string.tip;
    /**
     * The last constant in the alphabetical run, so a new group owner entry that sorts after
     * topic_group_ban goes below this line.
     */
    public static final int topic_group_ban = R.string.topic_group_ban;
}
