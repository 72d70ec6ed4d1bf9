package unnamed;


/**
 * Strings of the conference screens, defined in res/values/shared.xml. Each part adds the ones its
 * callers read.
 */
public final class RingtoneStringIds {
    private RingtoneStringIds() {
    }

    // part 11
    public static final int dt_error_lwp_timeout = R.string.dt_error_lwp_timeout;
    public static final int dt_mozi_get_conf_info_by_room_code_fail = R.string.dt_mozi_get_conf_info_by_room_code_fail;
    public static final int dt_mozi_conf_join_failed_ended = R.string.dt_mozi_conf_join_failed_ended;
    public static final int dt_conf_video_member_status_join_failed = R.string.dt_conf_video_member_status_join_failed;
}
