// Stands in for the study room server behind StudyTogetherIService: an in-process server that keeps the rooms kept alive, each room's music state and the reminders sent; it holds no music files, so play addresses are refused.
package com.laiwang.idl.server;

import com.alibaba.dingtalk.interactiveroom.idl.model.AlertReqModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.AlertRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlReqModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveReqModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveRspModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicOperationReqModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicStateModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomReqModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomResultModel;
import com.alibaba.dingtalk.interactiveroom.idl.service.StudyTogetherIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Room state lives only in this object: keepAlive registers an unknown roomId at version 0 and
 * reports its version with a fixed 30-second interval, operateMusic is refused with 403 until then
 * and otherwise raises the version by one and stores the new state, quit drops both maps' entries
 * and reports whether the room was kept, and getMusicPlayUrl refuses every request with 404.
 */
public final class StudyTogetherServer implements StudyTogetherIService {
    private static final int KEEP_ALIVE_INTERVAL_SECONDS = 30;

    /** roomId to the room's version, for the rooms kept alive. */
    private final Map<String, Long> rooms = new ConcurrentHashMap<>();
    private final Map<String, MusicStateModel> music = new ConcurrentHashMap<>();
    private final List<AlertReqModel> alerts = new CopyOnWriteArrayList<>();
    private final AtomicLong nextAlertId = new AtomicLong(1);

    @Override
    public void getMusicPlayUrl(GetPlayUrlReqModel param, RequestHandler<GetPlayUrlRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/StudyTogetherIService/getMusicPlayUrl", callback, param);
        callback.onException("404", "music not found: " + param.musicId, null);
    }

    @Override
    public void quit(QuitRoomReqModel param, RequestHandler<QuitRoomResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/StudyTogetherIService/quit", callback, param);
        QuitRoomResultModel result = new QuitRoomResultModel();
        result.roomId = param.roomId;
        result.success = param.roomId != null && rooms.remove(param.roomId) != null;
        if (param.roomId != null) {
            music.remove(param.roomId);
        }
        callback.onSuccess(result);
    }

    @Override
    public void operateMusic(MusicOperationReqModel param, RequestHandler<MusicStateModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/StudyTogetherIService/operateMusic", callback, param);
        if (param.roomId == null || !rooms.containsKey(param.roomId)) {
            callback.onException("403", "not in room: " + param.roomId, null);
            return;
        }
        MusicStateModel state = new MusicStateModel();
        state.roomId = param.roomId;
        state.musicId = param.musicId;
        state.state = param.operation;
        state.position = param.position;
        state.version = rooms.merge(param.roomId, 1L, Long::sum);
        music.put(param.roomId, state);
        callback.onSuccess(state);
    }

    @Override
    public void alert(AlertReqModel param, RequestHandler<AlertRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/StudyTogetherIService/alert", callback, param);
        alerts.add(param);
        AlertRspModel result = new AlertRspModel();
        result.alertId = nextAlertId.getAndIncrement();
        callback.onSuccess(result);
    }

    @Override
    public void keepAlive(KeepAliveReqModel param, RequestHandler<KeepAliveRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/StudyTogetherIService/keepAlive", callback, param);
        KeepAliveRspModel result = new KeepAliveRspModel();
        result.interval = KEEP_ALIVE_INTERVAL_SECONDS;
        result.roomVersion = param.roomId == null ? 0L : rooms.computeIfAbsent(param.roomId, id -> 0L);
        callback.onSuccess(result);
    }
}
