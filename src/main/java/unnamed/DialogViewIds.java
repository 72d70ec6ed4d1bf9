package unnamed;

/**
 * DialogViewIds: resource ids read by their callers; each entry is defined in src/main/res.
 */
public final class DialogViewIds {
    private DialogViewIds() {
    }

    public static final int dialog_header_input = R.id.dialog_header_input;
}
