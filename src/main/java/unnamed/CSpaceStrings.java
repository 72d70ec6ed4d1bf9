/*
 * Copies three string resource ids from R into constants of the same names.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * Texts of the cloud space transfers.
 */
public final class CSpaceStrings {
    public static final int dt_cspace_invalid_param_tip = R.string.dt_cspace_invalid_param_tip;
    public static final int dt_space_upload_error_cancel = R.string.dt_space_upload_error_cancel;
    public static final int dt_cspace_fail_tip = R.string.dt_cspace_fail_tip;

    /**
     * Private constructor: the class holds constants only.
     */
    private CSpaceStrings() {
    }
}
