/*
 * Creates conference sessions for several entry points and can close a conference on the server.
 * The entry points are outgoing calls built locally, calls whose room a server RPC creates first,
 * incoming conferences, incoming p2p calls and blank sessions. Each path fills a ConfInfo, builds
 * a fresh SessionConfig from the shared gray config provider, and asks MoziConfSession or
 * P2pSession to create a session asynchronously. It then configures that session and reports
 * through CallbackDispatcher. The provider set by setGrayConfigProvider is read each time a config
 * is built, so it only affects sessions created after it is set. While an incoming conference is
 * being built, the factory registers itself as a push handler and holds some push events in
 * pendingPushEvents, replaying them once the caller has been given the session.
 */
package com.alibaba.android.mozisdk.mozi.session;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.bean.BeanContext;
import com.alibaba.android.mozisdk.bean.P2pRingAttachmentProvider;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.IConfSessionFactory;
import com.alibaba.android.mozisdk.conf.service.confrpc.ICreateConfRpcService;
import com.alibaba.android.mozisdk.conf.service.confrpc.MoziConfRpcServiceImpl;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;
import com.alibaba.android.mozisdk.mozi.client.MCS;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.session.p2p.P2pSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.LinkedList;
import java.util.List;

import org.webrtc.mozi.p2p.P2pSignaling;

import owt.base.GrayConfigProvider;
import owt.base.utils.GrayField;

import unnamed.ConfError;
import unnamed.CallbackDispatcher;
import unnamed.CloseConfRequest;
import unnamed.ConfInfoConverter;
import unnamed.ConfTracker;
import unnamed.ConfFeatureChecker;
import unnamed.ConfSwitches;
import unnamed.IncomingConfRequest;
import unnamed.IncomingP2pRequest;
import unnamed.P2pSignalingBuffer;
import unnamed.StatRecord;
import unnamed.StringHelper;

/**
 * Serves as the session factory and, only between registerPushHandler and releasePushHandler, as a
 * listener on the global push dispatcher.
 */
public class MoziConfSessionFactory implements IConfSessionFactory, ConfPushEventDispatcher.ConfPushEventHandler {

    /**
     * Context passed to every session create; createSession and createSessionWithPreset take their
     * own context parameter, but all internal callers pass this field.
     */
    private Context context;
    /**
     * Null until setGrayConfigProvider is called; createSessionConfig then skips the retry-times
     * override and keeps the SessionConfig default.
     */
    private GrayConfigProvider grayConfigProvider;
    /**
     * Non-null only during an incomingConf call; onPushEvent drops events while it is null, and
     * releasePushHandler resets it to null.
     */
    private List<ConfPushEvent> pendingPushEvents;

    public MoziConfSessionFactory(Context context) {
        this.context = context;
    }

    /**
     * A null request fails at once with invalidParam. If the request carries its own create RPC
     * service, the room is created on the server first through createSpecialSession. Otherwise a
     * session is built locally with no RPC and no room id, and the caller gets it only after
     * prepareCall has stored the request on it.
     */
    @Override
    public void createConf(CreateConfRequest request, final DDCallback<IConfSession> callback) {
        if (null == request) {
            CallbackDispatcher.notifyFail(callback, ConfError.invalidParam("invalid create conf request"));
            return;
        }

        if (request.getCreateConfRpcService() != null) {
            final CreateConfRequest finalRequest = request;
            createSpecialSession(request.getCreateConfRpcService(), finalRequest, callback);
        } else {
            // 第一步：create ConfInfo
            ConfInfo confInfo = new ConfInfo(request.getType(), request.getBizType());
            // Only type, biz type and ext info come from the request here; conf id and rtc mode
            // stay unset because no server room exists yet on this path.
            confInfo.setExtInfo(request.getExtInfo());

            // 第二步：create session
            final CreateConfRequest finalRequest = request;
            createSession(context, createSessionConfig(), request.getEngineType(), IConfSession.ConfCause.Call, confInfo,
                    new DDCallback<ConfSessionImpl>() {
                        @Override
                        public void onSuccess(final ConfSessionImpl session) {
                            // 处理属性
                            session.setConfCause(IConfSession.ConfCause.Call);
                            // 配置session
                            session.prepareCall(finalRequest);

                            // Success is reported only after prepareCall, so the caller receives a
                            // session that already holds its create request.
                            CallbackDispatcher.notifySuccess(callback, session);
                        }

                        @Override
                        public void onFail(ConfError error) {
                            DDLog.error("MoziConfSessionFactory", "createConf failed" + ConfError.describe(error));
                            CallbackDispatcher.notifyFail(callback, error);
                        }
                    });
        }
    }

