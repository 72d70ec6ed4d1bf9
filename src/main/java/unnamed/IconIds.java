package unnamed;

/** Icons of the conference screens. */
public final class IconIds {
    private IconIds() {
    }

    public static final int icon_hands_up = R.drawable.icon_hands_up;
    public static final int icon_leave = R.drawable.icon_leave;
}
