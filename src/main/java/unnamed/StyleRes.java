package unnamed;

/**
 * Styles of the user module.
 */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int CustomDialog = R.style.CustomDialog;
}
