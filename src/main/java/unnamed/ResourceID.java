/*
 * Holds three string ids from R inside a nested string class, so callers write
 * ResourceID.string.name; neither class can be instantiated.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/** The resources the flash recording session names. */
public final class ResourceID {
    private ResourceID() {
    }

    public static final class string {
        public static final int dt_flash_minutes_request_fail = R.string.dt_flash_minutes_request_fail;
        public static final int dt_flash_minutes_conf_title_new = R.string.dt_flash_minutes_conf_title_new;
        public static final int dt_common_i_know = R.string.dt_common_i_know;

        private string() {
        }
    }
}
