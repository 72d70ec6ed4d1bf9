/*
 * Builds request models for the conference app service, sends them, and turns each reply or error
 * into a conference info object, a plain result or a ConfError for the caller's callback. Join
 * replies are converted by ConfInfoConverter and saved through ConfInfoHelper before the callback
 * fires. The converter used depends on whether ConfFeatureFlags enables the password feature. The
 * room-code and scheduled joins hand their replies to RoomCodeJoinCallback and
 * ScheduleConfCallback. On error 55003 those show an overuse dialog whose retry calls back into
 * this class with the overuse flag set. Leaving and ending a conference are posted through
 * ConfInfoHelper and act only on the engine's running session when its id matches, and most
 * methods first offer the call to the hook in $surgeonFlag.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.bean.BeanContext;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoByLinkIdModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConfInfoByRoomCodeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConfInfoByShareInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareConfToIMModel;
import com.alibaba.android.mozisdk.mozi.idl.models.NotInOrgMemberModel;
import com.alibaba.android.mozisdk.mozi.idl.models.NotInOrgMemberResult;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.request.JoinScheduleConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.fastjson.JSON;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;

import java.util.List;
import java.util.Map;

public class MoziConfMgr {
    /**
     * Hook read at the start of most methods here and in the anonymous callbacks. When
     * InstrumentAPI.support reports the method's key, the arguments go to surgeon$dispatch and the
     * method returns without running its own body.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Requests join info for a room code, passing the overuse flag, source and booking attributes
     * through. The reply goes to RoomCodeJoinCallback, which keeps the request and source so an
     * overuse retry can resend them.
     */
    public static void getConfInfoWithRoomCode(@Nullable JoinByRoomRequest joinByRoomRequest, boolean forceCreateWhenOveruse, String source, Map<String, String> attributes, @Nullable Callback<MoziConfInfoObjectImpl> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-804479164")) {
            surgeon.surgeon$dispatch("-804479164", new Object[]{joinByRoomRequest, forceCreateWhenOveruse, source, attributes, callback});
            return;
        }
        // Logging comes before the callback check, so it happens even when the call then does
        // nothing; null attributes log as an empty string.
        DDLog.e("MoziConfMgrImpl", "getConfInfoWithRoomCode, attributes: " + (attributes != null ? JSON.toJSONString(attributes) : ""));
        // Without a callback the request is never sent and no result is reported anywhere.
        if (callback == null) {
            return;
        }
        // A null request or an empty room code skips the RPC and fails with INVALID_PARAMS
        // instead.
        if (joinByRoomRequest != null && !TextUtils.isEmpty(joinByRoomRequest.roomCode)) {
            MoziConfAppService service = ServiceLocator2.getService(MoziConfAppService.class);
            // Only the room code and password come from the request object; the other fields come
            // from this method's arguments and constants.
            MoziGetJoinInfoModel request = new MoziGetJoinInfoModel();
            request.roomCode = joinByRoomRequest.roomCode;
            request.meetingPassword = joinByRoomRequest.password;

            // Room-code requests always send the protocol version and apiVersion 1, whereas
            // getConfInfoDetail picks apiVersion from its requestV1 flag.
            request.confProtocolVersion = ConfProtocol.VERSION;
            request.apiVersion = 1;
            // getConfInfoByRoomCode passes false here, while RoomCodeRetryClick passes true once
            // the user retries from the overuse dialog.
            request.overuse = forceCreateWhenOveruse;
            request.source = source;
            request.bookAttributes = attributes;

            service.getJoinInfo(request, RpcHelper.proxyFastReqLimitHandler(new RoomCodeJoinCallback(callback, joinByRoomRequest, source)));
        } else {
            CallbackUtils.onException(callback, ErrorCodes.INVALID_PARAMS, "invalid params");
        }

    }

    /**
     * Raw-typed pass-through with no hook check of its own; RoomCodeRetryClick uses it to resend a
     * join with the dialog's attributes.
     */
    public static void getConfInfoByRoomCodeWithAttributes(JoinByRoomRequest request, boolean forceCreateWhenOveruse, String source, Map attributes, Callback callback) {
        getConfInfoWithRoomCode(request, forceCreateWhenOveruse, source, attributes, callback);
    }

    /**
     * Same as getConfInfoWithRoomCode with null booking attributes.
     */
    public static void getConfInfoByRoomCodeNoAttributes(@Nullable JoinByRoomRequest request, boolean forceCreateWhenOveruse, String source, @Nullable Callback<MoziConfInfoObjectImpl> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "252059753")) {
            surgeon.surgeon$dispatch("252059753", new Object[]{request, forceCreateWhenOveruse, source, callback});
            return;
        }
        getConfInfoWithRoomCode(request, forceCreateWhenOveruse, source, null, callback);
    }

    /**
     * Simplest room-code lookup, with overuse off and no source. A 55003 reply therefore leads to
     * the overuse dialog, whose retry resends the join with overuse set to true.
     */
    public static void getConfInfoByRoomCode(@Nullable JoinByRoomRequest request, @Nullable Callback<MoziConfInfoObjectImpl> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1226434933")) {
            surgeon.surgeon$dispatch("-1226434933", new Object[]{request, callback});
            return;
        }
        getConfInfoByRoomCodeNoAttributes(request, false, null, callback);
    }

    /**
     * Loads join info for a known conference id, sending apiVersion 1 when requestV1 is set and 0
     * otherwise. The reply's code and cause are copied onto the result for the caller to inspect.
     */
    public static void getConfInfoDetail(String conferenceId, boolean requestV1, final DDCallback<MoziConfInfoObjectImpl> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1038728306")) {
            surgeon.surgeon$dispatch("-1038728306", new Object[]{conferenceId, requestV1, callback});
            return;
        }

        //获取会议基本信息
        DDLog.e("MoziConfMgrImpl", "getConfInfoDetail:" + conferenceId);

        // This method and joinScheduledConf look the service up through BeanContext, while the
        // room-code, member and kick paths use ServiceLocator2.
        MoziConfAppService service = BeanContext.getBean(MoziConfAppService.class);

        if (service == null) {
            // A missing service fails at once, before any request is built.
            CallbackDispatcher.notifyFailure(callback, ConfError.fromMessage("no app service"));
            return;
        }

        MoziGetJoinInfoModel req = new MoziGetJoinInfoModel();
        req.conferenceId = conferenceId;
        req.apiVersion = requestV1 ? 1 : 0;

        service.getJoinInfo(req, RpcHelper.proxyFastReqLimitHandler(new RequestCallback<MoziGetJoinInfoResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziGetJoinInfoResultModel getJoinInfoResultModel) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-2117079750")) {
                    surgeon.surgeon$dispatch("-2117079750", new Object[]{this, getJoinInfoResultModel});
                    return;
                }
                // Only a missing reply or a missing code counts as invalid here. Any other code,
                // including an error code, takes the success path below.
                if (getJoinInfoResultModel == null || getJoinInfoResultModel.code == null) {
                    DDLog.error("MoziConfMgrImpl", "getJoinInfo invalid result");
                    CallbackDispatcher.notifyFailure(callback, ConfError.fromMessage("getJoinInfo invalid result"));
                    return;
                }

                MoziConfInfoObjectImpl impl;
                // With the password feature on, the converter receives the whole reply; otherwise
                // it receives only confInfo, which may be null.
                if (ConfFeatureFlags.isConfPasswordEnabled()) {
                    impl = ConfInfoConverter.fromJoinInfoResult(getJoinInfoResultModel);
                } else {
                    impl = ConfInfoConverter.fromConfInfo(getJoinInfoResultModel.confInfo);
                }

                // confInfo is saved only when present, but the cache entry built from the whole
                // reply is saved every time.
                if (getJoinInfoResultModel.confInfo != null) {
                    ConfInfoHelper.saveConfInfo(getJoinInfoResultModel.confInfo);
                }

                ConfInfoHelper.saveConfInfoCache(ConfInfoCache.from(getJoinInfoResultModel));

                // When conversion yields null, the codes are not copied and the callback still
                // gets success, with a null value.
                if (impl != null) {
                    impl.resultCode = getJoinInfoResultModel.code;
                    impl.resultCause = getJoinInfoResultModel.cause;
                }
                CallbackDispatcher.notifySuccess(callback, impl);
            }

            @Override
            public void onException(String code, String reason, Throwable exception) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-2032765175")) {
                    surgeon.surgeon$dispatch("-2032765175", new Object[]{this, code, reason, exception});
                    return;
                }
                // The reason is used both to build the error and as its detail.
                ConfError confError = ConfError.fromError(code, reason);
                confError.withDetail(reason);
                CallbackDispatcher.notifyFailure(callback, confError);
            }

        }));
    }

    /**
     * Asks the service to post the conference into an IM conversation. The reply's content is not
     * examined, so any reply counts as success and the callback gets null.
     */
    public static void shareConfToConversation(String confId, String conversationId, final DDCallback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1844283918")) {
            surgeon.surgeon$dispatch("-1844283918", new Object[]{confId, conversationId, callback});
            return;
        }
        DDLog.e("MoziConfMgrImpl", "shareConfToConversation");

        MoziConfAppService service = BeanContext.getBean(MoziConfAppService.class);
        if (service == null) {
            CallbackDispatcher.notifyFailure(callback, ConfError.fromMessage("no app service"));
            return;
        }
        MoziShareConfToIMModel request = new MoziShareConfToIMModel();
        request.conferenceId = confId;
        request.conversationId = conversationId;
        // Unlike the join-info calls, this callback goes to the service without the RpcHelper
        // fast-request-limit wrapper.
        service.shareConfToIM(request, new RequestCallback<MoziConfCommonResult>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziConfCommonResult result) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-205146483")) {
                    surgeon.surgeon$dispatch("-205146483", new Object[]{this, result});
                    return;
                }
                DDLog.e("MoziConfMgrImpl", "shareConfToConversation success");
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(String code, String reason, Throwable exception) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1589153752")) {
                    surgeon.surgeon$dispatch("-1589153752", new Object[]{this, code, reason, exception});
                    return;
                }
                // RPC errors on this path are built with fromRpcError rather than fromError.
                CallbackDispatcher.notifyFailure(callback, ConfError.fromRpcError(code, reason));
            }
        });
    }

    /**
     * Fetches the conference members outside the given organization and returns the reply's
     * outsideMembers list as is, which may be null.
     */
    public static void getNotInOrgMembers(String confId, long orgId, final DDCallback<List<MoziConfUserModel>> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1760268582")) {
            surgeon.surgeon$dispatch("1760268582", new Object[]{confId, orgId, callback});
            return;
        }
        DDLog.e("MoziConfMgrImpl", "getNotInOrgMembers");

        MoziConfAppService service = ServiceLocator2.getService(MoziConfAppService.class);
        if (service == null) {
            CallbackDispatcher.notifyFailure(callback, ConfError.fromMessage("no app service"));
            return;
        }
        NotInOrgMemberModel request = new NotInOrgMemberModel();
        request.confId = confId;
        request.orgId = orgId;
        service.getNotInOrgMembers(request, new RequestCallback<NotInOrgMemberResult>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(NotInOrgMemberResult resultModel) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-959855219")) {
                    surgeon.surgeon$dispatch("-959855219", new Object[]{this, resultModel});
                    return;
                }
                // Only a null reply fails; an empty or missing list still counts as success.
                if (resultModel == null) {
                    CallbackDispatcher.notifyFailure(callback, ConfError.fromMessage("getNotInOrgMembers resultModel is null"));
                    return;
                }
                // The logged count treats a null list as 0, e.g. "rpc getNotInOrgMembers success:
                // 0".
                DDLog.e("MoziConfMgrImpl", StringUtils4.concat("rpc getNotInOrgMembers success: ", String.valueOf(resultModel.outsideMembers != null ? resultModel.outsideMembers.size() : 0)));
                CallbackDispatcher.notifySuccess(callback, resultModel.outsideMembers);
            }

            @Override
            public void onException(String code, String reason, Throwable exception) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1072514786")) {
                    surgeon.surgeon$dispatch("1072514786", new Object[]{this, code, reason, exception});
                    return;
                }
                ConfError error = ConfError.fromRpcError(code, reason);
                DDLog.error("MoziConfMgrImpl", StringUtils4.concat("getNotInOrgMembers failed: ", ConfError.describe(error)));
                CallbackDispatcher.notifyFailure(callback, error);
            }
        });
    }

    /**
     * Asks the service to remove the given users from the conference. Success needs a non-null
     * reply whose parsed code is a success code, and the callback then gets null.
     */
    public static void kickMembers(String confId, List<MoziConfUserModel> users, final DDCallback<Void> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1401568519")) {
            surgeon.surgeon$dispatch("1401568519", new Object[]{confId, users, callback});
            return;
        }
        DDLog.e("MoziConfMgrImpl", "kickMembers");

        MoziConfAppService service = ServiceLocator2.getService(MoziConfAppService.class);
        if (service == null) {
            CallbackDispatcher.notifyFailure(callback, ConfError.fromMessage("no app service"));
            return;
        }
        MoziKickMembersModel request = new MoziKickMembersModel();
        request.conferenceId = confId;
        request.kickedUserList = users;
        service.kickMembers(request, new RequestCallback<MoziKickMembersResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziKickMembersResultModel resultModel) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1206707660")) {
                    surgeon.surgeon$dispatch("1206707660", new Object[]{this, resultModel});
                    return;
                }
                if (resultModel == null) {
                    CallbackDispatcher.notifyFailure(callback, ConfError.fromMessage("kickMembers resultModel is null"));
                    return;
                }
                // A non-success resultCode is reported as failure. Otherwise success with null.
                if (!ResultCodeChecker.isSuccess(NumberParser.parse(resultModel.code))) {
                    // The unparsed code string goes into the message, so a code that fails to
                    // parse is still shown.
                    CallbackDispatcher.notifyFailure(callback, ConfError.fromMessage("kickMembers failed, code: " + resultModel.code));
                    return;
                }
                DDLog.e("MoziConfMgrImpl", StringUtils4.concat("rpc kickMembers success: ", String.valueOf(NumberParser.parseInt(resultModel.code))));
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(String code, String reason, Throwable exception) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "931506076")) {
                    surgeon.surgeon$dispatch("931506076", new Object[]{this, code, reason, exception});
                    return;
                }
                ConfError error = ConfError.fromRpcError(code, reason);
                DDLog.error("MoziConfMgrImpl", StringUtils4.concat("kickMembers failed: ", ConfError.describe(error)));
                CallbackDispatcher.notifyFailure(callback, error);
            }
        });
    }

    /**
     * Looks up conference info under a fresh request id from RpcHelper, sending the argument named
     * shareInfo as roomCode. The reply is passed to the callback unchanged, even when it is null.
     */
    public static void queryConfInfoWithRoomCode(final String shareInfo, final DDCallback<MoziQueryConfInfoByShareInfoResultModel> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2061400415")) {
            surgeon.surgeon$dispatch("-2061400415", new Object[]{shareInfo, callback});
            return;
        }
        DDLog.e("MoziConfMgrImpl", "queryConfInfoWithRoomCode, roomCode: " + shareInfo);
        MoziQueryConfInfoByRoomCodeRequestModel request = new MoziQueryConfInfoByRoomCodeRequestModel();
        request.requestId = RpcHelper.generateRequestIdV3();
        request.roomCode = shareInfo;
        ServiceLocator2.getService(MoziConfAppService.class).queryConfInfoByRoomCode(request, new RequestCallback<MoziQueryConfInfoByShareInfoResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziQueryConfInfoByShareInfoResultModel resultModel) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1911461634")) {
                    surgeon.surgeon$dispatch("1911461634", new Object[]{this, resultModel});
                    return;
                }
                DDLog.e("MoziConfMgrImpl", "queryConfInfoWithRoomCode success: " + shareInfo);
                CallbackDispatcher.notifySuccess(callback, resultModel);
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable exception) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "628903363")) {
                    surgeon.surgeon$dispatch("628903363", new Object[]{this, code, reason, exception});
                    return;
                }
                // The error's string form is logged, and the same error object goes to the
                // callback.
                ConfError error = ConfError.fromError(code, reason).withDetail(reason);
                DDLog.error("MoziConfMgrImpl", "queryConfInfoWithRoomCode failed: " + error);
                CallbackDispatcher.notifyFailure(callback, error);
            }
        });
    }

    /**
     * Leaves the conference named by the listener, but only if it is the engine's running session;
     * a null listener or empty confId is logged and ignored. The check and the leave run in a
     * Runnable posted through ConfInfoHelper, so the running session is read when the task runs,
     * not at call time.
     */
    public static void leaveConf(final ConfListener confListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1822529698")) {
            surgeon.surgeon$dispatch("1822529698", new Object[]{confListener});
            return;
        }
        if (confListener == null || TextUtils.isEmpty(confListener.confId)) {
            DDLog.trace("MoziConfMgrImpl", "leaveConf params null");
            return;
        }
        ConfInfoHelper.post(new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1112417748")) {
                    surgeon.surgeon$dispatch("-1112417748", new Object[]{this});
                    return;
                }
                // A missing session, a session with another id and a matching session are each
                // logged with their own trace message.
                IConfSession session = ConfEngine.getInstance().getRunningSession();
                if (session == null) {
                    DDLog.trace("MoziConfMgrImpl", "leaveConf runningConfSession null");
                } else if (!confListener.confId.equals(session.getConfId())) {
                    DDLog.trace("MoziConfMgrImpl", "leaveConf not running");
                } else {
                    DDLog.trace("MoziConfMgrImpl", "leaveConf runningConfSession");
                    session.leave();
                }
            }
        });
    }

    /**
     * Calls terminate on the running session after the same posted, id-matched checks as
     * leaveConf, plus a host check. For example, a non-host whose conference id matches only logs
     * "terminateConf not host".
     */
    public static void terminateConf(final TerminateConfParams conf) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2040353486")) {
            surgeon.surgeon$dispatch("2040353486", new Object[]{conf});
            return;
        }
        if (conf == null || TextUtils.isEmpty(conf.confId)) {
            DDLog.trace("MoziConfMgrImpl", "terminateConf params null");
            return;
        }
        ConfInfoHelper.post(new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "695036715")) {
                    surgeon.surgeon$dispatch("695036715", new Object[]{this});
                    return;
                }
                IConfSession session = ConfEngine.getInstance().getRunningSession();
                if (session == null) {
                    DDLog.trace("MoziConfMgrImpl", "terminateConf runningConfSession null");
                } else if (!conf.confId.equals(session.getConfId())) {
                    DDLog.trace("MoziConfMgrImpl", "terminateConf not running");
                } else if (!ConfInfoHelper.isHost(session)) {
                    DDLog.trace("MoziConfMgrImpl", "terminateConf not host");
                } else {
                    DDLog.trace("MoziConfMgrImpl", "terminateConf runningConfSession");
                    session.terminate();
                }
            }
        });
    }

    /**
     * Joins a scheduled conference by one of two paths. A non-empty linkId fetches join info by
     * link id and returns as soon as that request is sent. Otherwise the request becomes a
     * schedule model sent with ScheduleConfCallback, whose overuse retry calls back here.
     */
    public static void joinScheduledConf(final JoinScheduleConfRequest request, final DDCallback<MoziConfInfoObjectImpl> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-886400240")) {
            surgeon.surgeon$dispatch("-886400240", new Object[]{request, callback});
            return;
        }
        MoziConfAppService service = BeanContext.getBean(MoziConfAppService.class);

        if (service == null) {
            CallbackDispatcher.notifyFailure(callback, ConfError.fromMessage("no app service"));
            return;
        }

        // linkId takes priority; when it is set, confId, calendarId and the other schedule fields
        // are not sent.
        if (!TextUtils.isEmpty(request.linkId)) {
            DDLog.e("MoziConfMgrImpl", "joinScheduledConf by linkId, linkId: " + request.linkId);
            MoziGetJoinInfoByLinkIdModel getJoinInfoByLinkIdModel = new MoziGetJoinInfoByLinkIdModel();
            getJoinInfoByLinkIdModel.linkId = request.linkId;
            getJoinInfoByLinkIdModel.meetingPassword = request.password;

            service.getJoinInfoByLinkId(getJoinInfoByLinkIdModel, new RequestCallback<MoziGetJoinInfoResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(MoziGetJoinInfoResultModel getJoinInfoResultModel) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "237305532")) {
                        surgeon.surgeon$dispatch("237305532", new Object[]{this, getJoinInfoResultModel});
                        return;
                    }
                    if (getJoinInfoResultModel == null) {
                        CallbackDispatcher.notifyFailure(callback, ConfError.fromMessage("no result"));
                        return;
                    }
                    // Unlike getConfInfoDetail, success here needs both a success code and a
                    // non-null confInfo. Anything else becomes a ConfError built from the reply's
                    // code and cause.
                    if (ResultCodes.isSuccess(getJoinInfoResultModel.code) && getJoinInfoResultModel.confInfo != null) {
                        ConfInfoHelper.saveConfInfo(getJoinInfoResultModel.confInfo);
                        // Both saves happen before conversion, so the data is stored even when
                        // conversion yields null.
                        ConfInfoHelper.saveConfInfoCache(ConfInfoCache.from(getJoinInfoResultModel));

                        MoziConfInfoObjectImpl impl;
                        if (ConfFeatureFlags.isConfPasswordEnabled()) {
                            impl = ConfInfoConverter.fromJoinInfoResult(getJoinInfoResultModel);
                        } else {
                            impl = ConfInfoConverter.fromConfInfo(getJoinInfoResultModel.confInfo);
                        }

                        CallbackDispatcher.notifySuccess(callback, impl);
                    } else {
                        ConfError error = ConfError.fromResult(getJoinInfoResultModel.code, getJoinInfoResultModel.cause).withDetail(getJoinInfoResultModel.cause);
                        CallbackDispatcher.notifyFailure(callback, error);
                    }
                }

                @Override
                public void onException(String code, String reason, Throwable exception) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1145542329")) {
                        surgeon.surgeon$dispatch("-1145542329", new Object[]{this, code, reason, exception});
                        return;
                    }
                    // On 55003 this path shows the overuse dialog, with no retry action, and
                    // reports the failure to the callback.
                    if ("55003".equals(code)) {
                        // The error is built separately for the dialog and for the callback.
                        ConfActivator.showOveruseDialog(ActivityTracker.getCurrentActivity(), ConfError.fromError(code, reason).withDetail(reason), null, null);
                        CallbackDispatcher.notifyFailure(callback, ConfError.fromError(code, reason).withDetail(reason));
                    } else {
                        CallbackDispatcher.notifyFailure(callback, ConfError.fromError(code, reason).withDetail(reason));
                    }
                }
            });

            // Returning here keeps the schedule request below from also being sent for a link-id
            // join.
            return;
        }

        MoziScheduleConfModel scheduleConfModel = new MoziScheduleConfModel();

        // The request's confId is sent as the virtual conference id.
        scheduleConfModel.virtualConferenceId = request.confId;
        scheduleConfModel.confProtocolVersion = ConfProtocol.VERSION;
        Long calendarId = null;
        try {
            // calendarId is optional: Long.valueOf throws NumberFormatException for null or
            // non-numeric text, which is only logged. For example, "abc" or null leaves it null,
            // while "42" gives 42.
            calendarId = Long.valueOf(request.calendarId);
        } catch (NumberFormatException e) {
            DDLog.e("MoziConfMgrImpl", StringUtils.concat("joinScheduledConf: no calendarId. e=[", e.getMessage(), "]"));
        }
        scheduleConfModel.calendarId = calendarId;

        // The overuse retry in ScheduledConfOverusePrompt sets this flag and the booking
        // attributes on the same request before calling back here, so both reach this model.
        scheduleConfModel.overuse = request.forceCreateWhenOveruse;

        scheduleConfModel.bookAttributes = request.bookAttributes;

        scheduleConfModel.meetingPassword = request.password;

        // exParams is optional; a missing key leaves calendarEventId or bizScene null.
        if (null != request.exParams) {
            scheduleConfModel.calendarEventId = request.exParams.get("eventId");
            scheduleConfModel.bizScene = request.exParams.get("bizScene");
        }

        DDLog.e("MoziConfMgrImpl", "joinScheduledConf, vcid: " + scheduleConfModel.virtualConferenceId +
                ", attributes: " + (scheduleConfModel.bookAttributes != null ? JSON.toJSONString(request.bookAttributes) : "") +
                ", calendarEventId: " + scheduleConfModel.calendarEventId + ", bizScene: " + scheduleConfModel.bizScene);

        // ScheduleConfCallback keeps the original request so its overuse retry can resend it.
        service.scheduleConf(scheduleConfModel, new ScheduleConfCallback(callback, request));
    }

    // teleconf plugin
    /** Switches the session's flag ("session_flag" among the conference's shared values; host only). */
    public static void updateSessionFlag(IConfSession session, boolean on, boolean notifyMembers, DDCallback callback) {
        // A null session, or one without a ControlService, fails with a state error instead of
        // throwing.
        com.alibaba.android.mozisdk.conf.service.ControlService control = session == null ? null
                : session.getAPI(com.alibaba.android.mozisdk.conf.service.ControlService.class);
        if (control == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        // The flag is sent as the string "1" for on and "0" for off, and the callback goes
        // straight to the control service.
        control.updateConfExtension("session_flag", on ? "1" : "0", callback);
    }
}
