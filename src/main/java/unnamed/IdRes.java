/*
 * Gathers view ids read by several screens into static int fields, each a copy of the R.id entry
 * with the same name. The fields are grouped under short comments naming the screen that reads
 * them, and the class has no behaviour of its own.
 */
package unnamed;

/**
 * IdRes: view ids read by their callers; each entry is defined in src/main/res (shared branch).
 * Each part adds the fields its files read, under its own part marker.
 */
public final class IdRes {
    /**
     * Private, so the class is never instantiated and only its static fields are read.
     */
    private IdRes() {
    }
    // message more-menu sheet
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    /**
     * Because each field copies an R.id value, renaming or removing that id in the layouts breaks
     * compilation on this line rather than at the screen that reads the field.
     */
    public static final int vs_ai_reply_guide = R.id.vs_ai_reply_guide;
    public static final int im_ai_reply_source_type = R.id.im_ai_reply_source_type;
    public static final int rv_container = R.id.rv_container;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int message_more_menu_item_iv = R.id.message_more_menu_item_iv;
    public static final int message_more_menu_item_icon = R.id.message_more_menu_item_icon;
    public static final int message_more_menu_item_text = R.id.message_more_menu_item_text;
    // AI emoji page
    public static final int ai_smart_emoji_banner_container = R.id.ai_smart_emoji_banner_container;
    public static final int emoji_content_container = R.id.emoji_content_container;
    public static final int tv_banner_act_btn_id = R.id.tv_banner_act_btn_id;
    public static final int rv_emoji_content = R.id.rv_emoji_content;
    public static final int iv_emoji_banner_id = R.id.iv_emoji_banner_id;
    public static final int tv_emoji_icon_id = R.id.tv_emoji_icon_id;
    public static final int tv_emoji_title_id = R.id.tv_emoji_title_id;
    public static final int tv_emoji_setting_id = R.id.tv_emoji_setting_id;
    public static final int iv_emoji_id = R.id.iv_emoji_id;
    public static final int ic_action_id = R.id.ic_action_id;
    // new friends and requests
    public static final int progress_bar = R.id.progress_bar;
    public static final int tv_empty = R.id.tv_empty;
    public static final int dt_empty_view = R.id.dt_empty_view;
    public static final int list_empty_view = R.id.list_empty_view;
    public static final int ll_progress = R.id.ll_progress;
    /**
     * Android gives one int per id name across a module's layouts, so every layout that declares
     * list_view shares this value; the group comment a field sits under does not limit which
     * layouts carry it.
     */
    public static final int list_view = R.id.list_view;
    public static final int view_search = R.id.view_search;
    public static final int view_divider = R.id.view_divider;
    public static final int new_friend_no_unread = R.id.new_friend_no_unread;
    // conference home list
    public static final int call_detail = R.id.call_detail;
    // chat header
    public static final int vs_new_one_box = R.id.vs_new_one_box;
    public static final int stub_onebox_container = R.id.stub_onebox_container;
    public static final int ll_subtitle_suffix_container = R.id.ll_subtitle_suffix_container;
    public static final int ll_chatting_top_tip_container = R.id.ll_chatting_top_tip_container;
    public static final int chat_msg_top_divider = R.id.chat_msg_top_divider;
    public static final int ll_one_box_pull = R.id.ll_one_box_pull;
    /**
     * Each entry is a separate id; the class records no relation between them, such as which view
     * contains which.
     */
    public static final int top_menu_view_tips = R.id.top_menu_view_tips;
}
