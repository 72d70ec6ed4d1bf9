/*
 * Sends conference requests to remote app services and turns their replies into results for
 * callers. Room creation and access-token retrieval are built here in full. Both end in
 * loadAccessInfo, which takes the static config from the local cache or from the response, merges
 * in the dynamic config and returns a TokenAccessInfo that is passed on through
 * CallbackDispatcher. Most other methods only check that the needed service was found and forward
 * the request with the caller's callback, sometimes wrapped in RpcHelper's fast-request-limit or
 * auto-retry proxies. Calling destroy sets a flag that makes later access-info attempts, including
 * the manual timeout retry, fail with a state error instead of being sent.
 */
package com.alibaba.android.mozisdk.conf.service.confrpc;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.bean.AppRuntimeService;
import com.alibaba.android.mozisdk.bean.BeanContext;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.CommonResultModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.JoinConfResultModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.PushLiveStreamModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.SetLayoutModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSearchConferenceMemberResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateConfExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateUserExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziRecordAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziSearchConfMemberService;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.fastjson.JSON;
import com.laiwang.protocol.core.Request;

import java.io.File;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.webrtc.mozi.HardwareInfoHelper;

import owt.base.McsConfigUtils;
import owt.base.utils.GrayUtil;

import unnamed.ConfSessionState;
import unnamed.ConfError;
import unnamed.ConfFeatureChecker;
import unnamed.ConfInfoConverter;
import unnamed.ConfProtocol;
import unnamed.CallbackDispatcher;
import unnamed.FileHelper;
import unnamed.IntConverter;
import unnamed.LoadCallback;
import unnamed.MapUtils;
import unnamed.ServiceLocator2;
import unnamed.StatRecord;
import unnamed.StringUtils4;
import unnamed.TokenAccessInfo;

/**
 * One instance can serve a whole session, or only a biz type when built without a session. With no
 * session, the gray-flag checks in createConf and getAccessInfo take their default branch.
 */
public class MoziConfRpcServiceImpl implements IConfRpcService {
    private static final String TAG = "MoziConfRpcServiceImpl";
    private static final String ERROR_APP_SERVICE_NULL = "appService null";
    private static final String ERROR_RECORD_SERVICE_NULL = "recordService null";
    /**
     * 20 * 1000 = 20000, the value getAccessInfoInternal passes to its request builder. The
     * retrying path does not use it.
     */
    private static final int RPC_TIMEOUT_TWENTY_SECONDS = 20 * 1000;

    /**
     * The three service fields are looked up once, when the instance is built, and may be null.
     * The forwarding methods test the one they need and report error code -13000 through the
     * callback instead of calling it.
     */
    private MoziConfAppService mAppService = BeanContext.getBean(MoziConfAppService.class);
    private MoziRecordAppService mRecordAppService = ServiceLocator2.getService(MoziRecordAppService.class);
    private MoziSearchConfMemberService mSearchMemberService = ServiceLocator2.getService(MoziSearchConfMemberService.class);

    /**
     * Null when the bizType-only constructor is used. createConf and getAccessInfo test it before
     * reading gray properties.
     */
    public IConfSession mConfSession;
    /**
     * Set only by destroy and never cleared. It is read at the start of each access-info send, so
     * a destroyed instance refuses new token requests.
     */
    private boolean mDestroyed;
    /**
     * Key under which McsConfigUtils keeps the cached static config and its version, both read and
     * written in loadAccessInfo.
     */
    private String mBizType;

    /**
     * The biz type is taken from the session here, so config caching follows the session's biz
     * type.
     */
    public MoziConfRpcServiceImpl(@NonNull IConfSession confSession) {
        mConfSession = confSession;
        mBizType = ConfFeatureChecker.getBizType(confSession);
    }

    /**
     * Without a session, createConf uses the non-anti-fraud path and getAccessInfo sends no device
     * attributes.
     */
    public MoziConfRpcServiceImpl(String bizType) {
        mBizType = bizType;
    }

