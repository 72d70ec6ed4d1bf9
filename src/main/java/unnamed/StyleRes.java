/*
 * Copies two R.style ids into int constants of the same names.
 */
package unnamed;

/**
 * Styles of the user module.
 */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int CustomDialog = R.style.CustomDialog;
    public static final int DtTheme_Widget_Dialog_Alert_ThemeCompat = R.style.DtTheme_Widget_Dialog_Alert_ThemeCompat;
}
