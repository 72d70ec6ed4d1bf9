package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.flash.record.FlashRecordState;
import com.alibaba.android.flash.record.IFlashRecordStateListener;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCloudCallService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.operation.BaseFloatingManager;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleFloatingConfManager;
import com.alibaba.android.teleconf.operation.ConfQuickStartManager;
import com.alibaba.android.teleconf.operation.TeleConfRequestParams;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ImLogger;
import unnamed.AudioManagerHelper;
import unnamed.ConfState;
import unnamed.ThirdPartyAppConfSetting;
import unnamed.FlashRecordSession;
import unnamed.ThirdPartyAppUserSetting;
import unnamed.ConfSession;
import unnamed.ConfResIds;
import unnamed.TeleConfSettingImpl;
import unnamed.InvalidCorpHandler;
import unnamed.ActivityUtils;
import unnamed.ConversationChecks;
import unnamed.ConfError;
import unnamed.AppContextHolder;
import unnamed.ConfStatusHolder;
import unnamed.LongStrings;
import unnamed.ConfCallLauncher;
import unnamed.MapUtils;
import unnamed.ConfFeatureFlags;
import unnamed.ActivityTracker;
import unnamed.FlashMinutesManager;
import unnamed.ServiceLocator2;
import unnamed.NumberParser;
import unnamed.SpmTracker;

