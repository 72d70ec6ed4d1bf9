package unnamed;

/** View ids the conference screens look up. */
public final class ViewIds3 {
    private ViewIds3() {
    }

    public static final int tv_title = R.id.tv_title;
}
