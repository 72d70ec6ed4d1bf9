package unnamed;

/**
 * Drawables of the chat and group screens. Each points at the resource of the same name.
 */
public final class DrawableRes6 {
    private DrawableRes6() {
    }
    public static final int acbar_icon_next = R.drawable.acbar_icon_next;
    public static final int enterprise_cornor_icon_for_session_fragment = R.drawable.enterprise_cornor_icon_for_session_fragment;
}
