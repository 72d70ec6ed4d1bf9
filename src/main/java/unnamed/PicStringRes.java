/*
 * Re-exports four string ids from com.alibaba.android.rimet's R; each constant equals that R
 * value, so photo-kit code can use them.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * Strings of the photo kit.
 */
public final class PicStringRes {
    public static final int dt_image_translate_language_list_title = R.string.dt_image_translate_language_list_title;
    public static final int icon_Select = R.string.icon_Select;
    public static final int pic_save_success = R.string.pic_save_success;
    public static final int pic_save_fail = R.string.pic_save_fail;
}
