package unnamed;

/**
 * ViewIds: resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int doalog_input_clear = R.id.doalog_input_clear;
    public static final int container = R.id.container;
    // part 12
    public static final int fragment_container = R.id.fragment_container;
    public static final int safe_mode_item = R.id.safe_mode_item;
    public static final int uidic_forms_item_toggle = R.id.uidic_forms_item_toggle;
    public static final int edt_name = R.id.edt_name;
}
