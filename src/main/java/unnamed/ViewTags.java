package unnamed;

/** View tag keys of template views. */
public final class ViewTags {
    private ViewTags() {
    }

    public static final int DATA_CONTEXT = R.id.dinamic_data_context;
    public static final int VIEW_DATA = R.id.dinamic_view_data;
}