    /**
     * Creates the room through MoziConfRpcServiceImpl for the request's biz type, then builds a
     * session whose kind depends on the rtcMode returned by the server. The value "p2p" yields a
     * P2pSession; anything else yields a MoziConfSession. ConfTracker and the stat record are
     * opened before the RPC and closed on its outcome.
     */
    @Override
    public void createConfByRtcMode(final CreateConfRequest request, final DDCallback<IConfSession> callback) {
        if (null == request) {
            CallbackDispatcher.notifyFail(callback, ConfError.invalidParam("invalid create conf request"));
            return;
        }

        ConfTracker.getInstance().onCreateStart(null, request);
        SystemClock.elapsedRealtime();

        // The record starts with no room id because the room does not exist yet; setRoomId fills
        // it in on success once the server result is known.
        final StatRecord statRecord = StatisticManager.getInstance().startRecord(null, "app_create");
        MoziConfRpcServiceImpl rpcService = new MoziConfRpcServiceImpl(request.getBizType());
        rpcService.createConf(request, new DDCallback<CreateConfResultObject>() {
            @Override
            public void onSuccess(CreateConfResultObject resultObject) {
                // A null result counts as an internal error, so callers never get a session
                // without a room id or rtc mode.
                if (null == resultObject) {
                    ConfError error = ConfError.internal("illegal response from createRoom");
                    ConfTracker.getInstance().onCreateFail(null, request, error);
                    CallbackDispatcher.notifyFail(callback, error);
                    return;
                }

                // 第一步：create ConfInfo
                final ConfInfo confInfo = new ConfInfo(request.getType(), request.getBizType());
                confInfo.setExtInfo(request.getExtInfo());
                // Server-assigned rtc mode and room id are stored on ConfInfo before the session
                // is built, so the session is created already bound to that room.
                confInfo.setRtcMode(resultObject.rtcMode);
                confInfo.setConfId(resultObject.roomId);

                // Any Throwable raised while this block runs, including from a session callback if
                // it is invoked synchronously, becomes an internal error. That error is reported
                // to the tracker, the stat record and the callback.
                try {
                    // Only an exact match with "p2p" takes the P2pSession branch; every other rtc
                    // mode goes to MoziConfSession.
                    if (StringHelper.isEqual(resultObject.rtcMode, "p2p")) {
                        // create p2p session
                        P2pSession.P2pSessionParams p2pSessionParams = new P2pSession.P2pSessionParams();
                        p2pSessionParams.config = createSessionConfig();
                        p2pSessionParams.confInfo = confInfo;
                        // The p2p session gets the server's access info directly, while the
                        // MoziConfSession branch passes no access info at all.
                        p2pSessionParams.accessInfo = resultObject.accessInfo;

                        P2pSession.create(context, p2pSessionParams, new DDCallback<P2pSession>() {
                            @Override
                            public void onSuccess(final P2pSession session) {
                                // The server's mutualDial flag decides setCallEach. prepareCall
                                // runs after setCreateResult here, so the request is applied on
                                // top of the create result.
                                session.setCallEach(resultObject.mutualDial);
                                session.setConfCause(IConfSession.ConfCause.Call);
                                session.setCreateResult(resultObject);
                                session.prepareCall(request);

                                ConfTracker.getInstance().onCreateSuccess(session, request);
                                statRecord.setRoomId(resultObject.roomId);
                                StatisticManager.getInstance().success(statRecord);

                                CallbackDispatcher.notifySuccess(callback, session);
                            }

                            @Override
                            public void onFail(ConfError error) {
                                CallbackDispatcher.notifyFail(callback, error);
                            }
                        });
                    } else {
                        // create session
                        MoziConfSession.SessionParams confSessionParams = new MoziConfSession.SessionParams();
                        confSessionParams.config = createSessionConfig();
                        confSessionParams.confInfo = confInfo;
                        confSessionParams.cause = IConfSession.ConfCause.Call;
                        MoziConfSession.create(context, confSessionParams, new DDCallback<MoziConfSession>() {
                            @Override
                            public void onSuccess(final MoziConfSession session) {
                                // 处理属性
                                session.setCallEach(resultObject.mutualDial);
                                session.setConfCause(IConfSession.ConfCause.Call);
                                session.prepareCall(request);
                                // 配置session
                                session.setCreateResult(resultObject);

                                // Feature checking runs only in this branch, not for p2p sessions.
                                ConfFeatureChecker.check(session);

                                ConfTracker.getInstance().onCreateSuccess(session, request);
                                statRecord.setRoomId(resultObject.roomId);
                                StatisticManager.getInstance().success(statRecord);

                                CallbackDispatcher.notifySuccess(callback, session);
                            }

                            @Override
                            public void onFail(ConfError error) {
                                CallbackDispatcher.notifyFail(callback, error);
                            }
                        });
                    }
                } catch (Throwable throwable) {
                    ConfError error = ConfError.internal(throwable.getMessage());
                    ConfTracker.getInstance().onCreateFail(null, request, error);
                    StatisticManager.getInstance().fail(statRecord, error);
                    CallbackDispatcher.notifyFail(callback, error);
                }
            }

            @Override
            public void onFail(ConfError error) {
                ConfTracker.getInstance().onCreateFail(null, request, error);
                StatisticManager.getInstance().fail(statRecord, error);
                CallbackDispatcher.notifyFail(callback, error);
            }
        });
    }

