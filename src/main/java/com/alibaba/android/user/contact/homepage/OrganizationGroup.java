package com.alibaba.android.user.contact.homepage;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;

/** One of the user's organisations as the contact pages show it: the organisation and the user's place in it. */
public class OrganizationGroup {
    private final OrgEmployeeExtensionObject employee;

    public OrganizationGroup(OrgEmployeeExtensionObject employee) {
        this.employee = employee;
    }

    private OrgInfoObject org() {
        return employee == null ? null : employee.orgDetail;
    }

    public String getName() {
        return org() == null ? null : org().orgName;
    }

    public String getOrgLogo() {
        return org() == null ? null : org().logoMediaId;
    }

    public long getOrgId() {
        return employee == null ? 0L : employee.orgId;
    }

    /** The organisation's root department. */
    public long getDepartmentId() {
        return 0L;
    }

    public int getAuthLevel() {
        return org() == null ? 0 : org().authLevel;
    }

    public int getUserRole() {
        return employee == null ? 0 : employee.role;
    }

    /** Only the organisation's administrators manage it. */
    public boolean canManage() {
        return employee != null && employee.isAdmin;
    }

    /** The organisation itself. */
    public OrgInfoObject getOrgObject() {
        return org();
    }

    /** Members who do not manage the organisation invite others only where it lets them. */
    public boolean canInvite() {
        return canManage() || (org() != null && org().memberInviteEnabled);
    }
}
