/*
 * Copies string ids from R under their own names. Each field is the int of the R field it names,
 * so it can go to any getString overload of ResourceUtils.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * Texts of the cloud space screens.
 */
public final class ResourceStrings {
    public static final int and_setting_rights = R.string.and_setting_rights;
    public static final int dt_cspace_invalid_param_tip = R.string.dt_cspace_invalid_param_tip;
    public static final int dt_cspace_file_confidentiality = R.string.dt_cspace_file_confidentiality;
    public static final int dt_cspace_confidential_mode_on = R.string.dt_cspace_confidential_mode_on;
    public static final int dt_cspace_confidential_mode_off = R.string.dt_cspace_confidential_mode_off;
    public static final int dt_cspace_fail_tip = R.string.dt_cspace_fail_tip;
    public static final int dt_space_auth_title = R.string.dt_space_auth_title;
    public static final int dt_cspace_onlindoc_no_members_tip = R.string.dt_cspace_onlindoc_no_members_tip;
    public static final int dt_cspace_onlindoc_no_members_desc = R.string.dt_cspace_onlindoc_no_members_desc;

    /**
     * No instances; the class only exposes static ids.
     */
    private ResourceStrings() {
    }
}
