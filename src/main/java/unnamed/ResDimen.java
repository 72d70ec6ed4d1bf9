/*
 * Copies three dimension ids from R under the same names, so callers can name them through this
 * holder.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * Dimensions of the mail screens.
 */
public final class ResDimen {
    public static final int cmail_dimen_16_dp = R.dimen.cmail_dimen_16_dp;
    public static final int cmail_dimen_8_dp = R.dimen.cmail_dimen_8_dp;
    public static final int alm_cmail_font_size_s12 = R.dimen.alm_cmail_font_size_s12;

    private ResDimen() {
    }
}
