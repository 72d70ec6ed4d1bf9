/*
 * Gives the plugin's conference screens one place to take their string resource ids from. Each
 * public constant holds the int of the R.string entry with the same name, and callers pass it to
 * Context.getString, Toast.makeText or a view's setText instead of reaching into R directly. The
 * class holds no state and does no work beyond copying those ids when it is first loaded.
 */
package unnamed;

/**
 * Strings the teleconference plugin shows (res/values/teleconf_plugin.xml and the conference strings).
 */
public final class ConfResIds {
    /**
     * The private constructor keeps the class from being instantiated, so only its static
     * constants are read.
     */
    private ConfResIds() {
    }

    /**
     * Each value is read from R.string when the class initialises, so it follows the build's
     * resource table. Renaming or deleting a string in the resource file breaks compilation here
     * rather than at the caller.
     */
    public static final int and_share_fail = R.string.and_share_fail;
    public static final int conf_txt_call_checking_permission_tip = R.string.conf_txt_call_checking_permission_tip;
    public static final int conf_txt_call_myself_prompt = R.string.conf_txt_call_myself_prompt;
    public static final int conf_txt_conference_launch_text = R.string.conf_txt_conference_launch_text;
    public static final int conf_txt_create_failed_toast = R.string.conf_txt_create_failed_toast;
    public static final int conf_txt_terminated = R.string.conf_txt_terminated;
    public static final int conference_choose_limit = R.string.conference_choose_limit;
    public static final int dt_common_group_create_live = R.string.dt_common_group_create_live;
    public static final int dt_conf_callselect_btn_make_call = R.string.dt_conf_callselect_btn_make_call;
    public static final int dt_conf_internal_conf_error_tips = R.string.dt_conf_internal_conf_error_tips;
    public static final int dt_conf_join_conf_efficiency_island = R.string.dt_conf_join_conf_efficiency_island;
    public static final int dt_conf_network_not_reachable_alert = R.string.dt_conf_network_not_reachable_alert;
    public static final int dt_conf_ongoing_tag = R.string.dt_conf_ongoing_tag;
    public static final int dt_conf_share_to_chat_tips = R.string.dt_conf_share_to_chat_tips;
    public static final int dt_conf_video_conf_simplified = R.string.dt_conf_video_conf_simplified;
    public static final int dt_conference_callcenter_startconference = R.string.dt_conference_callcenter_startconference;
    public static final int dt_conference_current_conf_ongoing = R.string.dt_conference_current_conf_ongoing;
    public static final int dt_conference_make_call = R.string.dt_conference_make_call;
    public static final int dt_conference_start_btntitle_voip_ext = R.string.dt_conference_start_btntitle_voip_ext;
    public static final int dt_conference_start_btntitle_voipconf = R.string.dt_conference_start_btntitle_voipconf;
    public static final int dt_error_lwp_timeout = R.string.dt_error_lwp_timeout;
    public static final int dt_mozi_conf_join_failed_ended = R.string.dt_mozi_conf_join_failed_ended;
    public static final int dt_mozi_screen_share_forbidden_tips = R.string.dt_mozi_screen_share_forbidden_tips;
    public static final int dt_net_unreachable_warning = R.string.dt_net_unreachable_warning;
    public static final int dt_tips_start_conf_or_live = R.string.dt_tips_start_conf_or_live;
    public static final int icon_conf_video_fill = R.string.icon_conf_video_fill;
    public static final int icon_live = R.string.icon_live;
    /**
     * Although this name reads like a link, the constant is still only a string resource id. The
     * text must be resolved through resources before use.
     */
    public static final int keep_alive_help_url = R.string.keep_alive_help_url;
}