    /**
     * Each check reports its own failure through the callback, so a false result only needs a
     * return. The chain short-circuits, so request.getConfInfo() is never read on a null request.
     */
    @Override
    public void incomingConf(final IncomingConfRequest request, final DDCallback<IConfSession> callback) {
        if (!CallbackDispatcher.checkNotNull(callback, request, "connectConf") ||
                !CallbackDispatcher.checkNotNull(callback, request.getConfInfo(), "confInfo") ||
                !CallbackDispatcher.checkNotEmpty(callback, request.getConfInfo().conferenceId, "conferenceId")) {
            return;
        }

        // Registered before the session is created, so matching push events that arrive during the
        // asynchronous create are held, not lost, and are replayed by releasePushHandler.
        registerPushHandler();

        joinConfByInfo(request.getConfInfo(), request.engineType, IConfSession.ConfCause.Incoming, new DDCallback<ConfSessionImpl>() {
            @Override
            public void onSuccess(ConfSessionImpl session) {
                // Copies caller, invite data and incoming extra from the request onto the
                // session's ConfInfo, which ConfInfoConverter built from the model alone.
                session.getConfInfo().caller = request.caller;
                session.getConfInfo().inviteData = request.getInviteData();
                session.getConfInfo().setIncomingExtra(request.getIncomingExtra());
                // 设置推送渠道
                if (session.getLocalExtension() != null && !TextUtils.isEmpty(request.getPushChannelName())) {
                    session.getLocalExtension().put("k_local_ext_push_channel_name", request.getPushChannelName());
                }

                // The state is set to Incoming before the caller is resolved with getMember from
                // the request's caller id.
                session.setConfState(IConfSession.ConfState.Incoming);
                session.getSessionMembers().setCaller(session.getMember(request.getCallerId()));

                // Both branches notify success and then release the held push events, so listeners
                // the caller adds in its success callback can see the replayed events. The only
                // difference is that joinChannel runs when the biz delegate asks for joining on
                // incoming and the request is not deferred.
                if (!session.getConfBizDelegate().isJoinMcsWhenIncomingConf()) {
                    CallbackDispatcher.notifySuccess(callback, session);
                    releasePushHandler();
                } else {
                    CallbackDispatcher.notifySuccess(callback, session);
                    if (!request.isJoinDeferred()) {
                        session.joinChannel();
                    }
                    releasePushHandler();
                }
            }

            @Override
            public void onFail(ConfError error) {
                DDLog.error("MoziConfSessionFactory", "incomingConf failed" + ConfError.describe(error));
                // The push handler is released before the failure is reported, so held events are
                // still dispatched even though no session was produced.
                releasePushHandler();
                CallbackDispatcher.notifyFail(callback, error);
            }
        });

    }

