package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeBaseObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils;

/** An organisation's details as the user's profile carries them, its grey switches, and leaving it. */
public final class OrgApi {
    private static final OrgApi INSTANCE = new OrgApi();

    public static OrgApi getInstance() {
        return INSTANCE;
    }

    /** Whether the switch key is on (the "contact" config). */
    public void getGreySwitch(long orgId, String key, ApiEventListener<Boolean> listener) {
        listener.onDataReceived(GaeaConfigInterface.getInstance().getBoolean("contact", key, false));
    }

    /** The organisation's main administrator; null when the organisation names none. */
    public void getOrgMainAdminInfo(long orgId, ApiEventListener<OrgEmployeeBaseObject> listener) {
        OrgInfoObject org = findOrg(orgId, listener);
        if (org == null) {
            return;
        }
        OrgEmployeeBaseObject admin = null;
        if (org.mainAdminUid > 0) {
            admin = new OrgEmployeeBaseObject();
            admin.uid = org.mainAdminUid;
            admin.name = org.mainAdminName;
        }
        listener.onDataReceived(admin);
    }

    public void getOrgInfo(long orgId, ApiEventListener<OrgInfoObject> listener) {
        OrgInfoObject org = findOrg(orgId, listener);
        if (org != null) {
            listener.onDataReceived(org);
        }
    }

    public void leaveOrganization(long orgId, int reasonCode, String reasonText, ApiEventListener<UserProfileExtensionObject> listener) {
        ContactInterface.getInstance().leaveOrganization(orgId, reasonCode, reasonText, listener);
    }

    /** The organisation of the user's profile; fails the listener when the user is not in it. */
    private static OrgInfoObject findOrg(long orgId, ApiEventListener<?> listener) {
        OrgEmployeeExtensionObject employee = OrgEmployeeUtils.findOrgEmployee(UserProfileStore.getInstance().getCurrentProfile(), orgId);
        if (employee == null || employee.orgDetail == null) {
            listener.onException("org_not_found", "Not a member of this organization");
            return null;
        }
        return employee.orgDetail;
    }
}
