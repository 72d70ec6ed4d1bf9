/*
 * Keeps the transcription (ASR) state of one attached conference session and sends start, pause,
 * query and setting requests as RPCs through services fetched from ServiceLocator2, reporting each
 * outcome through CallbackDispatcher. attachSession reads two gray flags, registers for push
 * events and seeds asrInfo from the current conference info. Later conference-status pushes and
 * onConfResume feed updateAsrInfo, which swaps in a new AsrInfo when a field differs and tells
 * each AsrObserver both the old and new values. Transcript text pushes go to every AsrSink, while
 * license pushes, entering the Running state and one auto-start failure code lead to
 * queryOngoingAlert, which may fill licenseCache through queryLicenseInfo and notify license
 * observers. Every method first checks InstrumentAPI.support and, when it returns true, hands its
 * arguments to $surgeonFlag and skips its own body.
 */
package com.alibaba.android.mozisdk.conf.service.asr;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.control.ControlSetting;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziConfTranscribeLicenseInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziTranscribeSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeShareRangeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeShareRangeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAIAgentAppI;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfFunctionService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BaseConfService;
import unnamed.CallbackDispatcher;
import unnamed.CollectionUtils;
import unnamed.ConfError;
import unnamed.IntConverter;
import unnamed.ServiceLocator2;
import unnamed.StringUtils;

/**
 * One instance acts as the ASR service, a push-event handler and a conference-state listener, so
 * it receives both its own RPC results and server pushes; it is only added as a state listener
 * when the commerce flag is on.
 */
