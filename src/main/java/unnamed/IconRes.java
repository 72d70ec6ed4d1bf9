package unnamed;

/**
 * Icon-font glyphs (string resources) of headers.
 */
public final class IconRes {
    private IconRes() {
    }

    public static final int icon_close = R.string.icon_close;
}
