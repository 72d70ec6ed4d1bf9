/*
 * Re-exports the image-translation language array id from com.alibaba.android.rimet's R.
 */
package unnamed;

import com.alibaba.android.rimet.R;

public final class PicArrayRes {
    public static final int dt_image_translation_language_array = R.array.dt_image_translation_language_array;
}
