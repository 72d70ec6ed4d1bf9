/*
 * Holds thirteen drawable resource ids of the chat and group screens as constants equal to their
 * R.drawable fields; the private constructor keeps the class from being created.
 */
package unnamed;

/**
 * Drawables of the chat and group screens. Each points at the resource of the same name.
 */
public final class DrawableRes6 {
    private DrawableRes6() {
    }
    /**
     * The three bubble footer backgrounds differ only in their last word: dark, white and gray.
     */
    public static final int im_bg_bubble_footer_emo_dark = R.drawable.im_bg_bubble_footer_emo_dark;
    public static final int im_bg_bubble_footer_text_emo_white = R.drawable.im_bg_bubble_footer_text_emo_white;
    public static final int im_bg_bubble_footer_text_emo_gray = R.drawable.im_bg_bubble_footer_text_emo_gray;
    public static final int emotion_bg_fav_add = R.drawable.emotion_bg_fav_add;
    public static final int acbar_icon_next = R.drawable.acbar_icon_next;
    public static final int enterprise_cornor_icon_for_session_fragment = R.drawable.enterprise_cornor_icon_for_session_fragment;
    public static final int parent_conversation_guide = R.drawable.parent_conversation_guide;
    /**
     * The guide and search icons of the action bar sit side by side.
     */
    public static final int ic_actbar_guide = R.drawable.ic_actbar_guide;
    public static final int ic_actbar_search = R.drawable.ic_actbar_search;
    /**
     * A variant of emotion_bg_fav_add above, under a no_border name.
     */
    public static final int emotion_bg_fav_add_no_border = R.drawable.emotion_bg_fav_add_no_border;
    public static final int actbar_icon_emotion_settings = R.drawable.actbar_icon_emotion_settings;
    public static final int bg_combine_msg_more = R.drawable.bg_combine_msg_more;
    public static final int msg_select_location_mark = R.drawable.msg_select_location_mark;
}
