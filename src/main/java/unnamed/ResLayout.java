/*
 * Copies layout ids from R under their own names into one constant class, so inflating code can
 * name them here. Each field holds the int of the R field it names, set when the class
 * initializes.
 */
package unnamed;

/**
 * ResLayout: layout resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ResLayout {
    /**
     * No instances; only the static ids are read.
     */
    private ResLayout() {
    }

    /**
     * The plain and _v6 layouts are two separate ids; nothing in this class picks between them, so
     * the caller decides which to inflate.
     */
    public static final int activity_cmail_dingtalk_setting = R.layout.activity_cmail_dingtalk_setting;
    public static final int activity_cmail_dingtalk_setting_v6 = R.layout.activity_cmail_dingtalk_setting_v6;
    /**
     * The same holds for this pair, with the v2 layout listed first.
     */
    public static final int activity_mail_compose_setttingv2 = R.layout.activity_mail_compose_setttingv2;
    public static final int activity_mail_compose_settting = R.layout.activity_mail_compose_settting;
    public static final int quick_reply_option_layout = R.layout.quick_reply_option_layout;
    public static final int cmail_base_container = R.layout.cmail_base_container;
    public static final int activity_add_common_expression = R.layout.activity_add_common_expression;
    public static final int activity_cmail_shortcut_entry = R.layout.activity_cmail_shortcut_entry;
    public static final int alm_cmail_fragment_mail_disclaimer = R.layout.alm_cmail_fragment_mail_disclaimer;
    public static final int alm_cmail_fragment_mail_sign_config = R.layout.alm_cmail_fragment_mail_sign_config;
    public static final int cmail_activity_download_detail_config = R.layout.cmail_activity_download_detail_config;
    public static final int cmail_single_choice_item = R.layout.cmail_single_choice_item;
    public static final int alm_cmail_fragment_mail_motto_select_list = R.layout.alm_cmail_fragment_mail_motto_select_list;
    public static final int alm_cmail_fragment_mail_motto_select_list_item = R.layout.alm_cmail_fragment_mail_motto_select_list_item;
    public static final int activity_mail_distribute_org_mails_limit = R.layout.activity_mail_distribute_org_mails_limit;
    /**
     * The plain and _v6 subscribe layouts are distinct, while the header and item layouts below
     * have one id each.
     */
    public static final int activity_cmail_content_subscribe = R.layout.activity_cmail_content_subscribe;
    public static final int activity_cmail_content_subscribe_v6 = R.layout.activity_cmail_content_subscribe_v6;
    public static final int cmail_content_subscribe_header_layout = R.layout.cmail_content_subscribe_header_layout;
    public static final int cmail_content_subscribe_item_layout = R.layout.cmail_content_subscribe_item_layout;
    // friend list
    public static final int item_my_friends_header_v2 = R.layout.item_my_friends_header_v2;
    /**
     * Layouts after the marker belong to the friend list, not to the mail screens above.
     */
    public static final int fragment_friends = R.layout.fragment_friends;
}
