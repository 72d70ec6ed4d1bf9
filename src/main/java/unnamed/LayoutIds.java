package unnamed;

/**
 * LayoutIds: resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int layout_flash_home_rename_input_dialog_header = R.layout.layout_flash_home_rename_input_dialog_header;
    public static final int layout_container = R.layout.layout_container;
}
