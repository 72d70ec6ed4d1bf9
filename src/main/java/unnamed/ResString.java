/*
 * Copies string ids from R under their own names into one constant class. Any of them can go to
 * the getString overloads of ResourceUtils, and those with placeholders can go to the formatArgs
 * overloads. The ids are grouped by screen, with the friend list group after its marker.
 */
package unnamed;

/**
 * ResString: string resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ResString {
    /**
     * No instances; only the static ids are read.
     */
    private ResString() {
    }

    /**
     * The suffix and the reset confirm and tip texts share this screen with the account check and
     * confirm texts.
     */
    public static final int dt_cmail_dingtalk_suffix = R.string.dt_cmail_dingtalk_suffix;
    public static final int alm_cmail_mail_account_reset_confirm = R.string.alm_cmail_mail_account_reset_confirm;
    public static final int alm_cmail_mail_account_reset_tips = R.string.alm_cmail_mail_account_reset_tips;
    public static final int and_dingtalk_account_check = R.string.and_dingtalk_account_check;
    public static final int and_dingtalk_account_confirm = R.string.and_dingtalk_account_confirm;
    /**
     * Shielding and unshielding each have an action label, a failure text, a done label and an
     * in-progress label, so a change to one side usually needs its counterpart changed too.
     */
    public static final int dt_cmail_dingtalk_action_shield_v2 = R.string.dt_cmail_dingtalk_action_shield_v2;
    public static final int dt_cmail_dingtalk_action_unshield_v2 = R.string.dt_cmail_dingtalk_action_unshield_v2;
    public static final int dt_cmail_dingtalk_shield_fail_v2 = R.string.dt_cmail_dingtalk_shield_fail_v2;
    public static final int dt_cmail_dingtalk_unshield_fail_v2 = R.string.dt_cmail_dingtalk_unshield_fail_v2;
    public static final int dt_cmail_dingtalk_shield_or_unshield_desc = R.string.dt_cmail_dingtalk_shield_or_unshield_desc;
    public static final int dt_cmail_dingtalk_shield_v2 = R.string.dt_cmail_dingtalk_shield_v2;
    public static final int dt_cmail_dingtalk_unshield_v2 = R.string.dt_cmail_dingtalk_unshield_v2;
    public static final int dt_cmail_dingtalk_shielding_v2 = R.string.dt_cmail_dingtalk_shielding_v2;
    public static final int dt_cmail_dingtalk_unshielding_v2 = R.string.dt_cmail_dingtalk_unshielding_v2;
    /**
     * The network error and resetting texts are shared by the shield and reset flows of the same
     * screen.
     */
    public static final int dt_cmail_network_error = R.string.dt_cmail_network_error;
    public static final int dt_cmail_reseting = R.string.dt_cmail_reseting;
    public static final int cancel = R.string.cancel;
    public static final int sure = R.string.sure;
    /**
     * The two send time formats and the today label go together; a format with placeholders must
     * be read through a formatArgs overload of ResourceUtils.getString.
     */
    public static final int dt_mail_send_time_format = R.string.dt_mail_send_time_format;
    public static final int and_calendar_today = R.string.and_calendar_today;
    public static final int dt_mail_send_time_format2 = R.string.dt_mail_send_time_format2;
    /**
     * Each timing option except custom has a short label and an at form (send_1hour_later apart),
     * and both must stay in step when an option is added.
     */
    public static final int dt_mail_timing_send_option_title = R.string.dt_mail_timing_send_option_title;
    public static final int dt_mail_send_1hour_later = R.string.dt_mail_send_1hour_later;
    public static final int dt_mail_send_at_today = R.string.dt_mail_send_at_today;
    public static final int dt_mail_send_tonight = R.string.dt_mail_send_tonight;
    public static final int dt_mail_send_at_tonight = R.string.dt_mail_send_at_tonight;
    public static final int dt_mail_send_tomorrow_morning = R.string.dt_mail_send_tomorrow_morning;
    public static final int dt_mail_send_at_tomorrow_morning = R.string.dt_mail_send_at_tomorrow_morning;
    public static final int dt_mail_send_custom = R.string.dt_mail_send_custom;
    /**
     * These two are the error texts for a chosen send time that cannot be used.
     */
    public static final int dt_cmail_timing_send_before_now = R.string.dt_cmail_timing_send_before_now;
    public static final int dt_mail_timing_send_date_invalid = R.string.dt_mail_timing_send_date_invalid;
    public static final int mail_guide_text_i_know_that = R.string.mail_guide_text_i_know_that;
    public static final int experience = R.string.experience;
    public static final int create_complete = R.string.create_complete;
    public static final int cspace_save_success = R.string.cspace_save_success;
    /**
     * The download setting has a full and a short text for each choice, plus the never pair, all
     * in the same order.
     */
    public static final int dt_cmail_download_in_wifi_and_mobile_net = R.string.dt_cmail_download_in_wifi_and_mobile_net;
    public static final int dt_cmail_download_only_in_wifi = R.string.dt_cmail_download_only_in_wifi;
    public static final int dt_cmail_never = R.string.dt_cmail_never;
    public static final int dt_cmail_never_download = R.string.dt_cmail_never_download;
    public static final int dt_cmail_only_wifi = R.string.dt_cmail_only_wifi;
    public static final int dt_cmail_settings_mail_detail_download = R.string.dt_cmail_settings_mail_detail_download;
    public static final int dt_cmail_wifi_and_mobile_net = R.string.dt_cmail_wifi_and_mobile_net;
    public static final int dt_mail_get_mail_pic_falied = R.string.dt_mail_get_mail_pic_falied;
    public static final int dt_mail_save = R.string.dt_mail_save;
    /**
     * The limit input error text sits beside the save text of the same limit screen.
     */
    public static final int dt_mail_dispatch_auto_limit_input_err_tips = R.string.dt_mail_dispatch_auto_limit_input_err_tips;
    public static final int dt_cmail_my_subscribe = R.string.dt_cmail_my_subscribe;
    public static final int dt_mail_subscribed = R.string.dt_mail_subscribed;
    public static final int dt_mail_subscribe = R.string.dt_mail_subscribe;
    // friend list
    public static final int icon_addperson_fill = R.string.icon_addperson_fill;
    /**
     * Icon-named string ids such as this one, icon_addperson_fill above and
     * icon_addressbook_square below can be passed to ResourceIcons, which turns a string
     * resource's text into an icon-font glyph.
     */
    public static final int ding_icons_IntelligentRecommendation_L_outlined = R.string.ding_icons_IntelligentRecommendation_L_outlined;
    public static final int ding_icons_Group_L_filled = R.string.ding_icons_Group_L_filled;
    public static final int ding_icons_MobilePhoneContacts_filled = R.string.ding_icons_MobilePhoneContacts_filled;
    public static final int ding_icons_Team_L_outlined = R.string.ding_icons_Team_L_outlined;
    public static final int icon_addressbook_square = R.string.icon_addressbook_square;
    /**
     * The empty guide title and description frame the add friend button text listed between them.
     */
    public static final int dt_contact_friend_empty_guide_title = R.string.dt_contact_friend_empty_guide_title;
    public static final int home_menu_add_friend = R.string.home_menu_add_friend;
    public static final int dt_contact_friend_empty_guide_desc = R.string.dt_contact_friend_empty_guide_desc;
    public static final int search_error = R.string.search_error;
}