@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {

    public static final String TAG = "TelConfInterfaceImpl";

    public ITeleConfSetting teleConfSetting;
    public ITeleConfInjectedInterface injectedInterface;
    public boolean cameraTurnedOffByCall = false;


    /**
     * Returns null rather than a non-positive id, so callers can treat null as "no valid user".
     */
    public static Long parseUserId(MoziConfUserModel moziConfUserModel) {
        long uid = NumberParser.parseLong(moziConfUserModel.userId);
        return uid > 0 ? uid : null;
    }

    @Override
    public void setRecordingEnabled(boolean enable, Callback callback) {
        IConfSession session = this.getConfSession(callback);
        // Nothing is done when there is no current session.
        if (session == null) {
            return;
        }
        AudioManagerHelper.setRecordingEnabled(ActivityTracker.getTopActivity(), session, enable, wrapCallback(callback));
    }

    public void createBizCall(Activity activity, String corpId, long calleeUid, int userType) {

        if (activity == null || TextUtils.isEmpty(corpId) || calleeUid <= 0) {
            ImLogger.log("tele_conf", TAG, "Invalid param for create biz-call from Micro-app");
            return;
        }

        long uid = LongStrings.getCurrentUid();
        // Calling oneself shows a prompt instead of starting a business call.
        if (calleeUid > 0 && calleeUid != uid) {
            if (!TextUtils.isEmpty(corpId)) {
                ConfQuickStartManager.getInstance().startBizCall(activity, corpId, calleeUid, userType, TelQuickStartSource.MSG_CHAT);
            } else {
                ImLogger.log("tele_conf", TAG, StringUtils.concat("Invalid corp id with ", String.valueOf(userType)));
                // Only user type 10100 records the extra click event before the invalid-corp
                // handling.
                if (userType == 10100) {
                    SpmTracker.getInstance().ctrlClicked("phone_calllist_vip_servicecall_quite_org_click");
                }
                InvalidCorpHandler.handle(activity);
            }
        } else if (calleeUid == uid) {
            ActivityUtils.showToast(AppContextHolder.getInstance().getContext().getString(ConfResIds.conf_txt_call_myself_prompt));
        }
    }

    @Override
    public void setHostOption(boolean allowParticipantUnMuteSelf, Callback callback) {
        IConfSession session = this.getConfSession(callback);
        if (session == null) {
            return;
        }
        // Only the host may change this option; anyone else gets code "401" with an empty reason,
        // and no request is sent.
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        AudioManagerHelper.setAllowUnmuteSelf(session, allowParticipantUnMuteSelf, wrapCallback(callback));
    }

    @Override
    public void startFlashMinutes(Context context, Map<String, String> params, ApiEventListener<String> listener) {
        // Only one flash-minutes session may run at a time; both this refusal and the busy audio
        // device report code 16201.
        if (FlashMinutesManager.getInstance().getCurrentSession() != null) {
            listener.onException(String.valueOf(16201), "already recording");
            return;
        }
        if (FlashMinutesManager.getInstance().isAudioDeviceBusy(false)) {
            listener.onException(String.valueOf(16201), "audio device is busy");
            return;
        }
        trackEvent("navToStartFlashMinutes, params: " + params);
        FlashMinutesManager.getInstance().start(params, context, new DDCallback<FlashRecordSession>() {
            @Override
            public void onSuccess(FlashRecordSession session) {
                // A success that carries no session is turned into an error, so the listener
                // always hears back once.
                if(session == null) {
                    listener.onException(String.valueOf(16101), "session null");
                    return;
                }

                session.addStateListener(new IFlashRecordStateListener() {
                    @Override
                    public void onStateChange(@NonNull FlashRecordState previousState, @NonNull FlashRecordState currentState) {
                        // Null params count as not "2". For recordType "2" the listener stays
                        // attached and reports both start and end; for any other type it reports
                        // only the uuid on Running and then detaches, so later states are never
                        // seen.
                        if (TextUtils.equals(params != null ? params.get("recordType") : "", "2")) {
                            if (currentState == FlashRecordState.Running) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("uuid", session.getUuid());
                                    object.put("status", "start");
                                    listener.onDataReceived(object.toString());
                                } catch (JSONException e) {
                                    listener.onException(String.valueOf(16101), "json error");
                                }
                            } else if (currentState == FlashRecordState.Ended) {
                                JSONObject object = new JSONObject();
                                try {
                                    // A cancelled recording reports "cancel" without a uuid, so
                                    // consumers cannot match it to the earlier start event by
                                    // uuid.
                                    if ("cancel".equals(session.getEndReason())) {
                                        object.put("status", "cancel");
                                    } else {
                                        object.put("uuid", session.getUuid());
                                        object.put("status", "end");
                                    }
                                    listener.onDataReceived(object.toString());
                                } catch (JSONException e) {
                                    listener.onException(String.valueOf(16101), "json error");
                                }
                                // Removing the listener after Ended keeps later state changes of
                                // this session from firing a second report.
                                session.removeStateListener(this);
                            }
                        } else {
                            if (currentState == FlashRecordState.Running) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("uuid", session.getUuid());
                                    listener.onDataReceived(object.toString());
                                } catch (JSONException e) {
                                    listener.onException(String.valueOf(16101), "json error");
                                }
                                session.removeStateListener(this);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(ConfError error) {
                listener.onException(error.getCode(), error.getReason());
            }
        });
    }


    public void createCallToUsers(Context context, List<Long> userIds, String source) {
        // A null context or a null or empty id list does nothing. Profiles are fetched
        // asynchronously, null entries are skipped, and an empty result launches no selection and
        // logs nothing.
        if(context != null && userIds != null && !userIds.isEmpty()) {
            LongStrings.fetchUserProfiles(userIds, new ApiEventListener<List<UserProfileObject>>() {
                @Override
                public void onDataReceived(List<UserProfileObject> data) {
                    if (data != null && !data.isEmpty()) {
                        List<UserIdentityObject> identityObjectList = new ArrayList<>();
                        for (UserProfileObject userProfileObject : data) {
                            if (userProfileObject != null) {
                                identityObjectList.add(UserIdentityObject.getUserIdentityObject(userProfileObject));
                            }
                        }
                        ImLogger.log("tele_conf", TAG, "Go to selection for call");
                        ConfCallLauncher.launchCallSelection(context, identityObjectList, source);
                    }
                }

                @Override
                public void onException(String code, String reason) {
                    ImLogger.log("tele_conf", TAG, StringUtils.concat("Create call get user error ", code, reason));
                }

                @Override
                public void onProgress(Object data, int progress) {
                }
            });
        }
    }

    @Override
    public void createCallToUser(Context context, long uid, String source) {
        // A single positive id is wrapped in a list and goes through the same multi-user flow.
        if (context != null && uid > 0) {
            List<Long> ids = new ArrayList<>();
            ids.add(uid);
            createCallToUsers(context, ids, source);
        }
    }

    @Override
    public boolean isTeleNotificationEnabled() {
        // The setting object is created lazily on first use and then reused.
        if(teleConfSetting == null) {
            teleConfSetting = new TeleConfSettingImpl();
        }
        return teleConfSetting.getTeleNotificationSetting();
    }

    @Override
    public void joinConf(Context context, String confString) {
        // An empty conference string is ignored; codes opened this way always pass false as the
        // flag.
        if (context != null && !TextUtils.isEmpty(confString)) {
            ConfCallLauncher.openConf(context, confString, false);
        }
    }

    /**
     * The conversation must be non-null, because it is dereferenced without a check. Conversations
     * that are neither group nor single chats are ignored.
     */
    public final void createConfFromConversation(Activity activity, Conversation conversation, boolean hasMessageIntroduction) {
        if (activity == null) return;

        ConfState state = ConfStatusHolder.getState();
        if (conversation.isGroupChat()) {
            // While a conference is ongoing no new one is started; the user sees a toast and the
            // floating window of the current one instead.
            if (!state.isOngoing()) {
                SpmTracker.getInstance().ctrlClicked("meeting_creat_from_group_click");
                if (ConfFeatureFlags.isGroupSelectTypeFirstEnabled()) {
                    showCallMenu(activity, conversation, true, hasMessageIntroduction);
                } else {
                    String title = activity.getResources().getString(ConfResIds.dt_conference_make_call);
                    String text = activity.getResources().getString(ConfResIds.conf_txt_conference_launch_text);
                    int minCount = TeleConfConfigCenter.getInstance().getDefaultPickCount();
                    int requestCount = TeleConfRequestParams.getInstance().getPickCount();
                    // The picker uses the larger of the requested and the configured default
                    // count; for example, a default of 9 and a request of 3 open the picker with
                    // 9.
                    openMemberPicker(activity, title, text, requestCount > minCount ? requestCount : minCount, conversation.conversationId(), "ACTIVITY_IDENTIFY_CONFERENCE");
                }
            } else {
                ActivityUtils.showToastRes(ConfResIds.dt_conference_current_conf_ongoing);
                ConfSession.getInstance(AppContextHolder.getInstance().getContext()).setShowFloating(true);
                TeleFloatingConfManager.getInstance().showFloatingWindow(BaseFloatingManager.FloatingType.FLOATING_CONF);
            }
        } else if(conversation.isSingleChat()) {
            long uid = ConversationChecks.getPeerUid(conversation);
            // Only a positive peer id that differs from the current user starts a call. Calling
            // oneself shows a prompt, and a non-positive id does nothing.
            boolean differentUid = (uid > 0) && (uid != AppContextHolder.getInstance().getAccount().getCurrentUid());
            if(differentUid) {
                // The id is captured before the asynchronous profile fetch so the callback does
                // not read the conversation later.
                final String conversationId = conversation.conversationId();
                LongStrings.fetchUserProfile(uid, new ApiEventListener<UserProfileObject>() {
                    @Override
                    public void onDataReceived(UserProfileObject data) {
                        // A null profile ends the flow silently; only a fetch error shows the
                        // failure toast.
                        if (data != null) {
                            UserIdentityObject userIdentityObject = UserIdentityObject.getUserIdentityObject(data);
                            Map<String, String> spmArgs = new HashMap<>();
                            spmArgs.put("uid", Long.toString(userIdentityObject.uid));
                            SpmTracker.getInstance().ctrlClicked("meeting_creat_from_singlechat", spmArgs);
                            Bundle bundle = new Bundle();
                            bundle.putString("conversation_id", conversationId);
                            ConfQuickStartManager.getInstance().startCallToUser(activity, userIdentityObject, TelQuickStartSource.MSG_CHAT, bundle);
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {
                        ImLogger.log("tele_conf", TAG, "create Conference error in get user profile, code " + code + ", reason " + reason);
                        ActivityUtils.showToastRes(ConfResIds.conf_txt_create_failed_toast);
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                    }
                });
            } else if(uid == AppContextHolder.getInstance().getAccount().getCurrentUid()) {
                ActivityUtils.showToast(AppContextHolder.getInstance().getContext().getString(ConfResIds.conf_txt_call_myself_prompt));
            }
        }
    }

    @Override
    public void createCallToIdentity(Context context, UserIdentityObject identityObject) {
        // A single identity is handed to the invite flow; null context or identity does nothing.
        if (context != null && identityObject != null) {
            List<UserIdentityObject> identityObjects = new ArrayList<>();
            identityObjects.add(identityObject);
            this.inviteUsers(context, identityObjects);
        }
    }

    @Nullable
    @Override
    public Map<String, String> getThirdPartyAppConfData(String appId, String key) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(key)) {
            trackEvent("getThirdPartyAppConfCustomData miss param appId " + TextUtils.isEmpty(appId));
            return null;
        } else {
            IConfSession confSession = ConfEngine.getInstance().getCurrentSession();
            if (confSession == null) {
                trackEvent("getThirdPartyAppConfCustomData no confSession");
                return null;
            }
            List<ThirdPartyAppConfSetting> thirdPartyAppConfSettings = confSession.getConfInfo().getThirdPartyAppConfSettings();
            // The first setting matching both appId and key wins; null is returned when none
            // matches. The custom data under "confCustomData" may itself be null.
            for (ThirdPartyAppConfSetting conSettings : thirdPartyAppConfSettings) {
                if (appId.equals(conSettings.getAppId()) && key.equals(conSettings.getKey())) {
                    Map<String, String> res = new HashMap<>();
                    res.put("confCustomData", conSettings.getCustomData());
                    return res;
                }
            }
            return null;
        }
    }

    @Override
    public void joinConfByCode(Context context, String number, boolean flag) {
        if (context != null && !TextUtils.isEmpty(number)) {
            ConfCallLauncher.openConf(context, number, flag);
        }
    }

    /**
     * Works on a copy, so the caller's map is not changed. "biz_number" repeats the "bizNumber"
     * value under a second key and is null if that key is absent. "from" overwrites any existing
     * entry. baseExtInfo must be non-null, because the HashMap copy constructor throws on null.
     */
    public final String buildCloudCallExtInfo(Map<String, String> baseExtInfo, String from) {
        Map<String, String> extInfo = new HashMap<>(baseExtInfo);
        extInfo.put("biz_number", baseExtInfo.get("bizNumber"));
        extInfo.put("from", from);
        return MapUtils.toJson(extInfo);
    }

    @Nullable
    @Override
    public Map<String, String> getThirdPartyAppUserData(String appId, String key) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(key)) {
            trackEvent("getThirdPartyAppUserCustomData miss param appId " + TextUtils.isEmpty(appId));
            return null;
        } else {
            IConfSession confSession = ConfEngine.getInstance().getCurrentSession();
            if (confSession == null) {
                trackEvent("getThirdPartyAppUserCustomData no confSession");
                return null;
            }
            List<ThirdPartyAppUserSetting> thirdPartyAppUserSettings = confSession.getSelf().getThirdPartyAppSettings();
            // Same lookup as for conference data, but over the current user's own settings,
            // returned under "userCustomData".
            for (ThirdPartyAppUserSetting userSettings : thirdPartyAppUserSettings) {
                if (appId.equals(userSettings.getAppId()) && key.equals(userSettings.getKey())) {
                    Map<String, String> res = new HashMap<>();
                    res.put("userCustomData", userSettings.getCustomData());
                    return res;
                }
            }
            return null;
        }
    }

    /**
     * Starts the call directly, or first runs the cloud-call pre-check when it is enabled
     * and starts the call only if the check passes.
     */
    public final void createCloudCallInternal(Function1<Long, Boolean> startCall, long calleeUid, Map<String, String> params, String from, Callback<String> callback) {
        // With the pre-check off, the call starts at once and the callback is never invoked, so
        // callers must not wait on it for success.
        if (!ConfFeatureFlags.isCloudCallPreCheckEnabled()) {
            startCall.invoke(calleeUid);
            return;
        }
        MoziCloudCallService service = ServiceLocator2.getService(MoziCloudCallService.class);
        // Without the cloud-call service this returns without starting the call and without
        // calling the callback.
        if (service == null) {
            trackEvent("createCloudCallInternal no service");
            return;
        }
        CloudCallCheckRequestModel request = new CloudCallCheckRequestModel();
        // The same params map feeds both the biz number, read from its "extInfo" entry, and the
        // full ext info built below.
        request.bizNumber = parseBizNumber(params.get("extInfo"));
        MoziConfUserModel callee = new MoziConfUserModel();
        callee.userId = String.valueOf(calleeUid);
        request.calleeList = Collections.singletonList(callee);
        request.extInfo = buildCloudCallExtInfo(params, from);
        service.preCheckCloudCall(request, new RequestCallback<CloudCallCheckResultModel>() {
            @Override
            public void onLoadSuccess(CloudCallCheckResultModel result) {
                TelConfInterfaceImpl.trackEventFor(TelConfInterfaceImpl.this, "preCheckCloudCall success");
                // The numeric result code is compared as text; only "0" lets the call start, and
                // then the callback is not called.
                String code = String.valueOf(result.code);
                if ("0".equals(code)) {
                    startCall.invoke(calleeUid);
                    return;
                }
                String popUpMsg = result.popUpMsg;
                String msg;
                try {
                    // Only the "msg" field of popUpMsg becomes the reason passed to the callback;
                    // if popUpMsg is not valid JSON the reason is empty, while the alert still
                    // gets the raw popUpMsg.
                    msg = new JSONObject(popUpMsg).optString("msg");
                } catch (JSONException e) {
                    TelConfInterfaceImpl.trackEventFor(TelConfInterfaceImpl.this, "preCheckCloudCall json exception " + e);
                    msg = "";
                }
                // The mobile URL wins whenever it is non-empty; otherwise the generic URL is used,
                // which may itself be null.
                String url = !TextUtils.isEmpty(result.mobileUrl) ? result.mobileUrl : result.url;
                TelConfInterfaceImpl.showCloudCallAlert(TelConfInterfaceImpl.this, code, NumberParser.parseInt(result.alertType), url, popUpMsg);
                callback.onException(code, msg);
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable e) {
                TelConfInterfaceImpl.trackEventFor(TelConfInterfaceImpl.this,
                        "preCheckCloudCall failure code=" + code + " reason=" + reason);
                callback.onException(code, reason);
            }
        });
    }

    @Override
    public void createVideoCall(Context context, List<Long> userIds, Bundle bundle) {
        // A null bundle is replaced so the call-type flags below can always be written.
        if(bundle == null) {
            bundle = new Bundle();
        }

        String bizType = bundle.getString("bizType");
        // "video_conf" marks the call as a single video conference with user type 1 and keeps
        // every id. Any other or missing bizType is a peer-to-peer call with type 0, and the
        // current user is left out of the ids.
        if("video_conf".equals(bizType)) {
            trackEvent("createVideoCall conf");
            bundle.putInt("conf_video_to_user_type", 1);
            bundle.putBoolean("conf_single_video_conf", true);

            this.startVideoCallByIds(context, userIds, bundle);
        } else {
            trackEvent("createVideoCall p2p");
            bundle.putInt("conf_video_to_user_type", 0);

            startVideoCallExcludingSelf(context, userIds, bundle);
        }
    }
}
