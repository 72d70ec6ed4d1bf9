package com.alibaba.android.user.idl.services;

import com.alibaba.android.user.model.OrgInviteObject;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/** Client of the organisation invitation service. */
public interface OrgInviteIService extends SClient {
    /** The organisation's invitation settings. */
    void getOrgInviteInfo(Long orgId, RequestHandler<OrgInviteObject> handler);
}
