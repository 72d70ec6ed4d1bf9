package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Client of the contact service.
 */
public interface ContactIService extends SClient {
    /** Leaves the organisation for the given reason; answers the user's updated profile. */
    void leaveOrganization(Long orgId, Integer reasonCode, String reasonText, RequestHandler<UserProfileExtensionModel> handler);
}
