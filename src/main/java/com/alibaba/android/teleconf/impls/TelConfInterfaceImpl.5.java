package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.EfficiencyIslandManager;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.CaptureService;
import com.alibaba.android.mozisdk.conf.service.NetworkQualityService;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.biz.beautify.BeautifyViewContext;
import com.alibaba.android.teleconf.mozi.biz.talkposter.AudioTalkPosterHelper;
import com.alibaba.android.teleconf.mozi.biz.videoeffect.VideoEffectType;
import com.alibaba.android.teleconf.operation.TeleConfDingSimCardHelper;
import com.alibaba.android.teleconf.operation.TeleConfPhoneHelper;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallInfoRspModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListRspModel;
import com.alibaba.android.teleconf.sdk.idl.service.FusionCloudCallJsapiService;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.ConfNetworkQuality;
import com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ImLogger;
import unnamed.ConfCreateNavigator;
import unnamed.ResourceUtils;
import unnamed.AudioManagerHelper;
import unnamed.ClassroomCreateParams;
import unnamed.ConfInviteHelper;
import unnamed.CollectionUtils;
import unnamed.FeatureFlags;
import unnamed.FlashRecordSession;
import unnamed.ConfResIds;
import unnamed.JsonUtils;
import unnamed.MoziConfCreateParams;
import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.InviteRequest;
import unnamed.ConfCallLauncher;
import unnamed.MapUtils;
import unnamed.ConfFeatureFlags;
import unnamed.InviteRequestModel;
import unnamed.ActivityTracker;
import unnamed.FlashMinutesManager;
import unnamed.ServiceLocator2;
import unnamed.NumberParser;

