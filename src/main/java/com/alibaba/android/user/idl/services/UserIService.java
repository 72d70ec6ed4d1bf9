package com.alibaba.android.user.idl.services;

import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Client of the user-profile service.
 */
public interface UserIService extends SClient {
    /** Claims a new DingTalk id for the signed-in user; fails when another user holds it. */
    void applyNewDingtalkId(String dingtalkId, RequestHandler<Void> handler);
}
