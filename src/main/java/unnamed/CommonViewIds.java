package unnamed;

/**
 * CommonViewIds: resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class CommonViewIds {
    private CommonViewIds() {
    }

    public static final int dialog_header_title = R.id.dialog_header_title;
    public static final int dialog_header_message = R.id.dialog_header_message;
    public static final int dialog_header_input = R.id.dialog_header_input;
}
