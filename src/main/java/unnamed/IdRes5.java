package unnamed;

/** View ids of the live screens. */
public final class IdRes5 {
    public static final int et_title = R.id.et_title;

    private IdRes5() {
    }
}
