// Stands in for the contact server behind ContactIService: an in-process server that keeps the organisations each user left (with the reason) and answers the user's updated profile.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel;
import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ContactServer implements ContactIService {
    /** "uid/orgId" to the reason code and text given when leaving. */
    private final Map<String, String> leftOrgs = new ConcurrentHashMap<>();

    @Override
    public void leaveOrganization(Long orgId, Integer reasonCode, String reasonText, RequestHandler<UserProfileExtensionModel> handler) {
        if (orgId == null || orgId <= 0) {
            handler.onException("err_parameter", "Unknown organization", null);
            return;
        }
        long uid = UserContext.getInstance().getCurrentUid();
        leftOrgs.put(uid + "/" + orgId, reasonCode + ":" + (reasonText == null ? "" : reasonText));
        UserProfileExtensionModel profile = new UserProfileExtensionModel();
        profile.uid = uid;
        handler.onSuccess(profile);
    }
}
