/*
 * Re-exports generated R ids for the live pages, mixing dimensions and one color. The values are
 * resource ids, not pixel sizes or colors, so resolve them through Resources.
 */
package unnamed;

public class LiveResources {
    public static final int live_copyright_marquee_height = R.dimen.live_copyright_marquee_height;
    /**
     * The same color id as LiveColorRes.live_player_bg.
     */
    public static final int live_player_bg = R.color.live_player_bg;
    public static final int live_replay_seekbar_height = R.dimen.live_replay_seekbar_height;
    public static final int live_replay_seekbar_to_comment_entry_margin_bottom = R.dimen.live_replay_seekbar_to_comment_entry_margin_bottom;
    public static final int live_room_bottom_container_margin_bottom_landscape = R.dimen.live_room_bottom_container_margin_bottom_landscape;
    public static final int live_room_bottom_container_margin_bottom_portrait = R.dimen.live_room_bottom_container_margin_bottom_portrait;
    public static final int live_room_comment_entry_height = R.dimen.live_room_comment_entry_height;
    public static final int live_random_marquee_margin_vertical = R.dimen.live_random_marquee_margin_vertical;
}
