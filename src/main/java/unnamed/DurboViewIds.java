package unnamed;

/** View ids the Durbo card renderer uses. */
public final class DurboViewIds {
    private DurboViewIds() {
    }

    public static final int durbo_render_view_to_view_object = R.id.durbo_render_view_to_view_object;
}
