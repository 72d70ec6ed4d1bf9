/*
 * Holds thirteen drawable resource ids as public static constants, each equal to the R.drawable
 * field of the same name in this package.
 */
package unnamed;

public class DrawableRes3 {
    /**
     * The pause and start buttons come as a pair of ids.
     */
    public static final int avsdk_video_btn_pause = R.drawable.avsdk_video_btn_pause;
    public static final int avsdk_video_btn_start = R.drawable.avsdk_video_btn_start;
    public static final int bg_live_common_bottom_item_ui8 = R.drawable.bg_live_common_bottom_item_ui8;
    public static final int bg_live_lock_screen_button_ui8 = R.drawable.bg_live_lock_screen_button_ui8;
    public static final int bg_live_rotate_screen_button_ui8 = R.drawable.bg_live_rotate_screen_button_ui8;
    public static final int live_bg_chapter_portrait_mask = R.drawable.live_bg_chapter_portrait_mask;
    public static final int live_common_bg = R.drawable.live_common_bg;
    /**
     * Barrage on and off are separate drawables, so the state shows by swapping ids.
     */
    public static final int live_icon_barrage_off = R.drawable.live_icon_barrage_off;
    public static final int live_icon_barrage_on = R.drawable.live_icon_barrage_on;
    /**
     * Three toolbox icons follow: clip, prize records and share.
     */
    public static final int live_icon_toolbox_clip = R.drawable.live_icon_toolbox_clip;
    public static final int live_icon_toolbox_prize_records = R.drawable.live_icon_toolbox_prize_records;
    public static final int live_icon_toolbox_share = R.drawable.live_icon_toolbox_share;
    public static final int live_thumb_seek_bar_circle_4dp = R.drawable.live_thumb_seek_bar_circle_4dp;
}
