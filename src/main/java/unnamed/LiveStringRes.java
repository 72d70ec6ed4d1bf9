/*
 * String resource ids for the live comment tips and label, the enabled and disabled labels, the
 * record play-rate text, and icon_lock1_line and icon_unlock1_line.
 */
package unnamed;

public class LiveStringRes {
    public static final int dt_live_comment_disable_tips = R.string.dt_live_comment_disable_tips;
    public static final int dt_live_comments = R.string.dt_live_comments;
    public static final int dt_live_disabled = R.string.dt_live_disabled;
    public static final int dt_live_enabled = R.string.dt_live_enabled;
    public static final int dt_lv_record_play_rate = R.string.dt_lv_record_play_rate;
    public static final int icon_lock1_line = R.string.icon_lock1_line;
    public static final int icon_unlock1_line = R.string.icon_unlock1_line;
}
