package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalk.userbase.idl.OwnnessModel;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

import java.util.List;

/**
 * Client of the user-profile service.
 */
public interface UserIService extends SClient {
    /** Claims a new account id for the signed-in user; fails when another user holds it. */
    void applyNewDingtalkId(String dingtalkId, RequestHandler<Void> handler);

    /** The preset personal statuses the service offers. */
    void getStaticOwnnessList(RequestHandler<List<OwnnessModel>> handler);

    /** Sets (or, with both null, clears) the signed-in user's personal status; answers the new profile extension. */
    void updateOwnness(String icon, String status, RequestHandler<String> handler);

    /** Whether this device (request.clientId) is verified for the signed-in account. */
    void verifyV2(com.alibaba.android.user.idl.models.VerifyV2Request request, RequestHandler<Boolean> handler);

    /** Checks the verification verifyId done on device clientId before a password change. */
    void checkChangePwdVerifyResult(String verifyId, String clientId, RequestHandler<Void> handler);

    /** The attendance access points of the organisation that the smart user uses. */
    void getApTerminalInfo(long orgId, long smartUserId, RequestHandler<com.alibaba.android.dingtalk.userbase.idl.ApTerminalInfoModel> handler);
}
