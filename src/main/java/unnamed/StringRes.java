/*
 * Maps string resource ids onto named int constants for the screens marked by its comment lines.
 * There is no logic here: each static final int copies the R.string field of the same name when
 * the class is initialized. A reference to an R.string field that does not exist stops the module
 * from compiling, so removing a resource means removing its constant here too. Some ids, such as
 * sure, cancel, dt_common_i_know and ding_icons_AIEmoji_L_outlined, are also held by StringRes3 or
 * StringRes5. Both copies read the same R.string field and so hold the same int.
 */
package unnamed;

/**
 * StringRes: string resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 * Each part adds the fields its files read, under its own part marker.
 */
public final class StringRes {
    /**
     * Private and empty, so the class is never instantiated and every member is read statically as
     * StringRes.name.
     */
    private StringRes() {
    }

    /**
     * The three constants before the first section comment belong to no group. Like every constant
     * here, this name equals the R.string field it copies, so renaming the resource breaks this
     * line at compile time until the right-hand side is changed too.
     */
    public static final int dt_one_disable_discovery_entrance_tips = R.string.dt_one_disable_discovery_entrance_tips;
    public static final int dt_odyssey_unknown_feed_toast = R.string.dt_odyssey_unknown_feed_toast;
    public static final int dt_common_fail_retry_later = R.string.dt_common_fail_retry_later;
    // AI emoji page
    public static final int dt_ai_emotion_make_action = R.string.dt_ai_emotion_make_action;
    public static final int dt_ai_emotion_title = R.string.dt_ai_emotion_title;
    /**
     * Despite the icon-style names, this and the next two constants hold R.string ids like the
     * rest of the class, not ids of another resource type.
     */
    public static final int ding_icons_AIEmoji_L_outlined = R.string.ding_icons_AIEmoji_L_outlined;
    public static final int ding_icons_Setting_L_outlined = R.string.ding_icons_Setting_L_outlined;
    public static final int ding_icons_AddTo_L_outlined = R.string.ding_icons_AddTo_L_outlined;
    // identity factors
    public static final int dt_account_safe_alipay_to_bind_tips = R.string.dt_account_safe_alipay_to_bind_tips;
    /**
     * Holds the same int as StringRes3.sure and StringRes5.sure, since all three copy
     * R.string.sure, so ids taken from different holders compare equal.
     */
    public static final int sure = R.string.sure;
    /**
     * Same id as StringRes5.cancel. StringRes3 holds dt_common_cancel instead, which is a separate
     * R.string entry with its own id.
     */
    public static final int cancel = R.string.cancel;
    public static final int dt_identify_cancel_tip = R.string.dt_identify_cancel_tip;
    public static final int dt_user_alipay_auth_fail = R.string.dt_user_alipay_auth_fail;
    // new friends and requests
    public static final int dt_friend_recommend_confirm_title = R.string.dt_friend_recommend_confirm_title;
    public static final int ding_icons_AddContact_L_outlined = R.string.ding_icons_AddContact_L_outlined;
    public static final int icon_addpeople = R.string.icon_addpeople;
    public static final int dt_search_for_phone_or_ding_number_without_email = R.string.dt_search_for_phone_or_ding_number_without_email;
    public static final int icon_addperson = R.string.icon_addperson;
    /**
     * The _v2 suffix is part of the resource name, so this id is distinct from that of any
     * resource without the suffix, and no unsuffixed form is held here.
     */
    public static final int dt_contact_mobileContact_suggest_v2 = R.string.dt_contact_mobileContact_suggest_v2;
    public static final int dt_contact_friendRequest_notifyMessage = R.string.dt_contact_friendRequest_notifyMessage;
    public static final int dt_funcational_new_friends = R.string.dt_funcational_new_friends;
    public static final int friend_request = R.string.friend_request;
    public static final int add_friend = R.string.add_friend;
    public static final int dt_contact_match_on_hint_dialog_title = R.string.dt_contact_match_on_hint_dialog_title;
    public static final int dt_contact_match_on_hint_dialog_content = R.string.dt_contact_match_on_hint_dialog_content;
    public static final int dt_contact_match_on_hint_dialog_button = R.string.dt_contact_match_on_hint_dialog_button;
    public static final int dt_contact_get_contact_permission_empty_tips = R.string.dt_contact_get_contact_permission_empty_tips;
    public static final int home_menu_add_friend = R.string.home_menu_add_friend;
    public static final int load_error_retry = R.string.load_error_retry;
    public static final int loading = R.string.loading;
    public static final int icon_dingtalk_addres = R.string.icon_dingtalk_addres;
    public static final int dt_dingding_appname = R.string.dt_dingding_appname;
    public static final int dt_contact_empty_result_newfriends_title = R.string.dt_contact_empty_result_newfriends_title;
    public static final int dt_contact_team_create_add_member = R.string.dt_contact_team_create_add_member;
    public static final int dt_app_management = R.string.dt_app_management;
    public static final int dt_manage_work_client = R.string.dt_manage_work_client;
    public static final int dt_manage_work_client_tip = R.string.dt_manage_work_client_tip;
    /**
     * Also held as StringRes5.dt_common_i_know, with the same value.
     */
    public static final int dt_common_i_know = R.string.dt_common_i_know;
    // chat rich input
    public static final int dt_im_rich_edit_timing_bottom_text = R.string.dt_im_rich_edit_timing_bottom_text;
    public static final int dt_im_chat_draft_saving_input_is_empty = R.string.dt_im_chat_draft_saving_input_is_empty;
    public static final int dt_im_rich_input_draft_updated = R.string.dt_im_rich_input_draft_updated;
    public static final int dt_im_rich_input_draft_saved = R.string.dt_im_rich_input_draft_saved;
    public static final int dt_im_rich_input_clear_content = R.string.dt_im_rich_input_clear_content;
    /**
     * Named with the icon_ prefix but grouped with the rich input texts; it is still an R.string
     * id.
     */
    public static final int icon_checkbox_fill = R.string.icon_checkbox_fill;
    public static final int dt_im_richtext_max_char_count_tips = R.string.dt_im_richtext_max_char_count_tips;
    public static final int dt_im_msg_summary_picture = R.string.dt_im_msg_summary_picture;
    public static final int dt_im_input_translate_send_unfinish_tips = R.string.dt_im_input_translate_send_unfinish_tips;
    public static final int dt_im_input_translate_send_unsuccess_tips = R.string.dt_im_input_translate_send_unsuccess_tips;
    public static final int dt_im_encrypt_conv_AIReply_unavailable = R.string.dt_im_encrypt_conv_AIReply_unavailable;
}
