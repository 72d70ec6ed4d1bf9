/*
 * Exposes the barrage list's landscape and portrait heights and its width as dimension resource
 * ids.
 */
package unnamed;

public class LiveDimenRes {
    public static final int live_barrage_list_height_landscape = R.dimen.live_barrage_list_height_landscape;
    public static final int live_barrage_list_height_portrait = R.dimen.live_barrage_list_height_portrait;
    public static final int live_barrage_list_width = R.dimen.live_barrage_list_width;
}
