package unnamed;

/**
 * Drawable ids of the recorder device module.
 */
public final class DrawableRes5 {
    public static final int ic_ai_clip_blank_display = R.drawable.ic_ai_clip_blank_display;
    public static final int bg_dinger_clip_button = R.drawable.bg_dinger_clip_button;
}
