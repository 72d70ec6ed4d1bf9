/*
 * Exposes dimension resource ids of the live screens, plus dp24, as int constants copied from
 * R.dimen. Callers read them through this class; each value is a resource id, not a size in
 * pixels.
 */
package unnamed;

/**
 * Dimensions of the user module.
 */
public final class DimenRes {
    public static final int live_barrage_list_width = R.dimen.live_barrage_list_width;
    public static final int live_copyright_marquee_to_title_margin_top = R.dimen.live_copyright_marquee_to_title_margin_top;
    public static final int live_replay_title_margin_top_landscape = R.dimen.live_replay_title_margin_top_landscape;
    public static final int live_replay_title_margin_top_portrait = R.dimen.live_replay_title_margin_top_portrait;
    public static final int live_room_bottom_tool_width = R.dimen.live_room_bottom_tool_width;
    public static final int live_room_title_widget_height = R.dimen.live_room_title_widget_height;
    public static final int live_top_hint_margin_landscape = R.dimen.live_top_hint_margin_landscape;
    public static final int live_top_hint_margin_portrait = R.dimen.live_top_hint_margin_portrait;
    /**
     * The constructor is private because the class holds only constants and is never instantiated.
     */
    private DimenRes() {
    }

    public static final int dp24 = R.dimen.dp24;
}
