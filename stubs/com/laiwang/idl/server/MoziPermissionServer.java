// Stands in for the conference permission server behind MoziPermissionAppService: an in-process server that keeps, per room and member, where each permission stands.
package com.laiwang.idl.server;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziAcknowledgeUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziApplyUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCancelUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziInviteUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionUserModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziPermissionAppService;
import com.laiwang.idl.client.RequestHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MoziPermissionServer implements MoziPermissionAppService {
    /** room id -> "user/permission key" -> state (inviting, applying, granted). */
    private final Map<String, Map<String, String>> rooms = new HashMap<>();

    /** Where the user's permission of the key stands in the room; null when it holds none. */
    public synchronized String getState(String roomId, String userId, String permissionKey) {
        Map<String, String> room = rooms.get(roomId);
        return room == null ? null : room.get(userId + "/" + permissionKey);
    }

    private synchronized void set(String roomId, List<MoziPermissionUserModel> users, List<String> keys, String state,
                                  RequestHandler<MoziConfCommonResult> callback) {
        if (roomId == null) {
            callback.onException("404", "room not found", null);
            return;
        }
        Map<String, String> room = rooms.computeIfAbsent(roomId, k -> new HashMap<>());
        if (users != null && keys != null) {
            for (MoziPermissionUserModel user : users) {
                for (String key : keys) {
                    if (state == null) {
                        room.remove(user.userId + "/" + key);
                    } else {
                        room.put(user.userId + "/" + key, state);
                    }
                }
            }
        }
        callback.onSuccess(new MoziConfCommonResult());
    }

    @Override
    public void inviteUserPermission(MoziInviteUserPermissionModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziPermissionAppService/inviteUserPermission", callback, param);
        set(param.roomId, param.users, param.permissionKeys, Boolean.TRUE.equals(param.autoAck) ? "granted" : "inviting", callback);
    }

    @Override
    public void applyUserPermission(MoziApplyUserPermissionModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziPermissionAppService/applyUserPermission", callback, param);
        set(param.roomId, param.users, param.permissionKeys, Boolean.TRUE.equals(param.autoAck) ? "granted" : "applying", callback);
    }

    @Override
    public void acknowledgeUserPermission(MoziAcknowledgeUserPermissionModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziPermissionAppService/acknowledgeUserPermission", callback, param);
        set(param.roomId, param.users, param.permissionKeys, "granted", callback);
    }

    @Override
    public void cancelUserPermission(MoziCancelUserPermissionModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziPermissionAppService/cancelUserPermission", callback, param);
        set(param.roomId, param.users, param.permissionKeys, null, callback);
    }
}
