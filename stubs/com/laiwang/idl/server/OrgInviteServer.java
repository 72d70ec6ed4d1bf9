// Stands in for the organisation invitation server behind OrgInviteIService: an in-process server that keeps each organisation's invitation settings and answers with them (an organisation never set has invitations off).
package com.laiwang.idl.server;

import com.alibaba.android.user.idl.services.OrgInviteIService;
import com.alibaba.android.user.model.OrgInviteObject;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OrgInviteServer implements OrgInviteIService {
    private final Map<Long, Boolean> toggles = new ConcurrentHashMap<>();

    /** Keeps whether members of orgId may invite through a DingTalk message. */
    public void setInviteToggle(long orgId, boolean toggle) {
        toggles.put(orgId, toggle);
    }

    @Override
    public void getOrgInviteInfo(Long orgId, RequestHandler<OrgInviteObject> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/OrgInviteIService/getOrgInviteInfo", handler, orgId);
        if (orgId == null || orgId <= 0) {
            handler.onException("err_parameter", "No organisation given", null);
            return;
        }
        OrgInviteObject invite = new OrgInviteObject();
        invite.orgId = orgId;
        Boolean toggle = toggles.get(orgId);
        invite.toggle = toggle != null && toggle;
        handler.onSuccess(invite);
    }
}