@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.WHEN_USE)
public class AsrServiceImpl extends BaseConfService implements AsrService, ConfPushEventDispatcher.ConfPushEventHandler,
        IConfSession.ConfStateListener {

    private static final String TAG = "AsrServiceImpl";

    /**
     * Shared dispatch target checked at the top of each method, including the anonymous callbacks;
     * when InstrumentAPI.support reports the given id as supported, the method's arguments go to
     * it and the normal body does not run.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Read once from the OPT_ASR_STATE gray key in attachSession. When true, conference-status
     * pushes are ignored and asrInfo is refreshed in onConfResume instead.
     */
    public boolean asrEnabled;
    /**
     * Read from ENABLE_ASR_COMMERCE in attachSession. It gates the state listener, license pushes,
     * the commerceValue of each new AsrInfo, and the ongoing alert query after an auto-start
     * failure.
     */
    public boolean commerceAsrEnabled;

    /**
     * Current transcription snapshot. updateAsrInfo replaces it with a new object instead of
     * changing it, so observers can compare the old and new references. queryTranscribe is the
     * exception and writes canCreateSummary into the current object directly.
     */
    public AsrInfo asrInfo = new AsrInfo();

    /**
     * Copy-on-write lists let the notification loops iterate while other code adds or removes
     * listeners. The add methods skip null and entries already present, so each listener is held
     * at most once.
     */
    public final List<AsrObserver> observers = new CopyOnWriteArrayList<>();
    public final List<AsrLicenseObserver> licenseObservers = new CopyOnWriteArrayList<>();
    public final List<AsrSink> asrSinks = new CopyOnWriteArrayList<>();

    /**
     * Last license result per scene. It is filled only by successful queryLicenseInfo calls, and
     * its ongoing_conf_alert entry is dropped by removeOngoingAlert.
     */
    public Map<String, MoziQueryLicenseInfoResultModel> licenseCache = new HashMap<>();

    @Override
    public void addAsrSink(AsrSink asrSink) {

        // When the id is supported, the call is passed on and the body is skipped. The same guard
        // opens every method below.
        if (InstrumentAPI.support($surgeonFlag, "200258593")) {
            $surgeonFlag.surgeon$dispatch("200258593", new Object[]{this, asrSink});
            return;
        }

        // Because of the contains check, a sink registered twice still receives each text push
        // only once.
        if (asrSink != null && !asrSinks.contains(asrSink)) {
            asrSinks.add(asrSink);
        }
    }

    @Override
    public void addLicenseObserver(AsrLicenseObserver asrLicenseObserver) {

        if (InstrumentAPI.support($surgeonFlag, "630850145")) {
            $surgeonFlag.surgeon$dispatch("630850145", new Object[]{this, asrLicenseObserver});
            return;
        }

        // Same duplicate and null guard as the sink list, so a license observer hears each change
        // once.
        if (asrLicenseObserver != null && !licenseObservers.contains(asrLicenseObserver)) {
            licenseObservers.add(asrLicenseObserver);
        }
    }

    @Override
    public void addObserver(AsrObserver observer) {

        if (InstrumentAPI.support($surgeonFlag, "-538162661")) {
            $surgeonFlag.surgeon$dispatch("-538162661", new Object[]{this, observer});
            return;
        }

        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void attachSession(@NonNull Context context, @NonNull IConfSession session) {

        // Like every guard here, a supported id means the session is not stored and no flags or
        // listeners are set up.
        if (InstrumentAPI.support($surgeonFlag, "-543892558")) {
            $surgeonFlag.surgeon$dispatch("-543892558", new Object[]{this, context, session});
            return;
        }

        super.attachSession(context, session);
        // Both flags are read before updateAsrInfo runs below, because updateAsrInfo uses
        // commerceAsrEnabled to fill commerceValue and to decide on the ongoing alert query.
        asrEnabled = session.getSessionConfig().getProperty(SessionConfig.GrayKey.OPT_ASR_STATE);
        commerceAsrEnabled = session.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ASR_COMMERCE);
        // This registration is undone by the removal in onDestroy.
        ConfPushEventDispatcher.getInstance().addPushEventHandler(this);

        // 初始根据会议状态初始化转写状态
        updateAsrInfo(session.getConfInfo().getConfInfoModel());

        // Only under the commerce flag does entering Running trigger queryOngoingAlert(true)
        // through onStateChange.
        if (commerceAsrEnabled) {
            // 监听会议状态, 进入运行态时查询权益
            getSession().addConfStateListener(this);
        }
    }

    @Override
    public void onConfResume() {
        if (InstrumentAPI.support($surgeonFlag, "1055186549")) {
            $surgeonFlag.surgeon$dispatch("1055186549", new Object[]{this});
            return;
        }

        // The snapshot is re-read after resume only when asrEnabled is set, the same case in which
        // onPushEvent ignores status pushes. updateAsrInfo returns early on an unchanged snapshot,
        // so observers hear nothing if nothing moved.
        super.onConfResume();
        // 重设转写信息
        if (asrEnabled) {
            updateAsrInfo(getSession().getConfInfo().getConfInfoModel());
        }
    }

    @Override
    public void onDestroy() {
        if (InstrumentAPI.support($surgeonFlag, "-293565106")) {
            $surgeonFlag.surgeon$dispatch("-293565106", new Object[]{this});
            return;
        }

        // Detaches from the push dispatcher that attachSession registered with.
        super.onDestroy();
        ConfPushEventDispatcher.getInstance().removePushEventHandler(this);
    }

    @Override
    public void onPushEvent(ConfPushEvent event) {
        if (InstrumentAPI.support($surgeonFlag, "-433355491")) {
            $surgeonFlag.surgeon$dispatch("-433355491", new Object[]{this, event});
            return;
        }

        // Without a session there is no conference id to compare, so the event is dropped before
        // any cast.
        if (event == null || getSession() == null) {
            return;
        }

        // 会议属性变化事件
        if (event.eventType == 3) {
            // With asrEnabled on, status pushes are skipped and the snapshot is refreshed only
            // from onConfResume.
            if (asrEnabled) {
                return;
            }
            // The cast relies on events of type 3 being ConfStatusPushEvent instances.
            ConfPushEvent.ConfStatusPushEvent confStatusPushEvent = (ConfPushEvent.ConfStatusPushEvent) event;
            // 确定是自己会议
            if (!StringUtils.equals(confStatusPushEvent.confId, getSession().getConfId())) {
                return;
            }
            // 更新转写信息
            if (confStatusPushEvent.confInfoModel != null) {
                // A status push with no conference model leaves the snapshot as it is.
                updateAsrInfo(confStatusPushEvent.confInfoModel);
            }
        } else if (event.eventType == 890000) {

            // With no sink registered, the message is neither cast, matched nor logged.
            if (CollectionUtils.isEmpty(asrSinks)) {
                return;
            }
            // Events of type 890000 are handled as general events whose model is a
            // MoziMinutesTextChangeMessage.
            MoziMinutesTextChangeMessage minutesTextChangeMessage = ((MoziMinutesTextChangeMessage) ((ConfPushEvent.ConfGeneralPushEvent) event).model);
            if (!StringUtils.equals(minutesTextChangeMessage.conferenceId, getSession().getConfId())) {
                return;
            }
            DDLog.logParts(TAG, minutesTextChangeMessage);
            // Every sink gets the same message object, in registration order.
            for (AsrSink asrSink : asrSinks) {
                asrSink.onAsrText(minutesTextChangeMessage);
            }

        } else if (event.eventType == 101009) {
            // 权益主动下发, 只有在运行态才更新
            if (!commerceAsrEnabled) {
                // License pushes are ignored entirely unless the commerce flag is set.
                return;
            }
            // Events of type 101009 are handled as general events whose model is a
            // MoziConfTranscribeLicenseInfoModel; the pushed model itself is only used for its
            // conference id.
            MoziConfTranscribeLicenseInfoModel licenseInfoModel = ((MoziConfTranscribeLicenseInfoModel) ((ConfPushEvent.ConfGeneralPushEvent) event).model);
            // 确定是自己会议
            if (!StringUtils.equals(licenseInfoModel.conferenceId, getSession().getConfId())) {
                return;
            }
            DDLog.e(TAG, "minutes license info changed " + licenseInfoModel.conferenceId);
            // 灰度下只有创建者重新查询权益, 其他人清除缓存
            if (getSession().getSessionConfig().getProperty(SessionConfig.GrayKey.AI_FEATURE_251030)) {
                // Passing false skips the cached-result check, so a pushed change can lead to a
                // fresh RPC. queryOngoingAlert still applies its own creator test and other
                // checks.
                if (getSession().getSelf().isCreator()) {
                    // 运行态获取会议权益
                    queryOngoingAlert(false);
                } else {
                    // After removal, getLicense("ongoing_conf_alert") returns null for
                    // non-creators until another query succeeds.
                    removeOngoingAlert();
                }
            } else {
                // Without the gray key every member calls in, but queryOngoingAlert then admits
                // only the host.
                queryOngoingAlert(false);
            }
        }
    }

    @Override
    public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState newState) {
        if (InstrumentAPI.support($surgeonFlag, "-1013460633")) {
            $surgeonFlag.surgeon$dispatch("-1013460633", new Object[]{this, oldState, newState});
            return;
        }

        // Only the move into Running counts. Passing true means that a scene already in
        // licenseCache is not queried again.
        if (newState == IConfSession.ConfState.Running) {
            queryOngoingAlert(true);
        }

    }

    public final AsrState toAsrState(int status) {

        if (InstrumentAPI.support($surgeonFlag, "973033972")) {
            return (AsrState) $surgeonFlag.surgeon$dispatch("973033972", new Object[]{this, status});
        }

        // The switch maps status 1 to Active, 2 to Paused and 3 to Ended. Any other value, such as
        // 0 or -1, becomes Default, the only state in which queryOngoingAlert goes on.
        switch (status) {
            case 1:
                return AsrState.Active;
            case 2:
                return AsrState.Paused;
            case 3:
                return AsrState.Ended;
            default:
                return AsrState.Default;
        }
    }

    @Override
    @NonNull
    public AsrInfo getAsrInfo() {

        if (InstrumentAPI.support($surgeonFlag, "-579460786")) {
            return (AsrInfo) $surgeonFlag.surgeon$dispatch("-579460786", new Object[]{this});
        }

        // Returns the live field rather than a copy. A reference held by a caller keeps the old
        // values after updateAsrInfo replaces the field, except for canCreateSummary, which
        // queryTranscribe writes in place.
        return asrInfo;
    }

    @Override
    public MoziQueryLicenseInfoResultModel getLicense(String scene) {
        if (InstrumentAPI.support($surgeonFlag, "-738027095")) {
            return (MoziQueryLicenseInfoResultModel) $surgeonFlag.surgeon$dispatch("-738027095", new Object[]{this, scene});
        }

        // Reads only the cache and never the network. An empty scene yields null without a map
        // lookup.
        return StringUtils.isEmpty(scene) ? null : licenseCache.get(scene);
    }

    @Override
    public void queryLicense(String scene, DDCallback<MoziQueryLicenseInfoResultModel> callback) {
        if (InstrumentAPI.support($surgeonFlag, "1182914263")) {
            $surgeonFlag.surgeon$dispatch("1182914263", new Object[]{this, scene, callback});
            return;
        }

        // The public entry always allows the cached result, so a cache hit answers the callback
        // without an RPC or observer notification.
        queryLicenseInfo(scene, true, callback);
    }

    @Override
    public void removeAsrSink(AsrSink asrSink) {
        if (InstrumentAPI.support($surgeonFlag, "-2039463882")) {
            $surgeonFlag.surgeon$dispatch("-2039463882", new Object[]{this, asrSink});
            return;
        }

        // Removing a listener that was never added does nothing.
        if (asrSink != null) {
            asrSinks.remove(asrSink);
        }
    }

    @Override
    public void removeLicenseObserver(AsrLicenseObserver asrLicenseObserver) {
        if (InstrumentAPI.support($surgeonFlag, "480021548")) {
            $surgeonFlag.surgeon$dispatch("480021548", new Object[]{this, asrLicenseObserver});
            return;
        }

        if (asrLicenseObserver != null) {
            licenseObservers.remove(asrLicenseObserver);
        }
    }

    @Override
    public void removeObserver(AsrObserver observer) {
        if (InstrumentAPI.support($surgeonFlag, "-4652250")) {
            $surgeonFlag.surgeon$dispatch("-4652250", new Object[]{this, observer});
            return;
        }

        if (observer != null) {
            observers.remove(observer);
        }
    }

    @Override
    public void startAsr(String scene, boolean autoStart, final DDCallback callback) {
        if (InstrumentAPI.support($surgeonFlag, "764031468")) {
            $surgeonFlag.surgeon$dispatch("764031468", new Object[]{this, scene, autoStart, callback});
            return;
        }

        // Convenience form. shareRange keeps whatever value a new AsrStartParams holds.
        AsrStartParams startParams = new AsrStartParams();
        startParams.scene = scene;
        startParams.autoStart = autoStart;
        startAsr(startParams, callback);
    }

    @Override
    public void startAsr(AsrStartParams startParams, final DDCallback callback) {
        if (InstrumentAPI.support($surgeonFlag, "2017335860")) {
            $surgeonFlag.surgeon$dispatch("2017335860", new Object[]{this, startParams, callback});
            return;
        }

        // Sends the start RPC only; asrInfo is not touched here, so state changes arrive later
        // through updateAsrInfo.
        DDLog.e(TAG, "startAsr, " + startParams);

        MoziStartTranscribeRequestModel requestModel = new MoziStartTranscribeRequestModel();
        // Each RPC in this class gets a fresh request id from RpcHelper.
        requestModel.requestId = RpcHelper.generateRequestIdV3();
        requestModel.conferenceId = getSession().getConfId();
        requestModel.scene = startParams.scene;
        requestModel.autoStart = startParams.autoStart;
        requestModel.shareRange = startParams.shareRange;

        // Success reports null data. Failure wraps code and reason in a ConfError and also sets
        // the reason as its message.
        ServiceLocator2.get(MoziConfAIAgentAppI.class).startTranscribe(requestModel, new RequestCallback<MoziStartTranscribeResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziStartTranscribeResultModel moziStartTranscribeResultModel) {
                if (InstrumentAPI.support($surgeonFlag, "661003805")) {
                    $surgeonFlag.surgeon$dispatch("661003805", new Object[]{this, moziStartTranscribeResultModel});
                    return;
                }
                DDLog.e(TAG, "startAsr success");
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (InstrumentAPI.support($surgeonFlag, "-601443269")) {
                    $surgeonFlag.surgeon$dispatch("-601443269", new Object[]{this, code, reason, throwable});
                    return;
                }
                DDLog.e(TAG, "startAsr failed " + code + ", " + reason);
                CallbackDispatcher.notifyError(callback, ConfError.of(code, reason).withMessage(reason));
            }
        });
    }

    @Override
    public void updateReceiverType(int shareRange, final DDCallback callback) {
        if (InstrumentAPI.support($surgeonFlag, "1623287961")) {
            $surgeonFlag.surgeon$dispatch("1623287961", new Object[]{this, shareRange, callback});
            return;
        }

        DDLog.e(TAG, "updateReceiverType :" + shareRange);

        MoziUpdateTranscribeShareRangeRequestModel requestModel = new MoziUpdateTranscribeShareRangeRequestModel();
        requestModel.requestId = RpcHelper.generateRequestIdV3();
        requestModel.conferenceId = getSession().getConfId();
        // The scene is fixed to ai_agent here and in enableParticipantsStartAsr, while startAsr,
        // pauseAsr and queryTranscribe take it from the caller.
        requestModel.scene = "ai_agent";
        requestModel.shareRange = shareRange;
        ServiceLocator2.get(MoziConfAIAgentAppI.class).updateShareRange(requestModel, new RequestCallback<MoziUpdateTranscribeShareRangeResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziUpdateTranscribeShareRangeResultModel moziUpdateTranscribeSettingResultModel) {
                if (InstrumentAPI.support($surgeonFlag, "347341681")) {
                    $surgeonFlag.surgeon$dispatch("347341681", new Object[]{this, moziUpdateTranscribeSettingResultModel});
                    return;
                }
                DDLog.e(TAG, "updateReceiverType success");
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable throwable) {
                if (InstrumentAPI.support($surgeonFlag, "729391000")) {
                    $surgeonFlag.surgeon$dispatch("729391000", new Object[]{this, code, reason, throwable});
                    return;
                }
                // Unlike startAsr and pauseAsr, the error is built without withMessage.
                ConfError confError = ConfError.of(code, reason);
                DDLog.e(TAG, "updateReceiverType failed " + confError);
                CallbackDispatcher.notifyError(callback, confError);
            }
        });
    }

    @Override
    public void enableParticipantsStartAsr(boolean enable, final DDCallback callback) {
        if (InstrumentAPI.support($surgeonFlag, "-1589170087")) {
            $surgeonFlag.surgeon$dispatch("-1589170087", new Object[]{this, enable, callback});
            return;
        }

        DDLog.e(TAG, "enableParticipantsStartAsr :" + enable);

        MoziUpdateTranscribeSettingRequestModel requestModel = new MoziUpdateTranscribeSettingRequestModel();
        requestModel.requestId = RpcHelper.generateRequestIdV3();
        requestModel.conferenceId = getSession().getConfId();
        requestModel.scene = "ai_agent";
        // The setting model carries only the participant-start flag.
        requestModel.settingModel = new MoziTranscribeSettingModel();
        // true is sent as 1 and false as 0, the encoding that updateAsrInfo decodes by testing for
        // 1.
        requestModel.settingModel.allowAllParticipantsStart = (enable ? 1 : 0);

        ServiceLocator2.get(MoziConfAIAgentAppI.class).updateTranscribeSetting(requestModel, new RequestCallback<MoziUpdateTranscribeSettingResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziUpdateTranscribeSettingResultModel moziUpdateTranscribeSettingResultModel) {
                if (InstrumentAPI.support($surgeonFlag, "-7133194")) {
                    $surgeonFlag.surgeon$dispatch("-7133194", new Object[]{this, moziUpdateTranscribeSettingResultModel});
                    return;
                }
                // The success path logs and notifies the caller.
                DDLog.e(TAG, "enableParticipantsStartAsr success");
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable throwable) {
                if (InstrumentAPI.support($surgeonFlag, "285779577")) {
                    $surgeonFlag.surgeon$dispatch("285779577", new Object[]{this, code, reason, throwable});
                    return;
                }
                ConfError confError = ConfError.of(code, reason);
                DDLog.e(TAG, "enableParticipantsStartAsr failed " + confError);
                CallbackDispatcher.notifyError(callback, confError);
            }
        });
    }

    @Override
    public void pauseAsr(String scene, final DDCallback callback) {
        if (InstrumentAPI.support($surgeonFlag, "-1883133722")) {
            $surgeonFlag.surgeon$dispatch("-1883133722", new Object[]{this, scene, callback});
            return;
        }

        DDLog.e(TAG, "pauseAsr, scene:" + scene);

        // Built like the start request, but without autoStart or shareRange; the callbacks follow
        // the same success and error pattern.
        MoziPauseTranscribeRequestModel requestModel = new MoziPauseTranscribeRequestModel();
        requestModel.requestId = RpcHelper.generateRequestIdV3();
        requestModel.conferenceId = getSession().getConfId();
        requestModel.scene = scene;
        ServiceLocator2.get(MoziConfAIAgentAppI.class).pauseTranscribe(requestModel, new RequestCallback<MoziPauseTranscribeResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziPauseTranscribeResultModel moziPauseTranscribeResultModel) {
                if (InstrumentAPI.support($surgeonFlag, "1156985296")) {
                    $surgeonFlag.surgeon$dispatch("1156985296", new Object[]{this, moziPauseTranscribeResultModel});
                    return;
                }
                DDLog.e(TAG, "pauseAsr success");
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (InstrumentAPI.support($surgeonFlag, "-157831846")) {
                    $surgeonFlag.surgeon$dispatch("-157831846", new Object[]{this, code, reason, throwable});
                    return;
                }
                DDLog.e(TAG, "pauseAsr failed " + code + ", " + reason);
                CallbackDispatcher.notifyError(callback, ConfError.of(code, reason).withMessage(reason));
            }
        });
    }

    @Override
    public void queryTranscribe(String scene, final DDCallback<Boolean> callback) {
        if (InstrumentAPI.support($surgeonFlag, "322995451")) {
            $surgeonFlag.surgeon$dispatch("322995451", new Object[]{this, scene, callback});
            return;
        }

        DDLog.e(TAG, "queryTranscribe, scene:" + scene);

        MoziQueryTranscribeRequestModel requestModel = new MoziQueryTranscribeRequestModel();
        requestModel.requestId = RpcHelper.generateRequestIdV3();
        requestModel.conferenceId = getSession().getConfId();
        requestModel.scene = scene;
        ServiceLocator2.get(MoziConfAIAgentAppI.class).queryTranscribe(requestModel, new RequestCallback<MoziQueryTranscribeResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziQueryTranscribeResultModel moziQueryTranscribeResultModel) {
                if (InstrumentAPI.support($surgeonFlag, "779213055")) {
                    $surgeonFlag.surgeon$dispatch("779213055", new Object[]{this, moziQueryTranscribeResultModel});
                    return;
                }
                // Only canCreateSummary is taken from the result, and a null result counts as
                // false.
                boolean isCreateSummary = moziQueryTranscribeResultModel != null && moziQueryTranscribeResultModel.canCreateSummary;
                DDLog.e(TAG, "queryTranscribe success, canCreateSummary: " + isCreateSummary);
                // The flag is written into the current snapshot in place, and no observer is told.
                // updateAsrInfo copies it into each new snapshot, so the value survives later
                // conference updates.
                if (asrInfo != null) {
                    asrInfo.canCreateSummary = isCreateSummary;
                }
                CallbackDispatcher.notifySuccess(callback, isCreateSummary);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (InstrumentAPI.support($surgeonFlag, "1173002423")) {
                    $surgeonFlag.surgeon$dispatch("1173002423", new Object[]{this, code, reason, throwable});
                    return;
                }
                DDLog.e(TAG, "queryTranscribe failed " + code + ", " + reason);
                CallbackDispatcher.notifyError(callback, ConfError.of(code, reason).withMessage(reason));
            }
        });
    }

    /**
     * 更新转写信息, 变化会通知到 observer
     */
    public final void updateAsrInfo(MoziConfInfoModel model) {

        if (InstrumentAPI.support($surgeonFlag, "1290745639")) {
            $surgeonFlag.surgeon$dispatch("1290745639", new Object[]{this, model});
            return;
        }

        // Conference info without the AI agent summary setting leaves the snapshot and observers
        // untouched.
        if (model == null || model.confSettingModel == null || model.confSettingModel.aiAgentSummarySetting == null) {
            return;
        }

        int receiverType = IntConverter.toInt(model.confSettingModel.aiAgentSummarySetting.receiverType);
        String receiverNick = model.confSettingModel.aiAgentSummarySetting.receiverNick;
        int startType = IntConverter.toInt(model.confSettingModel.aiAgentSummarySetting.startType);
        long creator = IntConverter.toLong(model.confSettingModel.aiAgentSummarySetting.creator);
        long closer = IntConverter.toLong(model.confSettingModel.aiAgentSummarySetting.closer);
        // A stored value of 1 means true; any other value, for example 0, means false.
        boolean allowParticipantsStart = IntConverter.toInt(model.confSettingModel.aiAgentSummarySetting.allowAllParticipantsStart) == 1;
        String value = model.confSettingModel.aiAgentSummarySetting.value;
        AsrState asrState = toAsrState(model.confSettingModel.aiAgentSummarySetting.status);
        int autoStartFailedCode = IntConverter.toInt(model.confSettingModel.aiAgentSummarySetting.autoStartFailedCode);

        // Compares each field the new snapshot takes from the model. If all match, nothing is
        // replaced and no observer is called, so repeated identical pushes have no effect;
        // commerceValue and canCreateSummary are not part of the comparison.
        if (asrInfo != null && asrInfo.receiverType == receiverType && TextUtils.equals(asrInfo.receiverNick, receiverNick)
                && asrInfo.startType == startType && asrInfo.creator == creator && asrInfo.closer == closer
                && asrInfo.allowParticipantsStart == allowParticipantsStart && TextUtils.equals(asrInfo.value, value) && asrInfo.autoStartFailedCode == autoStartFailedCode && asrInfo.state == asrState) {
            return;
        }

        AsrInfo asrNewInfo = new AsrInfo();
        asrNewInfo.receiverType = receiverType;
        asrNewInfo.receiverNick = receiverNick;
        asrNewInfo.startType = startType;
        asrNewInfo.creator = creator;
        asrNewInfo.closer = closer;
        asrNewInfo.allowParticipantsStart = allowParticipantsStart;
        asrNewInfo.state = asrState;
        asrNewInfo.value = value;
        // 原来的需要保持
        asrNewInfo.canCreateSummary = asrInfo.canCreateSummary;
        asrNewInfo.autoStartFailedCode = autoStartFailedCode;

        if (commerceAsrEnabled) {
            // commerceValue comes from the session's conference info, not from the model passed
            // in.
            asrNewInfo.commerceValue = IntConverter.toValue(getSession().getConfInfo().asrCommerceValue);
        }

        // The old reference is kept so that observers receive both snapshots.
        AsrInfo asrOldInfo = asrInfo;
        asrInfo = asrNewInfo;

        // 变化通知
        DDLog.e(TAG, "asr info change, from " + asrOldInfo + " to " + asrNewInfo);

        // With the commerce flag, the auto-start failure code 100 leads to an ongoing alert check.
        // true skips it when that scene is already cached.
        if (commerceAsrEnabled && autoStartFailedCode == 100) {
            queryOngoingAlert(true);
        }

        // Observers run after the field is replaced, so getAsrInfo inside a callback already
        // returns the new snapshot.
        for (AsrObserver observer : this.observers) {
            observer.onAsrInfoChange(asrOldInfo, asrNewInfo);
        }
    }

    /**
     * 运行态会议显式会议权益
     */
    public final void queryOngoingAlert(boolean onlyNoCache) {

        if (InstrumentAPI.support($surgeonFlag, "-219672613")) {
            $surgeonFlag.surgeon$dispatch("-219672613", new Object[]{this, onlyNoCache});
            return;
        }

        // 会议运行态
        if (getSession().getState() != IConfSession.ConfState.Running) {
            return;
        }
        // 实际主管理员
        if (getSession().getSessionConfig().getProperty(SessionConfig.GrayKey.AI_FEATURE_251030) ? !getSession().getSelf().isCreator() : !getSession().getSelf().isHost()) {
            return;
        }

        // When onlyNoCache is true, a cached entry ends the check; when false, the check always
        // continues.
        if (onlyNoCache && getLicense("ongoing_conf_alert") != null) {
            return;
        }

        // Active, Paused or Ended all stop here, so only the Default state can lead to a query.
        if (getAsrInfo().state != AsrState.Default) {
            return;
        }

        // Disabled is passed as the fallback to parse. A value that parses to Disabled, or failure
        // code 100, triggers the query. If onlyNoCache was true, the cache was already empty, so a
        // real RPC follows in both cases, and its result reaches only the cache and the license
        // observers.
        if (ControlSetting.Status.parse(getAsrInfo().value, ControlSetting.Status.Disabled) == ControlSetting.Status.Disabled
                || getAsrInfo().autoStartFailedCode == 100) {
            queryLicenseInfo("ongoing_conf_alert", onlyNoCache, null);
        }

    }

    public final void removeOngoingAlert() {
        if (InstrumentAPI.support($surgeonFlag, "852923099")) {
            $surgeonFlag.surgeon$dispatch("852923099", new Object[]{this});
            return;
        }

        // Drops only the cache entry; license observers are not told.
        licenseCache.remove("ongoing_conf_alert");
    }

    /**
     * Answers from licenseCache when enableCache is set and an entry exists; otherwise it sends
     * the RPC. On success it overwrites the cache, notifies every license observer, then the
     * callback. queryOngoingAlert calls it with a null callback.
     */
    public final void queryLicenseInfo(String scene, boolean enableCache, final DDCallback<MoziQueryLicenseInfoResultModel> callback) {
        if (InstrumentAPI.support($surgeonFlag, "-400829945")) {
            $surgeonFlag.surgeon$dispatch("-400829945", new Object[]{this, scene, enableCache, callback});
            return;
        }

        DDLog.e(TAG, "queryLicense " + scene);
        if (StringUtils.isEmpty(scene)) {
            // An empty scene fails at once with a ConfError and no request is made.
            CallbackDispatcher.notifyError(callback, ConfError.ofMessage("no scene params"));
            return;
        }

        MoziQueryLicenseInfoResultModel resultModel = getLicense(scene);
        if (enableCache && resultModel != null) {
            DDLog.e(TAG, "queryLicense, return cache");
            // A cache hit does not notify license observers; only a freshly fetched result does.
            CallbackDispatcher.notifySuccess(callback, resultModel);
            return;
        }

        MoziQueryLicenseInfoRequestModel requestModel = new MoziQueryLicenseInfoRequestModel();
        requestModel.conferenceId = getSession().getConfId();
        requestModel.requestId = RpcHelper.generateRequestIdV3();
        requestModel.licenseAlertScene = scene;

        ServiceLocator2.get(MoziConfFunctionService.class).queryTranscribeLicenseInfo(requestModel, new RequestCallback<MoziQueryLicenseInfoResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziQueryLicenseInfoResultModel confTranscribeLicenseInfoModel) {
                if (InstrumentAPI.support($surgeonFlag, "-1373272740")) {
                    $surgeonFlag.surgeon$dispatch("-1373272740", new Object[]{this, confTranscribeLicenseInfoModel});
                    return;
                }

                DDLog.e(TAG, "queryTranscribeLicenseInfo success, remain: " + confTranscribeLicenseInfoModel.remain);
                // 更新缓存
                licenseCache.put(scene, confTranscribeLicenseInfoModel);
                // 变化通知
                for (AsrLicenseObserver observer : licenseObservers) {
                    // The cache is written before this loop, so an observer calling
                    // getLicense(scene) already gets the new result.
                    observer.onAsrLicenseChange(scene, confTranscribeLicenseInfoModel);
                }

                CallbackDispatcher.notifySuccess(callback, confTranscribeLicenseInfoModel);
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable throwable) {
                if (InstrumentAPI.support($surgeonFlag, "1616613846")) {
                    $surgeonFlag.surgeon$dispatch("1616613846", new Object[]{this, code, reason, throwable});
                    return;
                }

                DDLog.e(TAG, "queryTranscribeLicenseInfo failed " + code + ", " + reason);
                // A failure leaves any earlier cached result for the scene in place and notifies
                // no license observer.
                CallbackDispatcher.notifyError(callback, ConfError.of(code, reason));
            }
        });

    }
}
