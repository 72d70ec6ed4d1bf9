/*
 * Two colour resource ids that match the like-named fields in ColorRes.
 */
package unnamed;

public class ColorRes1 {
    public static final int comment_text_color = R.color.comment_text_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
}
