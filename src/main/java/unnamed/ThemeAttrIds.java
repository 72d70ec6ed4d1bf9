/*
 * Holds two R.attr ids; each constant equals the R.attr field it is named after.
 */
package unnamed;

/** Theme attributes of the conference screens. */
public final class ThemeAttrIds {
    private ThemeAttrIds() {
    }

    public static final int tele_ui_attr_common_level1_base = R.attr.tele_ui_attr_common_level1_base;
    public static final int tele_ui_attr_common_level4_base = R.attr.tele_ui_attr_common_level4_base;
}