    /**
     * Builds a p2p session for an incoming call from the request's conf id. ConfType is always
     * VideoConf and rtc mode is always "p2p". Signaling for this conf id that arrives while the
     * session is being created is captured in a buffer and replayed once the session exists.
     */
    @Override
    public void incomingP2p(IncomingP2pRequest request, DDCallback<IConfSession> callback) {
        if (!CallbackDispatcher.checkNotNull(callback, request, "incomingP2pRequest") ||
                !CallbackDispatcher.checkNotEmpty(callback, request.confId, "confId")) {
            return;
        }

        ConfInfo confInfo = new ConfInfo(ConfType.VideoConf, request.bizType);
        confInfo.setConfId(request.confId);
        confInfo.setRtcMode("p2p");
        confInfo.caller = request.caller;

        // 第二步：create session
        P2pSession.P2pSessionParams p2pSessionParams = new P2pSession.P2pSessionParams();
        p2pSessionParams.config = createSessionConfig();
        p2pSessionParams.confInfo = confInfo;
        p2pSessionParams.cause = IConfSession.ConfCause.Incoming;

        // Started before P2pSession.create so that signaling which arrives during the asynchronous
        // create is kept rather than lost.
        final P2pSignalingBuffer signalingBuffer = new P2pSignalingBuffer(request.confId);
        signalingBuffer.start();

        P2pSession.create(context, p2pSessionParams, new DDCallback<P2pSession>() {
            @Override
            public void onSuccess(final P2pSession session) {
                // 处理响应逻辑
                setupIncomingP2p(request, session, callback);

                // 处理p2p信令
                if (signalingBuffer != null) {
                    // Stopped before its list is read, so no new message is added while the loop
                    // replays the buffered ones in order.
                    signalingBuffer.stop();
                    List<P2pSignaling> bufferedSignaling = signalingBuffer.getSignalings();
                    for (P2pSignaling signaling : bufferedSignaling) {
                        session.handleSignaling(signaling);
                    }
                }
            }

            @Override
            public void onFail(ConfError error) {
                // On failure the buffer is stopped and its captured signaling is discarded with no
                // session to receive it.
                CallbackDispatcher.notifyFail(callback, error);
                if (signalingBuffer != null) {
                    signalingBuffer.stop();
                }
            }
        });
    }

