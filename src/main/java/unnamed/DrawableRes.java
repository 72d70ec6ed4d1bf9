package unnamed;

/**
 * Drawables of the chat sheets. Each points at the resource of the same name.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int im_bg_24_bg_navi = R.drawable.im_bg_24_bg_navi;
    // AI emoji page
    public static final int im_bg_banner_ai_smart_emoji = R.drawable.im_bg_banner_ai_smart_emoji;
    // new friends and requests
    public static final int new_friend_empty_icon = R.drawable.new_friend_empty_icon;
    public static final int ding_avatar_empty = R.drawable.ding_avatar_empty;
    public static final int ui_common_level1_button_bg = R.drawable.ui_common_level1_button_bg;
    public static final int emotion_hi = R.drawable.emotion_hi;
}
