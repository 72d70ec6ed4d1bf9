// Stands in for the media room server behind MoziCoreAppService: an in-process server that keeps the rooms created with it and hands a token for each room it knows.
package com.laiwang.idl.server;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService;
import com.laiwang.idl.client.RequestHandler;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MoziCoreServer implements MoziCoreAppService {
    private final Map<String, MoziCoreCreateRoomModel> rooms = new LinkedHashMap<>();
    private int next = 1;

    /** The rooms created so far, by room id. */
    public synchronized Map<String, MoziCoreCreateRoomModel> getRooms() {
        return rooms;
    }

    @Override
    public synchronized void createRoom(MoziCoreCreateRoomModel param, RequestHandler<MoziCoreCreateRoomResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziCoreAppService/createRoom", callback, param);
        String roomId = newRoom(param);
        MoziCoreCreateRoomResultModel result = new MoziCoreCreateRoomResultModel();
        result.code = 200;
        result.roomId = roomId;
        result.mode = param.mode;
        result.getAccessInfoResult = token(roomId);
        callback.onSuccess(result);
    }

    /** Keeps a new room made with the model (also for a conference the conference server schedules); answers its id. */
    synchronized String newRoom(MoziCoreCreateRoomModel param) {
        String roomId = "room-" + next++;
        rooms.put(roomId, param);
        return roomId;
    }

    @Override
    public synchronized void getAccessInfo(MoziCoreGetAccessInfoModel param, RequestHandler<MoziCoreGetAccessInfoResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziCoreAppService/getAccessInfo", callback, param);
        if (param.roomId == null || !rooms.containsKey(param.roomId)) {
            callback.onException("404", "room not found", null);
            return;
        }
        callback.onSuccess(token(param.roomId));
    }

    private MoziCoreGetAccessInfoResultModel token(String roomId) {
        MoziCoreGetAccessInfoResultModel result = new MoziCoreGetAccessInfoResultModel();
        result.token = "token-" + roomId;
        result.configSyncVersion = "1";
        result.staticConfig = "{}";
        result.dynamicConfig = "{}";
        return result;
    }
}