    /**
     * Success is not reported here directly. A state listener calls the callback when the session
     * enters Incoming, which depends on handleSignaling at the end; if that state is never
     * reached, the callback is never invoked.
     */
    private void setupIncomingP2p(IncomingP2pRequest request, P2pSession session, final DDCallback<IConfSession> callback) {
        if (ConfSwitches.isP2pRingAttachmentEnabled()) {
            // 按来电方设置本端的ringAttachment
            String memberId = "";
            if (request.signaling != null && request.signaling.from != null) {
                memberId = request.signaling.from.getUid();
            }
            String selfRingAttachment = P2pRingAttachmentProvider.instance.getRingAttachment(memberId);
            // The local member's ring attachment is set only when the provider returns a non-empty
            // value, so an empty result leaves the member unchanged.
            if (!TextUtils.isEmpty(selfRingAttachment)) {
                DDLog.info("MoziConfSessionFactory", "incoming p2p " + request.confId + ", setSelfRingAttachment: " + selfRingAttachment);

                session.getLocalMember().setRingAttachment(selfRingAttachment);
            }
        }
        // 设置推送渠道
        if (session.getLocalExtension() != null && !TextUtils.isEmpty(request.getPushChannelName())) {
            session.getLocalExtension().put("k_local_ext_push_channel_name", request.getPushChannelName());
        }

        // The listener is added before handleSignaling so that a state change caused by that call
        // is observed. The listener stays attached, so any later change into Incoming notifies the
        // callback again.
        session.addConfStateListener(new IConfSession.ConfStateListener() {
            @Override
            public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState newState) {
                if (newState == IConfSession.ConfState.Incoming) {
                    CallbackDispatcher.notifySuccess(callback, session);
                }
            }
        });
        session.handleSignaling(request.signaling);
    }

    /**
     * Asks the app service bean to close the conference on the server. The session argument is
     * only used to decide whether a request id is attached; no local session state is changed, and
     * success is reported with a null result.
     */
    @Override
    public void closeConf(CloseConfRequest request, final IConfSession session, final DDCallback callback) {
        if (!CallbackDispatcher.checkNotNull(callback, request, "CloseConfRequest") ||
                !CallbackDispatcher.checkNotEmpty(callback, request.confId, "confId")) {
            return;
        }

        DDLog.info("MoziConfSessionFactory", "close conf " + request.confId);

        MoziConfAppService service = BeanContext.getBean(MoziConfAppService.class);
        // If no MoziConfAppService bean is registered, the close fails at once with an internal
        // error and no request is sent.
        if (null == service) {
            CallbackDispatcher.notifyFail(callback, ConfError.internal("no app service"));
            return;
        }

        MoziCloseConfModel closeConfModel = new MoziCloseConfModel();
        closeConfModel.conferenceId = request.confId;
        closeConfModel.reason = request.reason;
        // A fresh request id is attached only when the switch allows it for this session;
        // otherwise the field stays unset.
        if (ConfSwitches.isCloseRequestIdEnabled(session)) {
            closeConfModel.requestId = RpcHelper.generateRequestId();
        }

        final CloseConfRequest finalRequest = request;
        service.closeConf(closeConfModel, new RequestCallback<MoziCloseConfResultModel>() {
            @Override
            public void onLoadSuccess(MoziCloseConfResultModel result) {
                DDLog.info("MoziConfSessionFactory", "close conf success " + finalRequest.confId);
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(String errorCode, String errorMessage, Throwable throwable) {
                // The server's error code and message are converted to a ConfError and both logged
                // and passed to the callback.
                ConfError error = ConfError.fromServer(errorCode, errorMessage);
                DDLog.info("MoziConfSessionFactory", "close conf failed " + finalRequest.confId + ", " + ConfError.describe(error));
                CallbackDispatcher.notifyFail(callback, error);
            }
        });
    }

    /**
     * Same as createSessionWithPreset with no preset, so the session params keep their default
     * preset.
     */
    public void createSession(Context context, SessionConfig config, EngineType engineType, IConfSession.ConfCause cause, ConfInfo confInfo, DDCallback<ConfSessionImpl> callback) {
        createSessionWithPreset(context, config, engineType, cause, confInfo, null, callback);
    }

    /**
     * Always builds a MoziConfSession and hands it back as a ConfSessionImpl. That means every
     * session from createSession, createConf, incomingConf, createSpecialSession and newBlankConf
     * is a MoziConfSession.
     */
    public void createSessionWithPreset(Context context, SessionConfig config, EngineType engineType, IConfSession.ConfCause cause, ConfInfo confInfo, ConfPreset preset, DDCallback<ConfSessionImpl> callback) {
        MoziConfSession.SessionParams confSessionParams = new MoziConfSession.SessionParams();
        confSessionParams.config = config;
        confSessionParams.confInfo = confInfo;
        confSessionParams.cause = cause;
        // A null preset is skipped, leaving whatever preset SessionParams starts with.
        if (preset != null) {
            confSessionParams.preset = preset;
        }
        MoziConfSession.create(context, confSessionParams, new DDCallback<MoziConfSession>() {
            @Override
            public void onSuccess(final MoziConfSession session) {
                CallbackDispatcher.notifySuccess(callback, session);
            }

            @Override
            public void onFail(ConfError error) {
                CallbackDispatcher.notifyFail(callback, error);
            }
        });
    }

    /**
     * Builds ConfInfo from the server model through ConfInfoConverter, creates the session, and
     * then applies the same model again with syncConfInfo. A null model or empty conference id
     * fails with an internal error before any session is created.
     */
    private void joinConfByInfo(final MoziConfInfoModel confInfoModel, EngineType engineType, IConfSession.ConfCause cause, final DDCallback<ConfSessionImpl> callback) {
        if (null == confInfoModel || TextUtils.isEmpty(confInfoModel.conferenceId)) {
            CallbackDispatcher.notifyFail(callback, ConfError.internal("invalid conf info"));
            return;
        }

        // create session
        createSession(context, createSessionConfig(), engineType, cause, ConfInfoConverter.fromModel(confInfoModel),
                new DDCallback<ConfSessionImpl>() {
                    @Override
                    public void onSuccess(ConfSessionImpl session) {
                        // 配置session
                        session.syncConfInfo(confInfoModel);

                        CallbackDispatcher.notifySuccess(callback, session);
                    }

                    @Override
                    public void onFail(ConfError error) {
                        CallbackDispatcher.notifyFail(callback, error);
                    }
                });
    }

    /**
     * A new SessionConfig is built on every call, so each session gets its own config. A provider
     * set later affects only sessions created after that.
     */
    private SessionConfig createSessionConfig() {
        SessionConfig config = new SessionConfig();
        config.setGrayConfigProvider(grayConfigProvider);

        if (grayConfigProvider != null) {
            // The current default is passed as the fallback. If the provider has no
            // "status_report_retry_times" value, the field keeps the value SessionConfig started
            // with.
            config.statusReportRetryTimes = grayConfigProvider.getString(
                    "status_report_retry_times", GrayField.Platform.Gaea,
                    config.statusReportRetryTimes);
        }

        return config;
    }

    /**
     * Creates the room through the caller-supplied RPC service and then builds a MoziConfSession
     * bound to that room. startTime is taken before the RPC, so checkSince measures from the
     * create request rather than from session creation.
     */
    private void createSpecialSession(ICreateConfRpcService createConfRpcService,
                                              final CreateConfRequest request,
                                              final DDCallback<IConfSession> callback) {
        final StatRecord statRecord = StatisticManager.getInstance().startSpecialRecord("", "app_create");
        DDLog.info("MoziConfSessionFactory", "createSpecialSession");

        final long startTime = SystemClock.elapsedRealtime();

        createConfRpcService.createConf(request, new DDCallback<CreateConfResultObject>() {
            @Override
            public void onSuccess(final CreateConfResultObject result) {
                // A null result is reported as an internal error, and no session is created.
                if (null == result) {
                    DDLog.error("MoziConfSessionFactory", "createSpecialSession null!");
                    CallbackDispatcher.notifyFail(callback, ConfError.internal("illegal response from createConf"));
                    return;
                }
                StatisticManager.getInstance().success(statRecord);
                DDLog.info("MoziConfSessionFactory", "createSpecialSession success, engineType=" + result.engineType +
                        " rtcMode:" + result.rtcMode);

                // The request's engine type is overwritten with Mcs whatever result.engineType
                // says. This changes the caller's own request object, which prepareCall later
                // receives.
                request.setEngineType(EngineType.Mcs);
                // The Runnable is invoked directly with run(), so its body executes at once on
                // whichever thread delivered the RPC result.
                new Runnable(){
                    @Override
                    public void run() {
                        ConfType confType = request.getType();
                        ConfInfo confInfo = new ConfInfo(confType);
                        confInfo.setBizType(request.getBizType());
                        confInfo.setExtInfo(request.getExtInfo());
                        confInfo.setConfId(result.roomId);
                        confInfo.setRtcMode(result.rtcMode);
                        // create session
                        final CreateConfRequest finalRequest = request;
                        createSession(context, createSessionConfig(),
                                request.getEngineType(), IConfSession.ConfCause.Call, confInfo,
                                new DDCallback<ConfSessionImpl>() {
                                    @Override
                                    public void onSuccess(final ConfSessionImpl session) {
                                        // 处理属性
                                        session.setConfCause(IConfSession.ConfCause.Call);

                                        //配置CreateConfRequest
                                        session.prepareCall(finalRequest);
                                        // The create result is applied after prepareCall, so the
                                        // server's room data is set on top of what the request
                                        // configured.
                                        session.setCreateResult(result);

                                        // FeatureStat
                                        ConfFeatureChecker.checkSince(session, startTime);

                                        CallbackDispatcher.notifySuccess(callback, session);
                                    }

                                    @Override
                                    public void onFail(ConfError error) {
                                        CallbackDispatcher.notifyFail(callback, error);
                                    }
                                });
                    }
                }.run();

            }

            @Override
            public void onFail(ConfError error) {
                DDLog.error("MoziConfSessionFactory", "createSpecialSession onFail!");
                StatisticManager.getInstance().fail(statRecord, error);
                CallbackDispatcher.notifyFail(callback, error);
            }
        });
    }

    /**
     * Builds an unconfigured session with no RPC and no room id. Cause, engine type and preset
     * come from the request, and prepareCall is not called. A null request fails with
     * invalidParam.
     */
    @Override
    public void newBlankConf(final NewBlankConfRequest request, final DDCallback<IConfSession> callback) {
        if (null == request) {
            CallbackDispatcher.notifyFail(callback, ConfError.invalidParam("invalid new blank conf request"));
            return;
        }

        DDLog.info("MoziConfSessionFactory", "new blank conf, " + request.getType() + ", " + request.getBizType());
        // run() is called directly, so the body executes at once on the caller's thread.
        new Runnable(){
            @Override
            public void run() {
                ConfType confType = request.getType();
                ConfInfo confInfo = new ConfInfo(confType, request.getBizType());
                confInfo.setExtInfo(request.getExtInfo());

                // create session
                createSessionWithPreset(context, createSessionConfig(),
                        request.getEngineType(), request.getCause(), confInfo, request.getPreset(), new DDCallback<ConfSessionImpl>() {
                            @Override
                            public void onSuccess(final ConfSessionImpl session) {
                                CallbackDispatcher.notifySuccess(callback, session);
                            }

                            @Override
                            public void onFail(ConfError error) {
                                DDLog.error("MoziConfSessionFactory", "newBlankConf failed" + ConfError.describe(error));
                                CallbackDispatcher.notifyFail(callback, error);
                            }
                        });
            }
        }.run();
    }

    /**
     * Each registration starts an empty list, discarding any events still held from an earlier
     * registration.
     */
    private void registerPushHandler() {
        pendingPushEvents = new LinkedList<>();
        ConfPushEventDispatcher.getInstance().addPushEventHandler(this);
    }

    /**
     * The handler is removed first, so replayed events are not caught again by this factory. The
     * field is cleared before dispatch, so the held list is detached and later events are ignored.
     * Held events are re-dispatched in arrival order.
     */
    private void releasePushHandler() {
        ConfPushEventDispatcher.getInstance().removePushEventHandler(this);

        List<ConfPushEvent> events = pendingPushEvents;
        pendingPushEvents = null;
        if (events != null) {
            ConfPushEventDispatcher.getInstance().dispatchPushEvents(events);
        }
    }

    /**
     * Only events of types 3 and 4 are held, and only while a list exists. All other events, and
     * events arriving outside the registration window, are left alone by this handler.
     */
    @Override
    public void onPushEvent(ConfPushEvent event) {
        // 缓存类型为3、4的推送事件，在releasePushHandler时再统一分发
        switch (event.eventType) {
            case 3:
            case 4:
                List<ConfPushEvent> events = pendingPushEvents;
                if (events != null) {
                    events.add(event);
                }
            default:
                break;
        }
    }

    /**
     * The provider is stored for later session configs and is also passed to the MCS singleton, so
     * both read the same settings.
     */
    @Override
    public void setGrayConfigProvider(GrayConfigProvider grayConfigProvider) {
        this.grayConfigProvider = grayConfigProvider;

        MCS mcs = MCS.getInstance();
        mcs.setGrayConfigProvider(this.grayConfigProvider);
    }
}
