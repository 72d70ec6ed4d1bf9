package unnamed;

import com.alibaba.android.dingtalkim.activities.GroupOperationPermission;
import com.alibaba.android.dingtalkim.activities.GroupOperationPermissionStatus;

/** A choice made in the permission sheet: which action, and who may now do it. */
public class GroupPermissionState {
    public final GroupOperationPermission permission;
    public final GroupOperationPermissionStatus status;

    public GroupPermissionState(GroupOperationPermission permission, GroupOperationPermissionStatus status) {
        this.permission = permission;
        this.status = status;
    }
}
