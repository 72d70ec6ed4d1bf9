package unnamed;

/** Theme attributes read by the contact screens. */
public final class AttrRes {
    private AttrRes() {
    }

    public static final int ui_common_base_ui_attr_toolbarForegroundColor = R.attr.ui_common_base_ui_attr_toolbarForegroundColor;
}
