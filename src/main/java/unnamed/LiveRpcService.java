/*
 * Forwards each live and conference RPC to the LiveServer found in ServiceLocator2 at call time,
 * passing the caller's callback straight through so the server answers it. The private server
 * helper does the lookup and, when nothing is registered, fails the callback with code "-13000"
 * and returns null; each public method then skips the server call. Since the lookup happens per
 * request, registering or replacing the server takes effect on the next call.
 */
package unnamed;

import com.alibaba.android.dingtalk.live.rpc.models.ChangeBigWindowUserReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.ChangeLayoutTypeReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.CommandMembersReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.GetConfTokenReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.GetNewestConfInfoReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfFailReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.LeaveConfReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.LinkMicSetLayoutReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.MixStreamReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.PushLiveStreamReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetMuteReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetScreenShareStatusReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.StartLiveReqModel;
import com.alibaba.android.dingtalk.live.rpc.models.ChangeBigWindowUserRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.ChangeLayoutTypeRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.CommandMembersRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.GetConfTokenRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.GetNewestConfInfoRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfFailRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.LeaveConfRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.LinkMicSetLayoutRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.MixStreamRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.PushLiveStreamRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetMuteRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.SetScreenShareStatusRspModel;
import com.alibaba.android.dingtalk.live.rpc.objects.StartLiveRspObject;
import com.alibaba.wukong.Callback;
import com.laiwang.idl.server.LiveServer;

/**
 * The live RPCs: each request goes to the live server registered in the plugin registry
 * (ServiceLocator2), which answers through the callback. With no live server registered the call
 * fails with -13000.
 */
public final class LiveRpcService {
    /**
     * Only static methods; no instances are made.
     */
    private LiveRpcService() {
    }

    /**
     * Reports a missing server itself, so callers only null-check and must not report again. With
     * no server registered, a null callback throws NullPointerException here.
     */
    private static LiveServer server(Callback<?> callback) {
        // ServiceLocator2.getService is consulted on every request; a null result is the only
        // failure this class produces itself.
        LiveServer server = ServiceLocator2.getService(LiveServer.class);
        if (server == null) {
            // Fixed code and reason: a joinConf issued before any LiveServer is registered gets
            // exactly onException("-13000", "live service null") and nothing more.
            callback.onException("-13000", "live service null");
        }
        // The callback is passed on unwrapped, so success and later errors come only from the
        // server.
        return server;
    }

    /**
     * createLive answers with a StartLiveRspObject rather than a response model; the lookup and
     * guard are the same as in the other methods.
     */
    public static void createLive(StartLiveReqModel req, Callback<StartLiveRspObject> callback) {
        LiveServer server = server(callback);
        // This null guard, repeated in every method below, keeps a request from both failing
        // locally and reaching a server.
        if (server != null) {
            server.createLive(req, callback);
        }
    }

    public static void mixStream(MixStreamReqModel req, Callback<MixStreamRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.mixStream(req, callback);
        }
    }

    public static void pushStream(PushLiveStreamReqModel req, Callback<PushLiveStreamRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.pushStream(req, callback);
        }
    }

    public static void setLayout(LinkMicSetLayoutReqModel req, Callback<LinkMicSetLayoutRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.setLayout(req, callback);
        }
    }

    /**
     * joinConf does not call joinConfFail; a caller wanting both must issue each one itself.
     */
    public static void joinConf(JoinConfReqModel req, Callback<JoinConfRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.joinConf(req, callback);
        }
    }

    public static void joinConfFail(JoinConfFailReqModel req, Callback<JoinConfFailRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.joinConfFail(req, callback);
        }
    }

    public static void commandMembers(CommandMembersReqModel req, Callback<CommandMembersRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.commandMembers(req, callback);
        }
    }

    public static void setMute(SetMuteReqModel req, Callback<SetMuteRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.setMute(req, callback);
        }
    }

    public static void setScreenShareStatus(SetScreenShareStatusReqModel req, Callback<SetScreenShareStatusRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.setScreenShareStatus(req, callback);
        }
    }

    public static void changeLayoutType(ChangeLayoutTypeReqModel req, Callback<ChangeLayoutTypeRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.changeLayoutType(req, callback);
        }
    }

    public static void changeBigWindowUser(ChangeBigWindowUserReqModel req, Callback<ChangeBigWindowUserRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.changeBigWindowUser(req, callback);
        }
    }

    /**
     * The token arrives only through the callback; nothing here caches it, so each call goes to
     * the server again.
     */
    public static void getConfToken(GetConfTokenReqModel req, Callback<GetConfTokenRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.getConfToken(req, callback);
        }
    }

    public static void getNewestConfInfo(GetNewestConfInfoReqModel req, Callback<GetNewestConfInfoRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.getNewestConfInfo(req, callback);
        }
    }

    /**
     * After the server is unregistered, a leave also fails with -13000 instead of reaching any
     * server.
     */
    public static void leaveConf(LeaveConfReqModel req, Callback<LeaveConfRspModel> callback) {
        LiveServer server = server(callback);
        if (server != null) {
            server.leaveConf(req, callback);
        }
    }
}
