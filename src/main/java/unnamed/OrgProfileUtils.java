package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;

/** How the organization profile shows the user's place in the organisation. */
public final class OrgProfileUtils {
    private OrgProfileUtils() {
    }

    /**
     * The name-card style (departments with title and work station) is used when multiple
     * positions are on and the user sits in at least one department.
     */
    public static boolean isNameCardStyle(OrgEmployeeExtensionObject employee, boolean multiPositionEnabled) {
        return multiPositionEnabled && employee != null && employee.nodeItemObjectList != null
                && !employee.nodeItemObjectList.isEmpty();
    }
}
