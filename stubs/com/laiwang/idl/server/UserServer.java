// Stands in for the user-profile server behind UserIService: an in-process server that keeps which user holds each account id, each user's personal status (offering no preset statuses) and the devices verified for password changes; a user's extension says whether a recorder is bound to them (bind_device).
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.idl.OwnnessModel;
import com.alibaba.android.user.idl.services.UserIService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserServer implements UserIService {
    /** account id to the uid holding it. */
    private final Map<String, Long> dingtalkIds = new ConcurrentHashMap<>();
    /** "uid/clientId" of each device verified for its account. */
    private final java.util.Set<String> verifiedDevices = java.util.Collections.newSetFromMap(new ConcurrentHashMap<>());
    /** uid to that user's profile extension (JSON). */
    private final Map<Long, String> extensions = new ConcurrentHashMap<>();

    @Override
    public void applyNewDingtalkId(String dingtalkId, RequestHandler<Void> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/UserIService/applyNewDingtalkId", handler, dingtalkId);
        if (dingtalkId == null || dingtalkId.isEmpty()) {
            handler.onException("err_parameter", "No account id given", null);
            return;
        }
        long uid = UserContext.getInstance().getCurrentUid();
        Long holder = dingtalkIds.putIfAbsent(dingtalkId, uid);
        if (holder != null && holder != uid) {
            handler.onException("dingtalk_id_taken", "This account id is already taken", null);
            return;
        }
        handler.onSuccess(null);
    }

    /** The account id user uid holds; null when none. */
    public String dingTalkIdOf(long uid) {
        for (Map.Entry<String, Long> id : dingtalkIds.entrySet()) {
            if (id.getValue() == uid) {
                return id.getKey();
            }
        }
        return null;
    }

    /**
     * User uid's extension (JSON); null when none was set. A user with a recorder bound (on the
     * device server, the same back end) has "bind_device" "1" in it.
     */
    public String extensionOf(long uid) {
        String extension = extensions.get(uid);
        if (!DeviceServer.getInstance().hasBoundDevice(uid)) {
            return extension;
        }
        JSONObject json = extension == null ? new JSONObject() : com.alibaba.fastjson.JSON.parseObject(extension);
        json.put("bind_device", "1");
        return json.toJSONString();
    }

    @Override
    public void getStaticOwnnessList(RequestHandler<List<OwnnessModel>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/UserIService/getStaticOwnnessList", handler);
        handler.onSuccess(new ArrayList<>());
    }

    /** The status holds from now on, with no end; both null clears it. */
    @Override
    public void updateOwnness(String icon, String status, RequestHandler<String> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/UserIService/updateOwnness", handler, icon, status);
        long uid = UserContext.getInstance().getCurrentUid();
        JSONArray statuses = new JSONArray();
        if (icon != null || status != null) {
            JSONObject entry = new JSONObject();
            entry.put("icon", icon);
            entry.put("status", status);
            entry.put("st", System.currentTimeMillis());
            entry.put("et", Long.MAX_VALUE);
            statuses.add(entry);
        }
        JSONObject extension = new JSONObject();
        extension.put("personStatus", statuses);
        String json = extension.toJSONString();
        extensions.put(uid, json);
        handler.onSuccess(json);
    }

    @Override
    public void verifyV2(com.alibaba.android.user.idl.models.VerifyV2Request request, RequestHandler<Boolean> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/UserIService/verifyV2", handler, request);
        String clientId = request == null ? null : request.clientId;
        handler.onSuccess(verifiedDevices.contains(UserContext.getInstance().getCurrentUid() + "/" + clientId));
    }

    /** A verification with an id marks the device verified. */
    @Override
    public void checkChangePwdVerifyResult(String verifyId, String clientId, RequestHandler<Void> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/UserIService/checkChangePwdVerifyResult", handler, verifyId, clientId);
        if (verifyId == null || verifyId.isEmpty() || clientId == null || clientId.isEmpty()) {
            handler.onException("verify_failed", "Verification failed", null);
            return;
        }
        verifiedDevices.add(UserContext.getInstance().getCurrentUid() + "/" + clientId);
        handler.onSuccess(null);
    }

    /** No access points are registered with this server. */
    @Override
    public void getApTerminalInfo(long orgId, long smartUserId, RequestHandler<com.alibaba.android.dingtalk.userbase.idl.ApTerminalInfoModel> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/UserIService/getApTerminalInfo", handler, orgId, smartUserId);
        com.alibaba.android.dingtalk.userbase.idl.ApTerminalInfoModel info = new com.alibaba.android.dingtalk.userbase.idl.ApTerminalInfoModel();
        info.terminalCount = 0;
        info.existAp = Boolean.FALSE;
        handler.onSuccess(info);
    }
}
