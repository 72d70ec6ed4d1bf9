package unnamed;

/** Layout ids the screens inflate by name. */
public final class LayoutRes {
    public static final int activity_live_rename = R.layout.activity_live_rename;

    private LayoutRes() {
    }
}
