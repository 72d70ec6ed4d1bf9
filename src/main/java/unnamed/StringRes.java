package unnamed;

/**
 * StringRes: string resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 * Each part adds the fields its files read, under its own part marker.
 */
public final class StringRes {
    private StringRes() {
    }

    // part 07
    public static final int dt_one_disable_discovery_entrance_tips = R.string.dt_one_disable_discovery_entrance_tips;
    public static final int dt_odyssey_unknown_feed_toast = R.string.dt_odyssey_unknown_feed_toast;
    public static final int dt_common_fail_retry_later = R.string.dt_common_fail_retry_later;
    // part 05: AI emoji page
    public static final int dt_ai_emotion_make_action = R.string.dt_ai_emotion_make_action;
    public static final int dt_ai_emotion_title = R.string.dt_ai_emotion_title;
    public static final int ding_icons_AIEmoji_L_outlined = R.string.ding_icons_AIEmoji_L_outlined;
    public static final int ding_icons_Setting_L_outlined = R.string.ding_icons_Setting_L_outlined;
    public static final int ding_icons_AddTo_L_outlined = R.string.ding_icons_AddTo_L_outlined;
    // part 06: identity factors
    public static final int dt_account_safe_alipay_to_bind_tips = R.string.dt_account_safe_alipay_to_bind_tips;
    public static final int sure = R.string.sure;
    public static final int cancel = R.string.cancel;
    public static final int dt_identify_cancel_tip = R.string.dt_identify_cancel_tip;
    public static final int dt_user_alipay_auth_fail = R.string.dt_user_alipay_auth_fail;
}
