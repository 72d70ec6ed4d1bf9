// Stands in for the user-profile server behind UserIService: an in-process server that keeps which user holds each DingTalk id.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.user.idl.services.UserIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserServer implements UserIService {
    /** DingTalk id to the uid holding it. */
    private final Map<String, Long> dingtalkIds = new ConcurrentHashMap<>();

    @Override
    public void applyNewDingtalkId(String dingtalkId, RequestHandler<Void> handler) {
        if (dingtalkId == null || dingtalkId.isEmpty()) {
            handler.onException("err_parameter", "No DingTalk id given", null);
            return;
        }
        long uid = UserContext.getInstance().getCurrentUid();
        Long holder = dingtalkIds.putIfAbsent(dingtalkId, uid);
        if (holder != null && holder != uid) {
            handler.onException("dingtalk_id_taken", "This DingTalk id is already taken", null);
            return;
        }
        handler.onSuccess(null);
    }
}
