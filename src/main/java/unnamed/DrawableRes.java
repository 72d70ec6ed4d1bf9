package unnamed;

/**
 * Drawables of the chat sheets. Each points at the resource of the same name.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int im_bg_24_bg_navi = R.drawable.im_bg_24_bg_navi;
    // part 05: AI emoji page
    public static final int im_bg_banner_ai_smart_emoji = R.drawable.im_bg_banner_ai_smart_emoji;
}
