/*
 * Re-exports two string ids of com.alibaba.android.user.R under the same names; the class holds no
 * other state.
 */
package unnamed;

import com.alibaba.android.user.R;

/** Strings of the org-manage "others" section. */
public final class UserStrings {
    private UserStrings() {
    }

    public static final int dt_manage_org_no_perm_tip = R.string.dt_manage_org_no_perm_tip;
    public static final int dt_recruitment_education_other = R.string.dt_recruitment_education_other;
}
