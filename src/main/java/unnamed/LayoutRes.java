/*
 * Mirrors layout resource ids as named static int constants, so screens can pick a layout through
 * this class instead of reading R.layout directly. Each field copies the id of the R.layout entry
 * with the same name when the class is first loaded. The line comments group related screens.
 */
package unnamed;

/** Layout ids the screens inflate by name. */
public final class LayoutRes {
    /**
     * live_activity_replay_1209 is its own resource, not an alias of live_activity_replay, so each
     * constant carries its own id.
     */
    public static final int live_activity_replay = R.layout.live_activity_replay;
    public static final int live_activity_replay_1209 = R.layout.live_activity_replay_1209;
    public static final int activity_live_rename = R.layout.activity_live_rename;

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private LayoutRes() {
    }

    public static final int view_dinger_clip_timeline = R.layout.view_dinger_clip_timeline;
    // message more-menu sheet
    public static final int layout_message_more_bottom_sheet_menu = R.layout.layout_message_more_bottom_sheet_menu;
    public static final int message_more_menu_page_view_item_v2 = R.layout.message_more_menu_page_view_item_v2;
    // AI emoji page
    public static final int im_layout_ai_smart_emoji_page = R.layout.im_layout_ai_smart_emoji_page;
    public static final int layout_item_ai_smart_emoji = R.layout.layout_item_ai_smart_emoji;
    public static final int layout_item_ai_smart_emoji_act_btn = R.layout.layout_item_ai_smart_emoji_act_btn;
    // new friends and requests
    public static final int activity_friend_request = R.layout.activity_friend_request;
    /**
     * Reads the same R.layout entry as LayoutRes.footer_loading_view, so both constants hold an
     * equal id.
     */
    public static final int footer_loading_view = R.layout.footer_loading_view;
    public static final int layout_dt_search_button = R.layout.layout_dt_search_button;
    public static final int activity_friend_request_local_dingtalk_users_entrance = R.layout.activity_friend_request_local_dingtalk_users_entrance;
    public static final int layout_new_contact_recommend_tips = R.layout.layout_new_contact_recommend_tips;
    public static final int activity_new_request_tips = R.layout.activity_new_request_tips;
    public static final int item_local_contact_from_friend_and_group_request = R.layout.item_local_contact_from_friend_and_group_request;
    // conference home list rows
    public static final int layout_conf_home_item_expand_v2 = R.layout.layout_conf_home_item_expand_v2;
    public static final int layout_conf_home_item_missed_voip_v2 = R.layout.layout_conf_home_item_missed_voip_v2;
    public static final int layout_conf_home_item_skeleton = R.layout.layout_conf_home_item_skeleton;
    public static final int layout_conf_home_item_nonet = R.layout.layout_conf_home_item_nonet;
    // chat header
    public static final int one_box_layout_v2 = R.layout.one_box_layout_v2;
    public static final int layout_chat_msg_top = R.layout.layout_chat_msg_top;
    /**
     * layout_chat_msg_top and its _v2 are two distinct resources, so both constants stay and the
     * caller decides which one to inflate.
     */
    public static final int layout_chat_msg_top_v2 = R.layout.layout_chat_msg_top_v2;
}
