package unnamed;

/**
 * Theme attributes the conference screens read; each is declared in src/main/res.
 */
public final class AttrResources {
    private AttrResources() {
    }

    public static final int tele_ui_attr_common_level4_base = R.attr.tele_ui_attr_common_level4_base;
}
