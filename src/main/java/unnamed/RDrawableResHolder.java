/*
 * Re-exports one drawable resource id from the app's generated R class.
 */
package unnamed;

import com.alibaba.android.rimet.R;

public final class RDrawableResHolder {
    public static final int dt_bg_rich_edit_button_close = R.drawable.dt_bg_rich_edit_button_close;
}
