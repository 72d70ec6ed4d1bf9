package unnamed;

/** Sizes (dp) of the contact list's header icons: the glyph and the round tile around it. */
public final class IconSizes {
    public static final int ICON_SIZE = 24;
    public static final int CONTAINER_SIZE = 40;

    private IconSizes() {
    }
}
