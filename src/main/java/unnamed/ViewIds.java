package unnamed;

/**
 * ViewIds: resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int doalog_input_clear = R.id.doalog_input_clear;
    public static final int container = R.id.container;
}
