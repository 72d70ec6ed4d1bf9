/*
 * Re-exports the right-icon view id from com.alibaba.android.rimet's R.
 */
package unnamed;

import com.alibaba.android.rimet.R;

public final class PicIdRes {
    public static final int if_icon_right = R.id.if_icon_right;
}
