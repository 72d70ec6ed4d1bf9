/*
 * Exposes the live player's background color resource id as a constant.
 */
package unnamed;

public class LiveColorRes {
    public static final int live_player_bg = R.color.live_player_bg;
}
