package unnamed;

import com.alibaba.android.user.contact.utils.OrgEmployeeUtils;

/** Who is offered an organisation's certification. */
public final class OrgAuthHelper {
    private OrgAuthHelper() {
    }

    /** Only a manager of the organisation sees its certification entry. */
    public static boolean showOrgAuthEntry(long orgId) {
        return OrgEmployeeUtils.isManager(orgId);
    }
}
