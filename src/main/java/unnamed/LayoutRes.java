package unnamed;

/** Layout ids the screens inflate by name. */
public final class LayoutRes {
    public static final int activity_live_rename = R.layout.activity_live_rename;

    private LayoutRes() {
    }

    // part 09
    public static final int view_dinger_clip_timeline = R.layout.view_dinger_clip_timeline;
}
