package unnamed;

/**
 * ResString: string resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ResString {
    private ResString() {
    }

    // part 12
    public static final int experience = R.string.experience;
    public static final int create_complete = R.string.create_complete;
    public static final int cspace_save_success = R.string.cspace_save_success;
    public static final int dt_cmail_download_in_wifi_and_mobile_net = R.string.dt_cmail_download_in_wifi_and_mobile_net;
    public static final int dt_cmail_download_only_in_wifi = R.string.dt_cmail_download_only_in_wifi;
    public static final int dt_cmail_never = R.string.dt_cmail_never;
    public static final int dt_cmail_never_download = R.string.dt_cmail_never_download;
    public static final int dt_cmail_only_wifi = R.string.dt_cmail_only_wifi;
    public static final int dt_cmail_settings_mail_detail_download = R.string.dt_cmail_settings_mail_detail_download;
    public static final int dt_cmail_wifi_and_mobile_net = R.string.dt_cmail_wifi_and_mobile_net;
    public static final int dt_mail_get_mail_pic_falied = R.string.dt_mail_get_mail_pic_falied;
    public static final int dt_mail_save = R.string.dt_mail_save;
    public static final int dt_mail_dispatch_auto_limit_input_err_tips = R.string.dt_mail_dispatch_auto_limit_input_err_tips;
    public static final int dt_cmail_my_subscribe = R.string.dt_cmail_my_subscribe;
    public static final int dt_mail_subscribed = R.string.dt_mail_subscribed;
    public static final int dt_mail_subscribe = R.string.dt_mail_subscribe;
}
