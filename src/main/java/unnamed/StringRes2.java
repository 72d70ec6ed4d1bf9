package unnamed;

/** Strings of the live screens. */
public final class StringRes2 {
    public static final int dt_live_change_live_title = R.string.dt_live_change_live_title;
    public static final int and_finish = R.string.and_finish;

    private StringRes2() {
    }
}