/**
 * Plugin implementation of TelConfInterface, registered under "module_teleConf_impl". Every public
 * entry point first gives the instrumentation hook a chance to take over the call, then runs its
 * own body.
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    private static transient ISurgeon $surgeonFlag;
    public static final String TAG;

    public final void showConfHeader(String content, final String confId) {
        // If the hook supports this method id, it receives the receiver and arguments and the body
        // below is skipped, so any logic added here must stay after this check.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-907187565")) {
            surgeon.surgeon$dispatch("-907187565", new Object[]{this, content, confId});
            return;
        }
        // The confId is captured by the click listener, so a tap on the island task opens that
        // conference.
        EfficiencyIslandTask task = EfficiencyIslandTask.newBuilder()
                .setTitle(ResourceUtils.getString(ConfResIds.dt_conf_join_conf_efficiency_island))
                .setCategory(EfficiencyIslandCategory.MEETING)
                .setSource("meeting").setContent(new SpannableString(content))
                .setClickListener(view -> onUrlClicked(confId, view)).build();
        EfficiencyIslandManager.getInstance().showTask(task);
    }

    @Override
    public void gotoVoipConf(Context context, List<UserIdentityObject> attendeeList, final Bundle extInfo) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "416944040")) {
            surgeon.surgeon$dispatch("416944040", new Object[]{this, context, attendeeList, extInfo});
            return;
        }
        // A null context or an empty attendee list makes this a silent no-op with no log.
        if (context == null || attendeeList == null || attendeeList.isEmpty()) {
            return;
        }

        ImLogger.log("tele_conf", TAG, "Goto VoIP conf by uids " + attendeeList.size());
        // The caller's bundle is reused, not copied, so conf_type is written into extInfo itself.
        // Any conf_type the caller set is replaced with 2.
        Bundle params = (extInfo != null) ? extInfo : new Bundle();
        params.putInt("conf_type", 2);

        ConfCallLauncher.startVoipConf(context, attendeeList, params);
    }

    @Override
    public void startCallByUids(Activity activity, List<UserIdentityObject> attendeeList, Bundle extInfo) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1047386987")) {
            surgeon.surgeon$dispatch("1047386987", new Object[]{this, activity, attendeeList, extInfo});
            return;
        }
        // An empty attendee list is not rejected here. The conversation id is optional and falls
        // back to null when extInfo is absent.
        if (activity != null && attendeeList != null) {
            ConfCallLauncher.startConfCall(activity, attendeeList,
                    extInfo != null ? extInfo.getString("conversation_id", null) : null);
        }
    }

    @Override
    public void getCloudCallInfo(String requestId, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2070667453")) {
            surgeon.surgeon$dispatch("2070667453", new Object[]{this, requestId, callback});
            return;
        }
        // The callback must be non-null. An empty request id is reported as "408" without reaching
        // the service.
        if (TextUtils.isEmpty(requestId)) {
            callback.onException("408", "Invalid params");
            return;
        }
        FusionCloudCallJsapiService jsapiService = ServiceLocator2.get(FusionCloudCallJsapiService.class);
        jsapiService.getCloudCallInfo(requestId, new RequestCallback<GetCloudCallInfoRspModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(GetCloudCallInfoRspModel response) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "955739694")) {
                    surgeon1.surgeon$dispatch("955739694", new Object[]{this, response});
                    return;
                }
                // A null response is passed on as a successful null result, not as an error.
                if (null != response) {
                    callback.onSuccess(JsonUtils.toJson(response));
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onException(String errorCode, String reason, final Throwable e) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-30984898")) {
                    surgeon1.surgeon$dispatch("-30984898", new Object[]{this, errorCode, reason, e});
                    return;
                }
                callback.onException(errorCode, reason);
            }
        });
    }

    @Override
    public void getCloudCallList(String translationParamsJson, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-524971362")) {
            surgeon.surgeon$dispatch("-524971362", new Object[]{this, translationParamsJson, callback});
            return;
        }
        // The callback must be non-null. An empty JSON string is reported as "408" before any
        // parsing.
        if (TextUtils.isEmpty(translationParamsJson)) {
            callback.onException("408", "Invalid params");
            return;
        }
        GetCloudCallListReqModel modelRequest = JsonUtils.fromJson(translationParamsJson, GetCloudCallListReqModel.class);
        FusionCloudCallJsapiService jsapiService = ServiceLocator2.get(FusionCloudCallJsapiService.class);
        jsapiService.getCloudCallList(modelRequest, new RequestCallback<GetCloudCallListRspModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(GetCloudCallListRspModel response) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-2102435043")) {
                    surgeon1.surgeon$dispatch("-2102435043", new Object[]{this, response});
                    return;
                }
                if (null != response) {
                    callback.onSuccess(JsonUtils.toJson(response));
                } else {
                    callback.onSuccess(null);
                }

            }

            @Override
            public void onException(String errorCode, String reason, final Throwable e) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "412626525")) {
                    surgeon1.surgeon$dispatch("412626525", new Object[]{this, errorCode, reason, e});
                    return;
                }
                callback.onException(errorCode, reason);
            }
        });
    }

    public final void updateConfHeader(List<? extends Conversation> conversations) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1698076729")) {
            surgeon.surgeon$dispatch("1698076729", new Object[]{this, conversations});
            return;
        }
        boolean show = false;
        TeleConfHeaderObject confHeader = null;
        TelConfInterface telInterface = TelConfInterface.getInstance();
        if (!CollectionUtils.isEmpty(conversations) && telInterface != null) {
            // Only the first conference conversation in the list decides whether the header is
            // shown. Later ones are ignored.
            for (Conversation conversation : conversations) {
                if (telInterface.isConversationConf(conversation)) {
                    show = telInterface.shouldShowConfHeader(conversation);
                    confHeader = telInterface.getConversationHeader(conversation);
                    break;
                }
            }
        }

        // When no conference conversation is found, show stays false and the meeting entry is
        // shown instead. When show is true but the header is null, neither branch displays
        // anything.
        if (show) {
            ImLogger.log("tele", "SessionPresenter", "show TeleConfHeader");
            if (confHeader != null) {
                this.showConfHeader(confHeader.mConfTitle, confHeader.mConfId);
            }
        } else {
            ImLogger.log("tele", "SessionPresenter", "hide TeleConfHeader");
            showMeetingEntry();
        }
    }

    @Override
    public void openCollaborativeLink(String url, String type, final Map<String, Object> options) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-908140691")) {
            surgeon.surgeon$dispatch("-908140691", new Object[]{this, url, type, options});
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("type", type);

            if (options != null) {
                // Android's JSONObject drops a key when its value is null, so option entries that
                // are absent stay out of the payload.
                jsonObject.put("title", options.get("title"));
                jsonObject.put("spaceId", options.get("spaceId"));
                jsonObject.put("dentryId", options.get("dentryId"));
                jsonObject.put("docExt", options.get("docExt"));
            }

            IConfSession session = ConfEngine.getInstance().getCurrentSession();
            // Without a current session nothing is stored and the link request is lost. The
            // timestamp makes two writes of the same link produce different strings.
            if (null != session) {
                jsonObject.put("timestamp", System.currentTimeMillis());
                session.getLocalExtension().put("collaborative_open_link", jsonObject.toString());
            }

        } catch (JSONException j) {
            // On a JSON error nothing is written to the session.
            DDLog.error(TAG, j.getMessage());
        }
    }

    @Override
    public void updateCollaborativeDocRoomStatus(String presenterUid, String isFollowing) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2101606280")) {
            surgeon.surgeon$dispatch("2101606280", new Object[]{this, presenterUid, isFollowing});
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("presenter_uid", presenterUid);
            jsonObject.put("is_following", isFollowing);

            IConfSession session = ConfEngine.getInstance().getCurrentSession();
            if (null != session) {
                // Each call overwrites the previous status under the same extension key. Without a
                // session the update is dropped.
                session.getLocalExtension().put("collaborative_doc_room_status_update", jsonObject.toString());
            }

        } catch (JSONException j) {
            // status update is best effort
        }
    }

    @Override
    public String getFlashMinutesSessionId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1167020416")) {
            return (String) surgeon.surgeon$dispatch("-1167020416", new Object[]{this});
        }
        // Returns null when no flash record session is active.
        if (FlashMinutesManager.getInstance().getCurrentSession() != null) {
            return FlashMinutesManager.getInstance().getCurrentSession().getSessionId();
        }
        return null;
    }

    @Override
    public void startFlashRecord(Map<String, String> params, Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1594723473")) {
            surgeon.surgeon$dispatch("1594723473", new Object[]{this, params, context});
            return;
        }
        trackEvent("startFlashRecord, params: " + params);
        FlashMinutesManager.getInstance().startFlashRecord(params, context, null);
    }

    @Override
    public void finishFlashMinutes(String recordId, ApiEventListener<Object> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1436025179")) {
            surgeon.surgeon$dispatch("1436025179", new Object[]{this, recordId, listener});
            return;
        }
        // The listener must be non-null. With no active session it gets error 16301 and nothing is
        // ended.
        FlashRecordSession flashRecordSession = FlashMinutesManager.getInstance().getCurrentSession();
        if (flashRecordSession == null) {
            listener.onException(String.valueOf(16301), "no flash minutes");
            return;
        }
        trackEvent("finishFlashMinutes, uuid: " + recordId);
        // The current session is ended whatever recordId says, since the id is only logged.
        // Success with null data follows right after this call returns.
        flashRecordSession.endFlashMinutes("normal");
        listener.onDataReceived(null);
    }

    @Override
    public void confToggleCamera(final boolean enabled, final Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1382457317")) {
            surgeon.surgeon$dispatch("1382457317", new Object[]{this, enabled, callback});
            return;
        }
        // A null session ends the call here, and this method itself makes no further callback
        // call.
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.error(TAG, "[confToggleCamera] failed: no session");
            return;
        }

        Activity activity = ActivityTracker.getTopActivity();
        FragmentActivity fragmentActivity = null;
        // The support fragment manager is required, so the top activity must be a
        // FragmentActivity. Otherwise the call fails with "401".
        if (activity instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) activity;
        }
        if (fragmentActivity == null) {
            DDLog.error(TAG, "[confToggleCamera] failed: no activity");
            CallbackUtils.onException(callback, "401", "no activity");
            return;
        }

        AudioManagerHelper.toggleCamera(session, activity, fragmentActivity.getSupportFragmentManager(),
                wrapCallback(callback));
    }

    @Override
    public void confToggleBeautify(final boolean enabled, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1593777163")) {
            surgeon.surgeon$dispatch("1593777163", new Object[]{this, enabled, callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.error(TAG, "[confToggleBeautify] failed: no session");
            return;
        }

        CaptureService captureService = session.getCaptureService();
        if (captureService == null) {
            DDLog.error(TAG, "[confToggleBeautify] failed: no service");
            return;
        }

        // When the requested state already matches, success is reported without toggling. Both
        // branches report success synchronously.
        boolean curEnabled = captureService.isBeatifyEnabled();
        if (curEnabled == enabled) {
            DDLog.info(TAG, "[confToggleBeautify] same");
            CallbackUtils.onSuccess(callback, null);
        } else {
            AudioManagerHelper.toggleBeautify(session, true);
            CallbackUtils.onSuccess(callback, null);
        }

        // Enabling opens the beautify page even when beautify was already on, but only if the top
        // activity implements BeautifyViewContext.
        if (enabled) {
            Activity activity = ActivityTracker.getTopActivity();
            if (activity instanceof BeautifyViewContext) {
                DDLog.info(TAG, "[confToggleBeautify] show beautify page");
                ((BeautifyViewContext) activity).showBeautifyPage(true, VideoEffectType.Beautify,
                        null);
            }
        }
    }

    @Override
    public void confToggleAnnotateLimit(final boolean enabled, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "786574203")) {
            surgeon.surgeon$dispatch("786574203", new Object[]{this, enabled, callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.error(TAG, "[confToggleAnnotateLimit] failed: no session");
            return;
        }

        // Only the host may change the annotate limit. Anyone else gets error 401.
        if (!session.getSelf().isHost(true)) {
            DDLog.error(TAG, "[confToggleAnnotateLimit] failed: only host");
            CallbackUtils.onException(callback,
                    String.valueOf(401), "");
            return;
        }

        DDLog.error(TAG, "[confToggleAnnotateLimit] failed: only host");
        AudioManagerHelper.toggleAnnotateLimit(session, enabled, wrapCallback(callback));
    }

    @Override
    public void confInvite(InviteRequestModel model, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2128086983")) {
            surgeon.surgeon$dispatch("2128086983", new Object[]{this, model, callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.error(TAG, "[confInvite] failed: no session");
            return;
        }

        // Error codes here are "401" for a null request and "402" for a null or empty callee list.
        if (model == null) {
            DDLog.error(TAG, "[confInvite] failed: request null");
            CallbackUtils.onException(callback, "401", "no request");
            return;
        }

        List<String> calleeIdList = model.calleeList;
        if (calleeIdList == null || calleeIdList.isEmpty()) {
            DDLog.error(TAG, "[confInvite] failed: callee empty");
            CallbackUtils.onException(callback, "402", "no callee");
            return;
        }

        DDLog.info(TAG, "[confInvite]");
        ConfInviteHelper.invite(session, new InviteRequest(model.calleeList), wrapCallback(callback));
    }

    @Override
    public void confGetNetworkQuality(final Callback<ConfNetworkQuality> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-348639089")) {
            surgeon.surgeon$dispatch("-348639089", new Object[]{this, callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.error(TAG, "[confGetNetworkQuality] failed: no session");
            return;
        }

        // A missing service or missing stats both fail with "401" and different reasons.
        NetworkQualityService service = session.getAPI(NetworkQualityService.class);
        if (service == null) {
            DDLog.error(TAG, "[confGetNetworkQuality] failed: no service");
            CallbackUtils.onException(callback, "401", "no service");
            return;
        }

        NetworkQualityService.QualityStats session_stats = service.getQualityStats();
        if (session_stats == null) {
            DDLog.error(TAG, "[confGetNetworkQuality] failed: no stats");
            CallbackUtils.onException(callback, "401", "no stats");
            return;
        }

        ConfNetworkQuality result = new ConfNetworkQuality();
        result.bitrate = session_stats.bitrate;
        result.packetLoss = session_stats.packetLoss;
        // Only two levels come out. A raw level of 1, 0 or below maps to Poor, and 2 or higher
        // maps to Good.
        if (session_stats.level <= 1) {
            result.level = ConfNetworkQuality.Level.Poor;
        } else {
            result.level = ConfNetworkQuality.Level.Good;
        }
        result.rtt = session_stats.rtt;
        result.jitter = session_stats.jitter;
        DDLog.error(TAG, "[confGetNetworkQuality]");
        CallbackUtils.onSuccess(callback, result);
    }

    @Override
    public String getConfOngoingTag(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1283240386")) {
            return (String) surgeon.surgeon$dispatch("-1283240386", new Object[]{this, conversation});
        }
        // The tag needs a non-null conversation, the feature flag, and a status extension of
        // exactly "1". Anything else returns null.
        if (null != conversation && ConfFeatureFlags.isConfOngoingTagEnabled() && "1".equals(conversation.extension("lippiVideoConfMgrConfStatus"))) {
            // A missing or unparsable expiry parses to 0, which the check below treats as no end
            // time, so the tag still shows.
            long conf_expires_in = NumberParser.parseLong(conversation.extension("lippiVideoConfMgrConfExpire_s"), 0L);
            // an expiry of 0 means the conference has no end time
            if (0L == conf_expires_in || conf_expires_in * 1000L > ActivityUtils.getCurrentTimeMillis()) {
                return AppContextHolder.getInstance().getApplication().getString(ConfResIds.dt_conf_ongoing_tag);
            }
        }

        return null;
    }

    @Override
    public void navToCreateMoziAudioConf(final Activity activity, final Bundle params) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1608944132")) {
            surgeon.surgeon$dispatch("1608944132", new Object[]{this, activity, params});
            return;
        }
        DDLog.debug(TAG, "navToCreateMoziAudioConf");
        // The flag passed on is true for audio conferences and false for video ones. Both go
        // through the same bundle path.
        createConfFromBundle(activity, params, true);
    }

    @Override
    public void navToCreateMoziVideoConf(final Activity activity, final Bundle params) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "149505193")) {
            surgeon.surgeon$dispatch("149505193", new Object[]{this, activity, params});
            return;
        }
        DDLog.debug(TAG, "navToCreateMoziVideoConf");
        createConfFromBundle(activity, params, false);
    }


    @Override
    public void navToCreateClassroom(@Nullable Activity activity, @Nullable ClassroomCreateParams params) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1535613645")) {
            surgeon.surgeon$dispatch("1535613645", new Object[]{this, activity, params});
            return;
        }
        DDLog.debug(TAG, "navToCreateClassroom");
        if (params == null) {
            ImLogger.log("mozi_conf", TAG, "navToCreateClassroom: params null");
            return;
        }
        // With no activity, the application context is used to navigate.
        ContextWrapper context = activity != null ? activity : AppContextHolder.getInstance().getApplication();
        CreateConfIntent intent = new CreateConfIntent();
        intent.confType = ConfType.VideoConf.name();
        // A classroom is always a video conference created without pre-creation, with bizType
        // "video_conf" and the "education" UI template. The caller cannot override these.
        intent.needPreCreate = false;
        intent.bizType = "video_conf";
        intent.fromCid = params.fromCid;
        intent.extInfo = MapUtils.of("ui_template", "education");
        intent.calleeList = params.calleeList;
        intent.startSource = params.startSource;
        intent.mediaId = params.mediaId;
        intent.mediaFileType = params.mediaFileType;
        ConfCreateNavigator.getInstance().navToCreateConf(context, intent);
    }

    @Override
    public void navToCreateMoziConf(Activity activity, MoziConfCreateParams params) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1789877242")) {
            surgeon.surgeon$dispatch("-1789877242", new Object[]{this, activity, params});
            return;
        }
        // A null params object returns silently, with no log, unlike the classroom path.
        if (params == null) {
            return;
        }
        DDLog.debug(TAG, "navToCreateMoziConf");
        ContextWrapper context = activity != null ? activity : AppContextHolder.getInstance().getApplication();
        CreateConfIntent intent = new CreateConfIntent();
        intent.confType = ConfType.VideoConf.name();
        // Unlike the classroom path, this one pre-creates the conference and takes bizType and the
        // UI template from the caller.
        intent.needPreCreate = true;
        intent.bizType = params.bizType;
        intent.fromCid = params.fromCid;
        intent.confTitle = params.confTitle;
        intent.extInfo = MapUtils.of("ui_template", params.uiTemplate);
        intent.calleeList = params.calleeList;
        intent.room = params.room;
        intent.createCallback = params.createCallback;
        intent.startSource = params.startSource;
        ConfCreateNavigator.getInstance().navToCreateConf(context, intent);
    }

    @Override
    public void showAudioTalkPoster(String posterData) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1038252653")) {
            surgeon.surgeon$dispatch("-1038252653", new Object[]{this, posterData});
            return;
        }
        // When the feature flag is off, the poster data is ignored without a log.
        if (FeatureFlags.isAudioTalkPosterEnabled()) {
            AudioTalkPosterHelper.showPoster(posterData);
        }
    }

    @Override
    public void updateTeleConfSetting(String configKey, String configValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1175710770")) {
            surgeon.surgeon$dispatch("1175710770", new Object[]{this, configKey, configValue});
            return;
        }
        // An empty key or an empty value is ignored without a log.
        if (TextUtils.isEmpty(configKey) || TextUtils.isEmpty(configValue)) {
            return;
        }

        // Keys are matched exactly and case-sensitively. Unknown keys are only logged.
        if ("autolift".equals(configKey)) {
            TeleConfPhoneHelper.getInstance().setAutoLift(configValue);
        } else if ("auto_pick".equals(configKey)) {
            TeleConfPhoneHelper.getInstance().setAutoPick(configValue);
        } else if ("local_contact_filter".equals(configKey)) {
            TeleConfPhoneHelper.getInstance().setLocalContactFilter(configValue);
        } else if ("dingcard_personal".equals(configKey)
                || "dingcard_global".equals(configKey)) {
            ImLogger.log("tele_conf", TAG, StringUtils.concat("dingSimCard ", configKey, ":", configValue));
            TeleConfDingSimCardHelper.getInstance().updateDingSimCardSetting(configKey, configValue);
        } else {
            ImLogger.log("tele_conf", TAG, "Invalid config key " + configKey);
        }
    }

}
