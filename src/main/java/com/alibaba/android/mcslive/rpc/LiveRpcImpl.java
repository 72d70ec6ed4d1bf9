/*
 * Turns live and conference operations into server requests and hands the outcome back to the
 * caller. Each public method checks its inputs, fills a request model from a ConfParams or
 * CreateLiveParams, and passes it to the matching LiveRpcService call along with an anonymous
 * Callback. That Callback sends a non-null response to the caller's DDCallback through
 * CallbackDispatcher.onSuccess. It turns an exception's code and reason into a ConfError for
 * CallbackDispatcher.onFailure. The class holds no fields, so calls share no state and need no
 * particular order; each request stands alone.
 */
package com.alibaba.android.mcslive.rpc;

import android.text.TextUtils;

import androidx.annotation.Nullable;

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
import com.alibaba.android.dingtalk.live.rpc.models.LinkMicConfUserModel;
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
import com.alibaba.android.mcslive.LiveEngine;
import com.alibaba.android.mcslive.data.LiveInfo;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.CallbackDispatcher;
import unnamed.ConfError;
import unnamed.LiveLogger;
import unnamed.LiveRpcService;
import unnamed.CreateLiveParams;
import unnamed.StringUtils4;

/**
 * live rpc实现
 */
public class LiveRpcImpl implements IRpc {

    /**
     * The class has no fields to set up, so an instance can be built directly and used for any
     * number of independent requests.
     */
    public LiveRpcImpl() {
    }

