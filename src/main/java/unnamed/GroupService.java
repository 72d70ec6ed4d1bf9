package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.models.GroupOrgIdsObject;
import com.laiwang.idl.server.GroupServer;

import java.util.List;

/**
 * The group RPCs: the organisations a group may be upgraded under, and the upgrade itself.
 */
public class GroupService {

    public void getUpgradeGroupOrgId(String cid, ApiEventListener<GroupOrgIdsObject> listener) {
        GroupServer.getInstance().getUpgradeGroupOrgId(cid, listener);
    }

    public void upgradeToServiceGroup(String cid, long orgId, ApiEventListener<Void> listener) {
        GroupServer.getInstance().upgradeToServiceGroup(cid, orgId, listener);
    }

    /** Shares group cid with the organisations orgIds, the first being its main organisation. */
    public void updateGroupOrgs(String cid, List<Long> orgIds, ApiEventListener<Void> listener) {
        GroupServer.getInstance().updateCooperativeOrgs(cid, orgIds, listener);
    }
}
