/*
 * Re-exports the primary theme colour id from com.alibaba.android.rimet's R.
 */
package unnamed;

import com.alibaba.android.rimet.R;

public final class PicColorRes {
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;
}
