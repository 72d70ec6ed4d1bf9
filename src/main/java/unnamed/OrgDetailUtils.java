package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.user.contact.utils.UserUtils;

/** Kinds of organisations, by their details. */
public final class OrgDetailUtils {
    private OrgDetailUtils() {
    }

    public static boolean isEcologicalOrg(OrgInfoObject org) {
        return org != null && UserUtils.isEcologicalOrg(org.orgId);
    }
}
