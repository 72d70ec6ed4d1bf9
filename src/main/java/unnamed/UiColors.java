package unnamed;

/**
 * Colours of the common UI kit. Each points at the colour resource of the same name.
 */
public final class UiColors {
    private UiColors() {
    }
    public static final int ui_common_orange1_color = R.color.ui_common_orange1_color;
    public static final int ui_extended_blue4_color = R.color.ui_extended_blue4_color;
}
