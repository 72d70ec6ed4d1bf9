package unnamed;

/** Themes the profile pages switch to. */
public final class StyleResources {
    private StyleResources() {
    }

    public static final int DtTheme_TransparentStatusBar = R.style.DtTheme_TransparentStatusBar;
}
