package unnamed;

/**
 * AttrIds: theme attribute ids read by their callers; each attribute is declared in src/main/res (shared branch).
 */
public final class AttrIds {
    private AttrIds() {
    }

    // settings menu
    public static final int tele_ui_attr_common_level1_base = R.attr.tele_ui_attr_common_level1_base;
    public static final int tele_ui_attr_common_level3_base = R.attr.tele_ui_attr_common_level3_base;
}
