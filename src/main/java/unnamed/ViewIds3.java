package unnamed;

/** View ids the conference screens look up. */
public final class ViewIds3 {
    private ViewIds3() {
    }

    public static final int tv_title = R.id.tv_title;
    public static final int conf_door_guard_accept_guest = R.id.conf_door_guard_accept_guest;
}
