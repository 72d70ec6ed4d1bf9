// Stands in for the live server: an in-process store of live records that keeps what it is sent (the record API), and of the lives started through the live RPCs (members, pushed streams, layout, screen share), answering from them; a started live's push address is made from its id.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.live.rpc.models.ChangeBigWindowUserReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.ChangeBigWindowUserRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.ChangeLayoutTypeReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.ChangeLayoutTypeRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.CommandMembersReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.CommandMembersRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.GetConfTokenReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.GetConfTokenRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.GetNewestConfInfoReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.GetNewestConfInfoRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfFailReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfFailRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.LeaveConfReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.LeaveConfRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.LinkMicSetLayoutReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.LinkMicSetLayoutRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.MixStreamReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.MixStreamRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.PushLiveStreamReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.PushLiveStreamRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetMuteReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetMuteRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetScreenShareStatusReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetScreenShareStatusRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.StartLiveReqModel;
import com.alibaba.android.dingtalk.live.rpc.objects.StartLiveRspObject;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps live titles under the key cid + "/" + liveUuid, which addRecord, title and rename share,
 * and keeps the lives started through createLive. createLive numbers each live from one counter,
 * so the n-th gets "live-n", conference "live-conf-n" and a push address built from that id. Each
 * later RPC first wraps its callback through logRpc, then looks up req.uuid through find, which
 * reports "404" on the callback and returns null for an unknown or null id, so nothing else
 * happens. Known lives store what the request sends (joiners, pushed rtmp addresses, layout, big
 * window user, screen share). The methods that touch the maps are synchronized on the single
 * instance, but getLives hands out the live map itself.
 */
public final class LiveServer {
    private static final LiveServer INSTANCE = new LiveServer();

    private final Map<String, String> titles = new HashMap<>();

    public static LiveServer getInstance() {
        return INSTANCE;
    }

    public synchronized void addRecord(String cid, String liveUuid, String title) {
        titles.put(cid + "/" + liveUuid, title);
    }

    public synchronized String title(String cid, String liveUuid) {
        return titles.get(cid + "/" + liveUuid);
    }

    /** Renames a known record; answers an error text for an unknown one, null on success. */
    public synchronized String rename(String cid, String liveUuid, String title) {
        String key = cid + "/" + liveUuid;
        if (!titles.containsKey(key)) {
            return unnamed.DevLogManager.getInstance().logAnswer("/r/LiveServer/rename", "live record not found", cid, liveUuid, title);
        }
        titles.put(key, title);
        return unnamed.DevLogManager.getInstance().logAnswer("/r/LiveServer/rename", null, cid, liveUuid, title);
    }

    // the lives started through the live RPCs (the start registers a server of its own)
    /** One live as this server keeps it. */
    public static final class Live {
        public String cid;
        public String title;
        public String conferenceId;
        public final Set<String> participants = new LinkedHashSet<>();
        public final List<String> rtmpUrls = new ArrayList<>();
        public String layoutConfig;
        public Integer layoutType;
        public Long bigWindowUid;
        public boolean screenShared;
    }

    private final Map<String, Live> lives = new LinkedHashMap<>();
    private int next = 1;

    /** The lives started so far, by live id (uuid). */
    public synchronized Map<String, Live> getLives() {
        return lives;
    }

    private Live find(String uuid, Callback<?> callback) {
        Live live = uuid == null ? null : lives.get(uuid);
        if (live == null) {
            callback.onException("404", "live not found");
        }
        return live;
    }

    public synchronized void createLive(StartLiveReqModel req, Callback<StartLiveRspObject> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/createLive", callback, req);
        Live live = new Live();
        int n = next++;
        live.cid = req.cid;
        live.title = req.title;
        live.conferenceId = "live-conf-" + n;
        String uuid = "live-" + n;
        lives.put(uuid, live);
        StartLiveRspObject result = new StartLiveRspObject();
        result.uuid = uuid;
        result.conferenceId = live.conferenceId;
        result.pushUrl = "rtmp://localhost/live/" + uuid;
        callback.onSuccess(result);
    }

    public synchronized void getConfToken(GetConfTokenReqModel req, Callback<GetConfTokenRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/getConfToken", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            GetConfTokenRspModel result = new GetConfTokenRspModel();
            result.token = "token-" + live.conferenceId;
            callback.onSuccess(result);
        }
    }

    public synchronized void getNewestConfInfo(GetNewestConfInfoReqModel req, Callback<GetNewestConfInfoRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/getNewestConfInfo", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            GetNewestConfInfoRspModel result = new GetNewestConfInfoRspModel();
            result.conferenceId = live.conferenceId;
            callback.onSuccess(result);
        }
    }

    public synchronized void mixStream(MixStreamReqModel req, Callback<MixStreamRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/mixStream", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            callback.onSuccess(new MixStreamRspModel());
        }
    }

    public synchronized void pushStream(PushLiveStreamReqModel req, Callback<PushLiveStreamRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/pushStream", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            live.rtmpUrls.add(req.rtmpUrl);
            callback.onSuccess(new PushLiveStreamRspModel());
        }
    }

    public synchronized void setLayout(LinkMicSetLayoutReqModel req, Callback<LinkMicSetLayoutRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/setLayout", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            live.layoutConfig = req.layoutConfig;
            callback.onSuccess(new LinkMicSetLayoutRspModel());
        }
    }

    public synchronized void joinConf(JoinConfReqModel req, Callback<JoinConfRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/joinConf", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            live.participants.add(req.participantId);
            callback.onSuccess(new JoinConfRspModel());
        }
    }

    public synchronized void joinConfFail(JoinConfFailReqModel req, Callback<JoinConfFailRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/joinConfFail", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            callback.onSuccess(new JoinConfFailRspModel());
        }
    }

    public synchronized void commandMembers(CommandMembersReqModel req, Callback<CommandMembersRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/commandMembers", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            callback.onSuccess(new CommandMembersRspModel());
        }
    }

    public synchronized void setMute(SetMuteReqModel req, Callback<SetMuteRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/setMute", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            callback.onSuccess(new SetMuteRspModel());
        }
    }

    public synchronized void setScreenShareStatus(SetScreenShareStatusReqModel req, Callback<SetScreenShareStatusRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/setScreenShareStatus", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            live.screenShared = req.shareStatus != null && req.shareStatus == 1;
            callback.onSuccess(new SetScreenShareStatusRspModel());
        }
    }

    public synchronized void changeLayoutType(ChangeLayoutTypeReqModel req, Callback<ChangeLayoutTypeRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/changeLayoutType", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            live.layoutType = req.layoutType;
            callback.onSuccess(new ChangeLayoutTypeRspModel());
        }
    }

    public synchronized void changeBigWindowUser(ChangeBigWindowUserReqModel req, Callback<ChangeBigWindowUserRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/changeBigWindowUser", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            live.bigWindowUid = req.bigWindowUid;
            callback.onSuccess(new ChangeBigWindowUserRspModel());
        }
    }

    public synchronized void leaveConf(LeaveConfReqModel req, Callback<LeaveConfRspModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/LiveServer/leaveConf", callback, req);
        Live live = find(req.uuid, callback);
        if (live != null) {
            live.participants.remove(req.participantId);
            callback.onSuccess(new LeaveConfRspModel());
        }
    }
}
