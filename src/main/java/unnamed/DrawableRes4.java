package unnamed;

/**
 * Drawables of the contact/login screens.
 */
public final class DrawableRes4 {
    private DrawableRes4() {
    }

    public static final int not_invitation_icon = R.drawable.not_invitation_icon;
    public static final int not_invitation_icon_en = R.drawable.not_invitation_icon_en;
    public static final int emoji_select_empty = R.drawable.emoji_select_empty;
}
