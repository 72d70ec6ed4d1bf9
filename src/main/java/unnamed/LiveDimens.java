/*
 * Re-exports dimension resource ids from R; each field is an id, not a size.
 */
package unnamed;

public class LiveDimens {
    /**
     * The same id as the field of the same name in LiveDimenRes.
     */
    public static final int live_barrage_list_height_portrait = R.dimen.live_barrage_list_height_portrait;
    public static final int live_copyright_marquee_margin_horizontal_landscape = R.dimen.live_copyright_marquee_margin_horizontal_landscape;
    public static final int live_copyright_marquee_margin_horizontal_portrait = R.dimen.live_copyright_marquee_margin_horizontal_portrait;
}