    /**
     * Read from the engine config on every call, not cached, so a config change applies to the
     * next request.
     */
    private boolean isRpcRetryEnabled() {
        return ConfEngine.getInstance().getConfig().isRpcFastRetryEnabled;
    }

    @Override
    public void createConf(CreateConfRequest request, final DDCallback<CreateConfResultObject> callback) {
        MoziCoreAppService impl = BeanContext.getBean(MoziCoreAppService.class);
        MoziCoreCreateRoomModel model = ConfInfoConverter.toCreateRoomModel(mConfSession, request);
        model.requestId = RpcHelper.generateRequestId();
        model.protocolVersion = ConfProtocol.VERSION;
        model.overuse = request.forceCreateWhenOveruse;
        model.bookAttributes = request.bookAttributes;
        DDLog.e(TAG, "createRoom " +  model.mode + ", attributes: " +
                (model.bookAttributes != null ? JSON.toJSONString(request.bookAttributes) : ""));
        // The V2 proxies wrap a LoadCallback, the other chain wraps a RequestCallback. The return
        // after this call keeps the room from being requested twice.
        if (mConfSession != null && mConfSession.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD)) {
            impl.createRoom(model, RpcHelper.proxyFastReqLimitHandlerV2(RpcHelper.proxyAutoRetryHandlerV2(isRpcRetryEnabled(), new LoadCallback<MoziCoreCreateRoomResultModel>() {
                @Override
                public void onLoadSuccess(MoziCoreCreateRoomResultModel result) {
                    // A reply with no roomId counts as failure even though the RPC itself
                    // succeeded, so callers never receive a result object without a room id.
                    if (result == null || StringUtils4.isEmpty(result.roomId)) {
                        CallbackDispatcher.dispatchFail(callback, ConfError.localError("invalid response for create conf"));
                        return;
                    }

                    // Tested only after the roomId check, so code 50428 is seen only on replies
                    // that carry a room id. The server cause goes into the ConfError.
                    if (result.code.intValue() == 50428) {
                        ConfError err = ConfError.fromCode(50428, result.cause);
                        DDLog.e(TAG, "createRoom failed " + ConfError.describe(err));
                        CallbackDispatcher.dispatchFail(callback, err);
                        return;
                    }

                    CreateConfResultObject object = new CreateConfResultObject();
                    object.roomId = result.roomId;
                    object.amount = IntConverter.toInt(result.amount);
                    object.amountTips = result.amountTips;
                    // Access info comes back with the create reply, so no separate getAccessInfo
                    // round trip is made. The cached version for the request's biz type decides
                    // whether loadAccessInfo uses the cached or the returned static config. This
                    // field is null if the embedded result is null, or has no token outside p2p
                    // mode.
                    object.accessInfo = loadAccessInfo(result.mode, result.getAccessInfoResult, McsConfigUtils.readStaticConfigVersion(request.getBizType()), request.getBizType());
                    object.rtcMode = result.mode;
                    object.protocolVersion = result.confProtocolVersion;
                    object.soundModel = result.moziSoundModel;
                    object.mutualDial = IntConverter.toBoolean(result.mutualDial);

                    DDLog.e(TAG, "createRoom success " + object.rtcMode + ", isCallEach=" + object.mutualDial);
                    CallbackDispatcher.dispatchSuccess(callback, object);
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable checkedException) {
                    DDLog.e(TAG, StringUtils4.concat("createRoom failed ", errorCode, ", ", errorMessage));
                    // The RPC code and message become a ConfError, and the message is also stored
                    // as its detail.
                    CallbackDispatcher.dispatchFail(callback, ConfError.fromRpc(errorCode, errorMessage).setDetail(errorMessage));
                }
            })));
            return;
        }
        // Default chain: the older proxy pair, with the same result handling as the anti-fraud
        // branch above.
        impl.createRoom(model, RpcHelper.proxyFastReqLimitHandler(RpcHelper.proxyAutoRetryHandler(isRpcRetryEnabled(), new RequestCallback<MoziCoreCreateRoomResultModel>() {
            @Override
            public void onLoadSuccess(MoziCoreCreateRoomResultModel result) {
                if (result == null || StringUtils4.isEmpty(result.roomId)) {
                    CallbackDispatcher.dispatchFail(callback, ConfError.localError("invalid response for create conf"));
                    return;
                }

                if (result.code.intValue() == 50428) {
                    ConfError err = ConfError.fromCode(50428, result.cause);
                    DDLog.e(TAG, "createRoom failed " + ConfError.describe(err));
                    CallbackDispatcher.dispatchFail(callback, err);
                    return;
                }

                CreateConfResultObject object = new CreateConfResultObject();
                object.roomId = result.roomId;
                object.amount = IntConverter.toInt(result.amount);
                object.amountTips = result.amountTips;
                object.accessInfo = loadAccessInfo(result.mode, result.getAccessInfoResult, McsConfigUtils.readStaticConfigVersion(request.getBizType()), request.getBizType());
                object.rtcMode = result.mode;
                object.protocolVersion = result.confProtocolVersion;
                object.soundModel = result.moziSoundModel;
                object.mutualDial = IntConverter.toBoolean(result.mutualDial);

                DDLog.e(TAG, "createRoom success " + object.rtcMode + ", isCallEach=" + object.mutualDial);
                CallbackDispatcher.dispatchSuccess(callback, object);
            }

            @Override
            public void onException(String errorCode, String errorMessage, Throwable checkedException) {
                DDLog.e(TAG, StringUtils4.concat("createRoom failed ", errorCode, ", ", errorMessage));
                CallbackDispatcher.dispatchFail(callback, ConfError.fromRpc(errorCode, errorMessage).setDetail(errorMessage));
            }
        })));
    }

    @Override
    public void getAccessInfo(String roomId, String participantId, String meetingPassword,
                              String platformSdkVersion, @NotNull final DDCallback<ConfSessionState> callback) {
        getAccessInfo(roomId, "conference", participantId, meetingPassword, platformSdkVersion, callback);
    }

    /**
     * Builds the access-info request and chooses between proxy-driven retries and one manual
     * timeout retry. The configSyncVersion read from the cache here is sent with the request and
     * later compared in loadAccessInfo with the version in the reply.
     */
    public void getAccessInfo(String roomId, String mode, String participantId, String meetingPassword,
                              final String sdkVersion, final DDCallback<ConfSessionState> callback) {
        DDLog.e(TAG, "isRpcFastRetryEnabled = " + isRpcRetryEnabled());
        final MoziCoreGetAccessInfoModel model = new MoziCoreGetAccessInfoModel();
        model.roomId = roomId;
        model.configSyncVersion = McsConfigUtils.readStaticConfigVersion(mBizType);
        model.requestId = RpcHelper.generateRequestId();
        model.mode = mode;
        model.participantId = participantId;
        model.meetingPassword = meetingPassword;
        // Device attributes are added only when a session exists and its video-filter performance
        // rule is on. The version entry is left out when sdkVersion is null, so the map holds
        // three or four keys.
        if (mConfSession != null && GrayUtil.enableVideoFilterPerformanceRule(mConfSession.getOwtSessionConfig())) {
            model.deviceSpecAttributes = new HashMap<String, String>() {{
                put("device_model_full_attribute_selector", HardwareInfoHelper.getDeviceModel());
                put("cpu_brand_series_attribute_selector", HardwareInfoHelper.getCpuBrand());
                put("app_abi_series_attribute_selector", BeanContext.getBean(AppRuntimeService.class).is64Bit() ? "64" : "32");
                if (sdkVersion != null) {
                    put("owt_version_attribute_selector", sdkVersion);
                }
            }};
        }

        // One statistic item per call, marked success or failure once the chosen path reports.
        // Both paths then pass the outcome to the caller unchanged.
        final StatRecord statisticItem = StatisticManager.getInstance().createItem(roomId, "app_get_token");
        // With fast retry on, retries are left to the auto-retry proxy. Otherwise
        // getAccessInfoInternal gets a budget of 1, so the request is sent at most twice.
        if (isRpcRetryEnabled()) {
            getAccessInfoWithRetry(model, new DDCallback<TokenAccessInfo>() {
                @Override
                public void onSuccess(TokenAccessInfo result) {
                    StatisticManager.getInstance().success(statisticItem);
                    CallbackDispatcher.dispatchSuccess(callback, result);
                }

                @Override
                public void onFail(ConfError error) {
                    StatisticManager.getInstance().fail(statisticItem, error);
                    CallbackDispatcher.dispatchFail(callback, error);
                }
            });
        } else {
            getAccessInfoInternal(model, new DDCallback<TokenAccessInfo>() {
                @Override
                public void onSuccess(TokenAccessInfo result) {
                    StatisticManager.getInstance().success(statisticItem);
                    CallbackDispatcher.dispatchSuccess(callback, result);
                }

                @Override
                public void onFail(ConfError error) {
                    StatisticManager.getInstance().fail(statisticItem, error);
                    CallbackDispatcher.dispatchFail(callback, error);
                }
            }, 1);
        }
    }

    /**
     * Sends the request once with only the fast-request-limit proxy and handles retries itself in
     * onException, counting down retryCount. The service is looked up again on each attempt, so a
     * service that disappears between attempts ends the chain with a local error.
     */
    private void getAccessInfoInternal(final MoziCoreGetAccessInfoModel model, final DDCallback<TokenAccessInfo> callback, final int retryCount) {
        if (mDestroyed) {
            CallbackDispatcher.dispatchFail(callback, ConfError.stateError("conf has been destroyed in getAccessInfoInternal"));
            return;
        }
        MoziCoreAppService impl = BeanContext.getBean(MoziCoreAppService.class);
        if (impl == null) {
            CallbackDispatcher.dispatchFail(callback, ConfError.localError("no core app service"));
            return;
        }
        DDLog.e(TAG, "getAccessInfoInternal times = " + retryCount);
        impl.getAccessInfo(model, RpcHelper.proxyFastReqLimitHandler(new RequestCallback<MoziCoreGetAccessInfoResultModel>() {
            @Override
            public Request.b getRequestBuilder() {
                // The inherited builder is used as is, and RPC_TIMEOUT_TWENTY_SECONDS is passed to
                // it only when it is non-null. A null builder is returned without change.
                Request.b builder = super.getRequestBuilder();
                if (builder != null) {
                    builder.h(RPC_TIMEOUT_TWENTY_SECONDS);
                }
                return builder;
            }

            @Override
            public void onLoadSuccess(MoziCoreGetAccessInfoResultModel result) {
                // In p2p mode a reply without a token is accepted, and in other modes a non-empty
                // token is required. This mirrors the null cases in loadAccessInfo, so a reply
                // that passes here is expected to yield an access info.
                if (result != null && (StringUtils4.equals(model.mode, "p2p") || !StringUtils4.isEmpty(result.token))) {
                    DDLog.e(TAG, "getAccessInfoInternal get token success");
                    CallbackDispatcher.dispatchSuccess(callback, loadAccessInfo(model.mode, result, model.configSyncVersion, mBizType));
                } else {
                    DDLog.e(TAG, "getAccessInfoInternal get token failed, no result");
                    CallbackDispatcher.dispatchFail(callback, ConfError.localError("getAccessInfoInternal get token failed, no result"));
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage, Throwable checkedException) {
                // Only error code "408" with budget left sends the same model again, reusing its
                // request id, and the log calls this a timeout. With budget 1: the first 408
                // retries with 0, and a second 408 falls through to the failure below. Each retry
                // first checks mDestroyed again.
                if (retryCount > 0 && StringUtils4.equals(errorCode, "408")) {
                    DDLog.warn(TAG, "getConfTokenInternal get token timeout, retry");
                    getAccessInfoInternal(model, callback, retryCount - 1);
                    return;
                }
                ConfError error = ConfError.fromRpc(errorCode, errorMessage);
                error.setDetail(errorMessage);
                DDLog.e(TAG, "getAccessInfoInternal exception, " + error.toString());
                CallbackDispatcher.dispatchFail(callback, error);
            }
        }));
    }

    /**
     * The same request as getAccessInfoInternal, but retries come from proxyAutoRetryHandler
     * forced on. The destroyed check runs once, before the first send, and does not cover retries
     * made inside the proxy.
     */
    private void getAccessInfoWithRetry(final MoziCoreGetAccessInfoModel model, final DDCallback<TokenAccessInfo> callback) {
        if (mDestroyed) {
            CallbackDispatcher.dispatchFail(callback, ConfError.stateError("conf has been destroyed in getAccessInfoInternal"));
            return;
        }
        MoziCoreAppService impl = BeanContext.getBean(MoziCoreAppService.class);
        if (impl == null) {
            CallbackDispatcher.dispatchFail(callback, ConfError.localError("no core app service"));
            return;
        }
        DDLog.e(TAG, "getAccessInfoInternal with retry");
        impl.getAccessInfo(model, RpcHelper.proxyFastReqLimitHandler(RpcHelper.proxyAutoRetryHandler(true, new RequestCallback<MoziCoreGetAccessInfoResultModel>() {
            @Override
            public void onLoadSuccess(MoziCoreGetAccessInfoResultModel result) {
                // Same acceptance rule as the non-retrying path: no token is needed in p2p mode,
                // and a non-empty token is needed in every other mode.
                if (result != null && (StringUtils4.equals(model.mode, "p2p") || !StringUtils4.isEmpty(result.token))) {
                    DDLog.e(TAG, "getAccessInfoInternal get token success");
                    CallbackDispatcher.dispatchSuccess(callback, loadAccessInfo(model.mode, result, model.configSyncVersion, mBizType));
                } else {
                    DDLog.e(TAG, "getAccessInfoInternal get token failed, no result");
                    CallbackDispatcher.dispatchFail(callback, ConfError.localError("getAccessInfoInternal get token failed, no result"));
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage, Throwable checkedException) {
                // No retry happens here. Anything that reaches onException has already passed
                // through the auto-retry proxy and is reported as a ConfError.
                ConfError error = ConfError.fromRpc(errorCode, errorMessage);
                error.setDetail(errorMessage);
                DDLog.e(TAG, "getAccessInfoInternal exception, " + error.toString());
                CallbackDispatcher.dispatchFail(callback, error);
            }
        })));
    }

    /**
     * Returns null for a null reply, or for a reply with no token outside p2p mode. Otherwise it
     * fills in token and capabilities, picks the static config by version, and merges in the
     * dynamic config. For example, with a cached version "v3" and a reply version "v3", the local
     * config is read. With a reply version "v4", the reply's staticConfig is stored under "v4" and
     * used.
     */
    private TokenAccessInfo loadAccessInfo(String mode, MoziCoreGetAccessInfoResultModel tokenResult, String cachedSdkVersion, String bizType) {
        if (tokenResult == null) {
            return null;
        }
        if (!TextUtils.equals(mode, "p2p") && StringUtils4.isEmpty(tokenResult.token)) {
            return null;
        }
        TokenAccessInfo accessInfo = new TokenAccessInfo();
        accessInfo.token = tokenResult.token;
        accessInfo.capabilities = tokenResult.capabilities;

        String version = tokenResult.configSyncVersion;
        String config;
        String fromCache;
        // A matching version means the server's copy equals the cache, so the locally stored
        // config is used.
        if (StringUtils4.equals(cachedSdkVersion, version)) {
            config = McsConfigUtils.readStaticConfig(bizType);
            fromCache = "local";
        } else {
            config = tokenResult.staticConfig;
            // Any mismatch, including no cached version, overwrites the cache with the reply's
            // config and version. The next request then sends this new version.
            McsConfigUtils.saveStaticConfigAndVersion(config, version, bizType);
            fromCache = "remote";
        }

        DDLog.e(TAG, StringUtils4.concat("getAccessInfo ", fromCache, " version = ", tokenResult.configSyncVersion));
        // The dynamic config from the reply is merged over whichever static config was chosen, on
        // every call, whatever its source.
        accessInfo.config = MapUtils.merge(config, tokenResult.dynamicConfig);

        // Unless running in mode 4, a local mock_config.json replaces the merged config
        if (Doraemon.getRunningMode() != 4) {
            // The file sits in the app's external files directory under "mozirtc". Non-empty
            // content replaces the whole merged config, including the dynamic part, and shows a
            // short toast.
            File cfgFile = new File(Doraemon.getContext().getExternalFilesDir("mozirtc"), "mock_config.json");
            String mockConfig = FileHelper.readString(cfgFile);
            if (!StringUtils4.isEmpty(mockConfig)) {
                Toast.makeText(Doraemon.getContext(), "Mcs Mock Config", Toast.LENGTH_SHORT).show();
                accessInfo.config = mockConfig;
            }
        }
        return accessInfo;
    }

    @Override
    public void addMembers(MoziAddMembersModel request, @NonNull LoadCallback<MoziAddMembersResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.addMembers(request, callback);
    }

    @Override
    public void closeConf(MoziCloseConfModel request, @NonNull RequestCallback<MoziCloseConfResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.closeConf(request, RpcHelper.proxyAutoRetryHandler(isRpcRetryEnabled(), callback));
    }

    @Override
    public void commandMembers(MoziMemberCommandModel request, @NonNull RequestCallback<MoziMemberCommandResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.commandMembers(request, callback);
    }

    @Override
    public void commandRoom(MoziRoomCommandModel request, @NonNull RequestCallback<MoziRoomCommandResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.commandRoom(request, callback);
    }

    @Override
    public void getJoinInfo(MoziGetJoinInfoModel request, @NonNull RequestCallback<MoziGetJoinInfoResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.getJoinInfo(request, RpcHelper.proxyFastReqLimitHandler(callback));
    }

    @Override
    public void getUid(MoziGetUidModel request, @NonNull RequestCallback<MoziGetUidResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.getUid(request, callback);
    }

    @Override
    public void heartbeat(MoziHeartbeatModel request, @NonNull RequestCallback<MoziHeartbeatResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.heartbeat(request, callback);
    }

    @Override
    public void joinConf(MoziJoinConfModel request, @NonNull LoadCallback<JoinConfResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }

        // The session's gray property picks the V2 auto-retry proxy with a LoadCallback. The
        // return keeps the join from being sent a second time below.
        if (mConfSession.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD)) {
            mAppService.joinConf(request, RpcHelper.proxyAutoRetryHandlerV2(isRpcRetryEnabled(), new LoadCallback<MoziJoinConfResultModel>() {
                @Override
                public void onLoadSuccess(MoziJoinConfResultModel result) {
                    callback.onLoadSuccess(ConfInfoConverter.convert(result,  JoinConfResultModel.class));
                }

                @Override
                public void onException(String errorCode, String errorMessage, Throwable checkedException) {
                    callback.onException(errorCode, errorMessage, checkedException);
                }
            }));
            return;
        }

        mAppService.joinConf(request, RpcHelper.proxyAutoRetryHandler(isRpcRetryEnabled(), new RequestCallback<MoziJoinConfResultModel>() {
            @Override
            public void onLoadSuccess(MoziJoinConfResultModel result) {
                callback.onLoadSuccess(ConfInfoConverter.convert(result,  JoinConfResultModel.class));
            }

            @Override
            public void onException(String errorCode, String errorMessage, Throwable checkedException) {
                callback.onException(errorCode, errorMessage, checkedException);
            }
        }));
    }

    @Override
    public void joinConfFail(MoziJoinConfFailModel request, @NonNull RequestCallback<MoziJoinConfFailResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.joinConfFail(request, RpcHelper.proxyAutoRetryHandler(isRpcRetryEnabled(), callback));
    }

    @Override
    public void kickMembers(MoziKickMembersModel request, @NonNull RequestCallback<MoziKickMembersResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.kickMembers(request, callback);
    }

    @Override
    public void leaveConf(MoziLeaveConfModel request, @NonNull RequestCallback<MoziLeaveConfResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.leaveConf(request, RpcHelper.proxyAutoRetryHandler(isRpcRetryEnabled(), callback));
    }

    @Override
    public void mixStream(MoziMixStreamModel request, @NonNull RequestCallback<MoziConfCommonResult> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        request.requestId = RpcHelper.generateRequestId();
        mAppService.mixStream(request, RpcHelper.proxyAutoRetryHandler(isRpcRetryEnabled(), callback));
    }

    @Override
    public void pushLiveStream(PushLiveStreamModel model, @NonNull RequestCallback<CommonResultModel> callback) {
        // No-op
    }

    @Override
    public void queryRoomCodeInfo(MoziQueryRoomCodeInfoModel request, @NonNull RequestCallback<MoziQueryRoomCodeInfoResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.queryRoomCodeInfo(request, callback);
    }

    @Override
    public void requestScreenSharing(String roomId, @NonNull RequestCallback<Boolean> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.requestScreenSharing(roomId, callback);
    }

    @Override
    public void requestScreenSharingV2(MoziRequestScreenSharingModel request, @NonNull RequestCallback<MoziRequestScreenSharingResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.requestScreenSharingV2(request, callback);
    }

    @Override
    public void searchMembers(MoziSearchConferenceMemberRequestModel request, @NonNull RequestCallback<MoziSearchConferenceMemberResultModel> callback) {
        if (mSearchMemberService == null) {
            callback.onException(String.valueOf(-13000), ERROR_APP_SERVICE_NULL, null);
            return;
        }
        mSearchMemberService.searchConferenceMember(request, callback);
    }

    @Override
    public void setLayout(SetLayoutModel request, @NonNull RequestCallback<CommonResultModel> callback) {
        // No-op
    }

    @Override
    public void startCloudRecord(MoziStartRecordModel request, @NonNull @NotNull RequestCallback<MoziStartRecordResultModel> callback) {
        if (mRecordAppService == null) {
            callback.onException(String.valueOf(-13000), ERROR_RECORD_SERVICE_NULL, null);
            return;
        }
        mRecordAppService.startCloudRecord(request, callback);
    }

    @Override
    public void stopCloudRecord(MoziStopRecordModel request, @NonNull @NotNull RequestCallback<MoziStopRecordResultModel> callback) {
        if (mRecordAppService == null) {
            callback.onException(String.valueOf(-13000), ERROR_RECORD_SERVICE_NULL, null);
            return;
        }
        mRecordAppService.stopCloudRecord(request, callback);
    }

    @Override
    public void updateConfExtension(MoziUpdateConfExtensionModel request, @NonNull RequestCallback<MoziConfCommonResult> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.updateConfExtension(request, callback);
    }

    @Override
    public void updateMemberExtension(MoziUpdateUserExtensionModel request, @NonNull RequestCallback<MoziConfCommonResult> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.updateMemberExtension(request, callback);
    }

    @Override
    public void userStatusChange(MoziUserStatusChangeModel request, @NonNull RequestCallback<MoziUserStatusChangeResultModel> callback) {
        if (mAppService == null) {
            callback.onException(String.valueOf(-13000), "appService null", null);
            return;
        }
        mAppService.userStatusChange(request, callback);
    }

    @Override
    public void destroy() {
        mDestroyed = true;
    }
}
