/*
 * Mirrors the DingerClipButton styleable: the int array of its attributes and each attribute's
 * index into that array.
 */
package unnamed;

/**
 * Styleable attribute ids of the recorder device module.
 */
public final class StyleableRes {
    /**
     * The array is shared, not copied, so writing into it changes R.styleable.DingerClipButton
     * too.
     */
    public static final int[] DingerClipButton = R.styleable.DingerClipButton;
    public static final int DingerClipButton_clip_icon_text = R.styleable.DingerClipButton_clip_icon_text;
    public static final int DingerClipButton_clip_action_text = R.styleable.DingerClipButton_clip_action_text;
    public static final int DingerClipButton_clip_enabled = R.styleable.DingerClipButton_clip_enabled;
    public static final int DingerClipButton_clip_ai_gradient = R.styleable.DingerClipButton_clip_ai_gradient;
}