    /**
     * Starts a live session from the creation parameters. When params is null, it only logs and
     * returns; no request is sent and the callback is never invoked, so a caller waiting on it
     * will wait forever.
     */
    @Override
    public void createLive(@Nullable CreateLiveParams params, @Nullable final DDCallback<StartLiveRspObject> callback) {
        // The tag is a local constant, used only by the LiveLogger calls in this method; the async
        // callbacks log through LiveEngine.log instead.
        final String tag = "LiveRpcImpl";
        LiveLogger.info(tag, "[mcs] create live");
        // This null check is the only validation here; each field of a non-null params is copied
        // as is, even when empty.
        if (params == null) {
            LiveLogger.info(tag, "[mcs] create live request empty");
            return;
        }

        StartLiveReqModel req = new StartLiveReqModel();
        req.cid = params.getCid();
        req.title = params.getTitle();
        req.isLandscape = params.isLandscape();
        req.nickname = params.getNickname();
        req.codeLevel = params.getCodeLevel();
        req.recordSeenLevel = params.getRecordSeenLevel();
        req.dingRemindType = params.getDingRemindType();
        req.enableLinkMic = params.isEnableLinkMic();
        // The boolean link-mic flag is encoded as an int for the request: true becomes 1 and false
        // becomes 0. It is separate from enableLinkMic, which is copied as a boolean on the line
        // above.
        req.linkmicType = params.isLinkMic() ? 1 : 0;
        // The response type StartLiveRspObject comes straight from the service and is forwarded
        // without conversion. Every other method here uses a *RspModel type instead.
        LiveRpcService.createLive(req, new Callback<StartLiveRspObject>() {
            // Progress updates from the service are ignored in this method and in every other
            // Callback in this class; only the final success or exception reaches the caller.
            @Override
            public void onProgress(StartLiveRspObject startLiveRspObject, int progress) {
            }

            @Override
            public void onSuccess(StartLiveRspObject model) {
                // A successful call with a null body is logged and dropped, so the caller gets
                // neither success nor failure. Every handler in this class does this except
                // getConfToken, which turns the empty case into a failure.
                if (model == null) {
                    LiveEngine.log("[mcs] createLive succ model = null");
                    return;
                }
                LiveEngine.log("[mcs] createLive succ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                // Unlike most other methods here, the failure is not logged before it is passed
                // on; the code and reason go straight into the ConfError.
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Asks the server to mix the conference streams into the stream named by streamId. streamId is
     * not checked, so a null or empty value is sent as is.
     */
    @Override
    public void mixStream(@Nullable ConfParams confParams, @Nullable String streamId, @Nullable final DDCallback<MixStreamRspModel> callback) {
        // ConfParams.isInvalid gets the method name, which lets its check be told apart by caller.
        // When it returns true, the method returns without sending a request or invoking the
        // callback.
        if (ConfParams.isInvalid(confParams, "mixStream")) {
            return;
        }

        // The cid, conferenceId and uuid all come from the same ConfParams, so the request always
        // names the conference the caller passed in.
        MixStreamReqModel rpcReqModel = new MixStreamReqModel();
        rpcReqModel.cid = confParams.cid;
        rpcReqModel.conferenceId = confParams.conferenceId;
        rpcReqModel.uuid = confParams.uuid;
        rpcReqModel.streamId = streamId;
        LiveRpcService.mixStream(rpcReqModel, new Callback<MixStreamRspModel>() {
            @Override
            public void onProgress(MixStreamRspModel linkMicMixStreamRspModel, int progress) {
            }

            @Override
            public void onSuccess(MixStreamRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] mixStream succ model = null");
                    return;
                }
                LiveEngine.log("[mcs] mixStream succ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] mixStream, code = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Asks the server to push the conference stream to an RTMP address. It needs valid ConfParams,
     * a non-empty streamId and a non-empty rtmpUrl, checked in that order.
     */
    @Override
    public void pushStream(@Nullable ConfParams confParams, String streamId, String rtmpUrl, final DDCallback<PushLiveStreamRspModel> callback) {
        if (ConfParams.isInvalid(confParams, "pushStream")) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty. For example, streamId "" logs and
        // returns before rtmpUrl is even checked.
        if (TextUtils.isEmpty(streamId)) {
            LiveEngine.log("[mcs] pushStream streamId empty");
            return;
        }
        // As with the earlier checks, failing here only logs; the callback is not told that no
        // request was made.
        if (TextUtils.isEmpty(rtmpUrl)) {
            LiveEngine.log("[mcs] pushStream rtmpUrl empty");
            return;
        }

        PushLiveStreamReqModel req = new PushLiveStreamReqModel();
        req.rtmpUrl = rtmpUrl;
        req.conferenceId = confParams.conferenceId;
        req.uuid = confParams.uuid;
        req.cid = confParams.cid;
        req.streamId = streamId;
        // The identifiers are logged before the request is sent, so the log shows what was asked
        // for even if no reply ever arrives.
        LiveEngine.log("[mcs] push rtmp, confId = ", req.conferenceId, ", uuid = ", req.uuid, ", cid = ", req.cid, ", streamId = ", streamId);
        LiveRpcService.pushStream(req, new Callback<PushLiveStreamRspModel>() {
            @Override
            public void onProgress(PushLiveStreamRspModel rsp, int progress) {
            }

            @Override
            public void onSuccess(PushLiveStreamRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] publish rtmp model = null");
                    return;
                }
                LiveEngine.log("[mcs] publish rtmp succ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] push rtmp failed, code = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Sends a layout description for the mixed stream. streamId must be non-empty, but
     * layoutConfig is not checked and may be null.
     */
    @Override
    public void setLayout(@Nullable ConfParams confParams, @Nullable String streamId, @Nullable String layoutConfig, @Nullable final DDCallback<LinkMicSetLayoutRspModel> callback) {
        if (ConfParams.isInvalid(confParams, "setLayout")) {
            return;
        }
        if (TextUtils.isEmpty(streamId)) {
            LiveEngine.log("[mcs] setLayout streamId empty");
            return;
        }

        LinkMicSetLayoutReqModel req = new LinkMicSetLayoutReqModel();
        req.streamId = streamId;
        req.conferenceId = confParams.conferenceId;
        req.uuid = confParams.uuid;
        req.cid = confParams.cid;
        // layoutConfig is passed through unparsed; the log line below prints it as json, and this
        // class does not check its format.
        req.layoutConfig = layoutConfig;
        LiveEngine.log("[mcs] setLayout uuid = ", req.uuid, ", json = ", layoutConfig);
        LiveRpcService.setLayout(req, new Callback<LinkMicSetLayoutRspModel>() {
            @Override
            public void onProgress(LinkMicSetLayoutRspModel rsp, int progress) {
            }

            @Override
            public void onSuccess(LinkMicSetLayoutRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] setLayout linkMicSetLayoutRspModel = null");
                    return;
                }
                LiveEngine.log("[mcs] setLayout succ");
                // On success the caller gets null rather than the response model, so code using
                // this callback cannot read any fields from the reply.
                CallbackDispatcher.onSuccess(callback, null);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] setLayout failed, code = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Joins the conference as the given participant without naming a stream. This overload and the
     * four-argument one differ only in setting streamId.
     */
    @Override
    public void joinConf(@Nullable ConfParams confParams, @Nullable final String participantId, @Nullable final DDCallback<JoinConfRspModel> callback) {
        if (ConfParams.isInvalid(confParams, "joinConf")) {
            return;
        }
        // participantId must be non-empty; null or "" logs and returns without a request, the same
        // way a failed ConfParams check does.
        if (TextUtils.isEmpty(participantId)) {
            LiveEngine.log("[mcs] joinConf pid empty");
            return;
        }
        JoinConfReqModel rpcReqModel = new JoinConfReqModel();
        rpcReqModel.cid = confParams.cid;
        rpcReqModel.conferenceId = confParams.conferenceId;
        rpcReqModel.uuid = confParams.uuid;
        rpcReqModel.participantId = participantId;
        LiveRpcService.joinConf(rpcReqModel, new Callback<JoinConfRspModel>() {

            @Override
            public void onProgress(JoinConfRspModel joinConfRspModel, int progress) {

            }

            @Override
            public void onSuccess(JoinConfRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] app join live succ: model = null");
                    return;
                }
                // confParams is used inside the anonymous class, which Java allows because the
                // parameter is effectively final here.
                LiveEngine.log("[mcs] app join live succ: ", confParams.conferenceId);
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                // The reason is set on the error again right after ConfError.of builds it, and
                // then the error is written to the log with ConfError.describe and passed to the
                // caller.
                ConfError error = ConfError.of(code, reason);
                error.setReason(reason);
                LiveEngine.log("[mcs] app join conf failed: ", confParams.cid, ConfError.describe(error));
                CallbackDispatcher.onFailure(callback, error);
            }

        });
    }

    /**
     * Joins the conference and also names a stream. streamId is not checked, so null is sent as
     * is; the checks and callback handling match the three-argument joinConf.
     */
    @Override
    public void joinConf(@Nullable ConfParams confParams, @Nullable String participantId, @Nullable String streamId, @Nullable final DDCallback<JoinConfRspModel> callback) {
        if (ConfParams.isInvalid(confParams, "joinConf")) {
            return;
        }
        if (TextUtils.isEmpty(participantId)) {
            LiveEngine.log("[mcs] joinConf pid empty");
            return;
        }
        JoinConfReqModel rpcReqModel = new JoinConfReqModel();
        rpcReqModel.cid = confParams.cid;
        rpcReqModel.conferenceId = confParams.conferenceId;
        rpcReqModel.uuid = confParams.uuid;
        rpcReqModel.participantId = participantId;
        // This is the only line where this overload's request differs from the three-argument
        // join.
        rpcReqModel.streamId = streamId;
        LiveRpcService.joinConf(rpcReqModel, new Callback<JoinConfRspModel>() {

            @Override
            public void onProgress(JoinConfRspModel joinConfRspModel, int progress) {

            }

            @Override
            public void onSuccess(JoinConfRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] app join live succ: model = null");
                    return;
                }
                LiveEngine.log("[mcs] app join live succ: ", confParams.conferenceId);
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                ConfError error = ConfError.of(code, reason);
                error.setReason(reason);
                LiveEngine.log("[mcs] app join conf failed: ", confParams.cid, ConfError.describe(error));
                CallbackDispatcher.onFailure(callback, error);
            }

        });
    }

    /**
     * Tells the server that joining the conference failed. subStatus is sent unchanged; this class
     * gives no meaning to its values.
     */
    @Override
    public void joinConfFail(@Nullable ConfParams confParams, int subStatus, @Nullable final DDCallback<JoinConfFailRspModel> callback) {
        if (ConfParams.isInvalid(confParams, "joinConfFail")) {
            return;
        }

        JoinConfFailReqModel req = new JoinConfFailReqModel();
        req.conferenceId = confParams.conferenceId;
        req.cid = confParams.cid;
        req.uuid = confParams.uuid;
        // Because subStatus is a primitive int, it always has a value; zero is sent like any other
        // number.
        req.subStatus = subStatus;
        LiveRpcService.joinConfFail(req, new Callback<JoinConfFailRspModel>() {
            @Override
            public void onProgress(JoinConfFailRspModel linkMicRejectConfRspModel, int progress) {
            }

            @Override
            public void onSuccess(JoinConfFailRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] joinConfFail succ model = null");
                    return;
                }
                LiveEngine.log("[mcs] rej conf succ: ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] rej conf failed, code = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }

        });
    }

    /**
     * Sends a member command built by the caller. There is no null or ConfParams check here, so
     * req goes to the service exactly as given.
     */
    @Override
    public void commandMembers(CommandMembersReqModel req, final DDCallback<CommandMembersRspModel> callback) {
        // No identifiers are added, since the caller's request model must already hold them.
        LiveRpcService.commandMembers(req, new Callback<CommandMembersRspModel>() {
            @Override
            public void onProgress(CommandMembersRspModel commandMembersRspModel, int progress) {
            }

            @Override
            public void onSuccess(CommandMembersRspModel model) {
                if (null == model) {
                    LiveEngine.log("[mcs] commandMembers succ model = null");
                    return;
                }
                LiveEngine.log("[mcs] commandMembers succ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] commandMembers failed, code = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Sets mute state with a request model built by the caller. Like commandMembers, it does no
     * validation and only adapts the callback.
     */
    @Override
    public void setMute(SetMuteReqModel req, final @Nullable DDCallback<SetMuteRspModel> callback) {
        LiveRpcService.setMute(req, new Callback<SetMuteRspModel>() {
            @Override
            public void onProgress(SetMuteRspModel setMuteRspModel, int progress) {
            }

            @Override
            public void onSuccess(SetMuteRspModel model) {
                if (null == model) {
                    LiveEngine.log("[mcs] setMute succ model = null");
                    return;
                }
                LiveEngine.log("[mcs] setMute succ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] setMute failed, code = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Reports whether this client is sharing its screen. On invalid ConfParams it writes a log
     * entry through LiveEngine.log as well as the isInvalid check, then returns without invoking
     * the callback.
     */
    @Override
    public void setScreenShareStatus(@Nullable ConfParams confParams, boolean shareStatus,
                                     @Nullable final DDCallback<SetScreenShareStatusRspModel> callback) {
        final String tag = "LiveRpcImpl";
        // Only conferenceId and uuid are copied into the request; cid is not set, unlike the join
        // and stream methods.
        if (ConfParams.isInvalid(confParams, "setScreenShareStatus")) {
            LiveEngine.log(tag, "setScreenShareStatus invalid params");
            return;
        }

        SetScreenShareStatusReqModel req = new SetScreenShareStatusReqModel();
        req.conferenceId = confParams.conferenceId;
        req.uuid = confParams.uuid;
        // The boolean becomes an int for the server: sharing maps to 1 and not sharing to 0.
        req.shareStatus = shareStatus ? 1 : 0;
        LiveEngine.log(tag, "setScreenShareStatus shareStatus=", shareStatus, "confId=", confParams.conferenceId, "uuid=", confParams.uuid);
        LiveRpcService.setScreenShareStatus(req, new Callback<SetScreenShareStatusRspModel>() {
            @Override
            public void onProgress(SetScreenShareStatusRspModel model, int progress) {
            }

            @Override
            public void onSuccess(SetScreenShareStatusRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] setScreenShareStatus succ model = null");
                    return;
                }
                LiveEngine.log("[mcs] setScreenShareStatus succ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] setScreenShareStatus failed, code = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Changes the conference layout, naming one main-screen user and a list of window users.
     * layoutType must be non-null, because getValue is called on it below without a check.
     */
    @Override
    public void changeLayoutType(@Nullable ConfParams confParams, LiveInfo.LayoutType layoutType,
                                 String mainScreenUid, List<String> windowsUids,
                                 @Nullable final DDCallback<ChangeLayoutTypeRspModel> callback) {
        final String tag = "LiveRpcImpl";
        if (ConfParams.isInvalid(confParams, "changeLayoutType")) {
            LiveEngine.log(tag, "changeLayoutType invalid params");
            return;
        }

        ChangeLayoutTypeReqModel req = new ChangeLayoutTypeReqModel();
        req.conferenceId = confParams.conferenceId;
        req.uuid = confParams.uuid;
        // The main-screen user is always wrapped in a new LinkMicConfUserModel; a null
        // mainScreenUid still produces a model whose userId is null.
        req.userInfo = new LinkMicConfUserModel();
        req.userInfo.userId = mainScreenUid;
        // windowsUserInfos always starts as an empty list, so a null or empty windowsUids sends an
        // empty list, never null.
        req.windowsUserInfos = new ArrayList<>();
        // Each id becomes its own LinkMicConfUserModel, in order. For example, ["u1", "u2"] gives
        // two models whose userIds are u1 and u2; duplicate ids are kept as separate entries.
        if (!CollectionUtils.isEmpty(windowsUids)) {
            for (String windowsUid : windowsUids) {
                LinkMicConfUserModel windowsUser = new LinkMicConfUserModel();
                windowsUser.userId = windowsUid;
                req.windowsUserInfos.add(windowsUser);
            }
        }
        // The layout enum is sent as its getValue number, not its name, so the server sees only
        // that number.
        req.layoutType = layoutType.getValue();
        // StringUtils4.join builds the comma-separated list of window ids for the log only; the
        // request itself carries the model list built above.
        LiveEngine.log(tag, "changeLayoutType layoutType=", layoutType, "; mainScreenUid=", mainScreenUid,
                "windowsUserIds=", StringUtils4.join(", ", windowsUids));
        LiveRpcService.changeLayoutType(req, new Callback<ChangeLayoutTypeRspModel>() {
            @Override
            public void onProgress(ChangeLayoutTypeRspModel model, int progress) {
            }

            @Override
            public void onSuccess(ChangeLayoutTypeRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] changeLayoutType succ model = null");
                    return;
                }
                LiveEngine.log("[mcs] changeLayoutType succ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] changeLayoutType failed, code = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Makes the given user the big-window user in the conference. userId is a primitive long, so
     * no null check is possible, and every value, zero included, is sent.
     */
    @Override
    public void changeBigWindowUser(@Nullable ConfParams confParams, long userId,
                                    @Nullable final DDCallback<ChangeBigWindowUserRspModel> callback) {
        final String tag = "LiveRpcImpl";
        if (ConfParams.isInvalid(confParams, "changeBigWindowUser")) {
            LiveEngine.log(tag, "changeBigWindowUser invalid params");
            return;
        }

        // Only uuid and bigWindowUid go into this request; conferenceId appears in the log line
        // below but is not part of the request.
        ChangeBigWindowUserReqModel req = new ChangeBigWindowUserReqModel();
        req.uuid = confParams.uuid;
        req.bigWindowUid = userId;
        LiveEngine.log(tag, "changeBigWindowUser bigWindowUid=", userId, "confId=",
                confParams.conferenceId, "uuid=", confParams.uuid);
        LiveRpcService.changeBigWindowUser(req, new Callback<ChangeBigWindowUserRspModel>() {
            @Override
            public void onProgress(ChangeBigWindowUserRspModel model, int progress) {
            }

            @Override
            public void onSuccess(ChangeBigWindowUserRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] changeBigWindowUserRspModel succ model = null");
                    return;
                }
                LiveEngine.log("[mcs] changeBigWindowUser succ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] changeBigWindowUserRspModel failed, code = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Fetches a token for the conference. Unlike the other methods, a reply without a usable token
     * is reported to the caller as a failure.
     */
    @Override
    public void getConfToken(@Nullable ConfParams confParams, @Nullable final DDCallback<GetConfTokenRspModel> callback) {
        if (ConfParams.isInvalid(confParams, "getConfToken")) {
            return;
        }
        GetConfTokenReqModel req = new GetConfTokenReqModel();
        req.cid = confParams.cid;
        req.conferenceId = confParams.conferenceId;
        req.uuid = confParams.uuid;
        LiveRpcService.getConfToken(req, new Callback<GetConfTokenRspModel>() {
            @Override
            public void onProgress(GetConfTokenRspModel model, int progress) {
            }

            @Override
            public void onSuccess(GetConfTokenRspModel model) {
                // StringUtils4.isEmpty is applied to the token, so a null body and a body with an
                // empty token both take this branch. For example, a reply whose token is "" logs a
                // warning and fails with "get conf token failed".
                if (model == null || StringUtils4.isEmpty(model.token)) {
                    LiveLogger.warn("LiveRpcImpl", "[mcs] GetConfTokenRspModel token is null");
                    // This failure uses the message-only ConfError.of, because there is no server
                    // code or reason; the server call itself succeeded.
                    CallbackDispatcher.onFailure(callback, ConfError.of("get conf token failed"));
                    return;
                }
                LiveLogger.info("LiveRpcImpl", "[mcs] get conf token success");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] getConfToken failed, errCode = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Asks for the latest information on the conference. The request holds only cid and uuid, so
     * it identifies the conference without a conferenceId.
     */
    @Override
    public void getNewestConfInfo(@Nullable ConfParams confParams, @Nullable final DDCallback<GetNewestConfInfoRspModel> callback) {
        // The quiet form of the validity check is used here. Invalid ConfParams still end the
        // method without invoking the callback.
        if (ConfParams.isInvalidQuiet(confParams, "getNewestConfInfo")) {
            return;
        }
        // Only cid and uuid are copied; conferenceId is left unset in this request.
        GetNewestConfInfoReqModel rpcReqModel = new GetNewestConfInfoReqModel();
        rpcReqModel.cid = confParams.cid;
        rpcReqModel.uuid = confParams.uuid;
        LiveRpcService.getNewestConfInfo(rpcReqModel, new Callback<GetNewestConfInfoRspModel>() {
            @Override
            public void onProgress(GetNewestConfInfoRspModel getNewestConfInfoRspModel, int progress) {
            }

            @Override
            public void onSuccess(GetNewestConfInfoRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] getNewestConfInfo getNewestConfInfoRspModel = null");
                    return;
                }
                LiveEngine.log("[mcs] getNewestConfInfo getNewestConfInfoRspModel succ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }

    /**
     * Leaves the conference for the given participant. Only ConfParams is validated; participantId
     * is sent even when null or empty.
     */
    @Override
    public void leaveConf(@Nullable ConfParams confParams, @Nullable String participantId, @Nullable final DDCallback<LeaveConfRspModel> callback) {
        if (ConfParams.isInvalid(confParams, "leaveConf")) {
            return;
        }
        LeaveConfReqModel req = new LeaveConfReqModel();
        req.cid = confParams.cid;
        req.conferenceId = confParams.conferenceId;
        req.uuid = confParams.uuid;
        // Unlike joinConf, this method does not check participantId for emptiness before setting
        // it on the request.
        req.participantId = participantId;
        LiveRpcService.leaveConf(req, new Callback<LeaveConfRspModel>() {
            @Override
            public void onProgress(LeaveConfRspModel linkMicLeaveConfRspModel, int progress) {
            }

            @Override
            public void onSuccess(LeaveConfRspModel model) {
                if (model == null) {
                    LiveEngine.log("[mcs] leaveConf succ model = null");
                    return;
                }
                LiveEngine.log("[mcs] leave succ");
                CallbackDispatcher.onSuccess(callback, model);
            }

            @Override
            public void onException(String code, String reason) {
                LiveEngine.log("[mcs] leave failed, code = ", code, ", reason = ", reason);
                CallbackDispatcher.onFailure(callback, ConfError.of(code, reason));
            }
        });
    }
}
