/*
 * Implements the teleconference plugin interface. Each entry point checks its arguments, looks up
 * the current conference session or a user profile, then hands off to launcher, navigator, manager
 * or RPC-service helpers and reports back through a Callback or ApiEventListener. Session
 * operations usually share one path: getConfSession fetches ConfEngine's current session and fails
 * the callback with code 400 when there is none, and wrapCallback turns the caller's Callback into
 * the DDCallback the helpers take. Calls that start from user ids first fetch profiles
 * asynchronously and only then branch into voice, video or conference launches. The instance keeps
 * a lazily created notification setting, a flag that a call turned the camera off, and the
 * receiver of the last member picker; many methods first offer the call to an ISurgeon dispatcher.
 */
package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundModel;
import com.alibaba.android.teleconf.mozi.biz.minutes.ConfMinutesWebBridge;
import com.alibaba.android.teleconf.mozi.sound.SoundManager;
import com.alibaba.android.teleconf.operation.TeleConfResultCallback;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import java.util.LinkedList;
import unnamed.BaseStrings;
import unnamed.ConfCallLauncher.CallParams;
import unnamed.ConfErrorHandler;
import unnamed.ConfAiAgentBridge;
import unnamed.ConfStrings;
import unnamed.MainHandler2;
import unnamed.MediaStatusRequest;
import unnamed.ResourceUtils;
import unnamed.RingtoneItem;
import unnamed.RingtoneSettingsRequest;
import android.content.ContextWrapper;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.operation.TeleConfLauncher;
import com.alibaba.android.teleconf.operation.TeleConfPhoneHelper;
import com.alibaba.android.teleconf.operation.TeleConfVoipHelper;
import com.alibaba.android.teleconf.sdk.idl.model.ExtensionNumModel;
import com.alibaba.android.teleconf.sdk.observers.ConfObserverCenter;
import com.alibaba.android.teleconf.service.incoming.IncomingConfManager;
import com.alibaba.dingtalk.telebase.TelPhoneContactInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.settings.CloudSetting;
import unnamed.ConfCleaner;
import unnamed.LogWriter;
import unnamed.ConfCreateNavigator;
import unnamed.ConfObserverHub;
import unnamed.CollabContextParser;
import unnamed.ConfPageRouter;
import unnamed.UidListParser;
import android.content.DialogInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2;
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.flash.idl.service.PortalMinutesI;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.dialog.StartCallDialog;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.android.teleconf.mozi.manager.OnceSystemMessageHandlerImpl;
import com.alibaba.android.teleconf.operation.RequestType;
import com.alibaba.android.teleconf.operation.TeleConfMenuManager;
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils;
import com.alibaba.android.teleconf.widget.MenuDialog;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import java.util.Arrays;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import unnamed.CollectionUtils;
import unnamed.InnerConfUtils;
import unnamed.ServerErrorInfo;
import unnamed.MoziConfMgr;
import unnamed.WaitingRoomUtils;
import unnamed.ConfInfoHelper;
import unnamed.MemberListUtils;
import unnamed.ConfCapability;
import unnamed.ConfInfoCache;
import unnamed.ConfChecker;
import unnamed.ConversationSource;
import unnamed.NotifyManager;
import unnamed.ConfFeatureChecker;
import unnamed.NetworkUtils;
import unnamed.FlashMinutesSharer;
import unnamed.ConfInfoConverter;
import unnamed.ToastUtils;
import unnamed.ConfStartParams;
import unnamed.UtTracker;
import unnamed.ConfSessionManager;
import android.text.SpannableString;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.EfficiencyIslandManager;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.mozisdk.conf.service.CaptureService;
import com.alibaba.android.mozisdk.conf.service.NetworkQualityService;
import com.alibaba.android.teleconf.mozi.biz.beautify.BeautifyViewContext;
import com.alibaba.android.teleconf.mozi.biz.talkposter.AudioTalkPosterHelper;
import com.alibaba.android.teleconf.mozi.biz.videoeffect.VideoEffectType;
import com.alibaba.android.teleconf.operation.TeleConfDingSimCardHelper;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallInfoRspModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListRspModel;
import com.alibaba.android.teleconf.sdk.idl.service.FusionCloudCallJsapiService;
import com.alibaba.dingtalk.telebase.models.ConfNetworkQuality;
import com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject;
import unnamed.ClassroomCreateParams;
import unnamed.ConfInviteHelper;
import unnamed.FeatureFlags;
import unnamed.JsonUtils;
import unnamed.MoziConfCreateParams;
import unnamed.InviteRequest;
import unnamed.InviteRequestModel;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import com.alibaba.android.flash.home.tabapp.FlashMinutesHomeContainerFragment;
import com.alibaba.android.flash.record.FlashRecordActivity;
import com.alibaba.android.teleconf.fragment.TeleMyConfMiniAppFragment;
import com.alibaba.android.teleconf.home.ui.ConfHomeEmbeddedFragment;
import com.alibaba.android.teleconf.mozi.live.LiveManager;
import com.alibaba.android.teleconf.mozi.panel.settings.MoziVideoConfRunningLiveContainerFragment;
import com.alibaba.android.teleconf.operation.TeleConfFavoritesHelper;
import com.alibaba.android.teleconf.operation.TeleConfStateHolder;
import com.alibaba.android.teleconf.service.incoming.AliveForegroundService;
import com.alibaba.android.teleconf.service.incoming.TeleBackgroundIncomingService;
import com.alibaba.android.teleconf.service.incoming.TeleBackgroundIncomingServiceV2;
import com.alibaba.android.teleconf.utils.ApplicationStateUtil;
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;
import com.alibaba.wukong.im.ConversationChangeListener;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import unnamed.CollectionUtils2;
import unnamed.ConfContextInitializer;
import unnamed.ConfFeatureInitializer;
import unnamed.ConfLockHelper;
import unnamed.ConfLockState;
import unnamed.ConfModuleInitializer;
import unnamed.ConfServiceManager;
import unnamed.FileUploadManager;
import unnamed.IncomingServiceConfig;
import unnamed.JoinParams;
import unnamed.TerminateConfParams;
import unnamed.OssUploadManager;
import unnamed.PasswordJoinHelper;
import unnamed.SessionActionRequest;
import unnamed.StringIds;
import unnamed.StringUtils4;
import unnamed.TabItem;
import unnamed.TeleConfBootstrap;
import unnamed.TeleConfPushHandler;
import android.net.Uri;
import android.view.View;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoByLInkIdQuery;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.teleconf.mozi.activity.TeleRingtoneSettingsActivity;
import com.alibaba.dingtalk.telebase.models.ConfMuteRequest;
import com.alibaba.dingtalk.telebase.models.NavToJoinConfRoomCodeParams;
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import unnamed.FoldDeviceHelper;
import unnamed.RoomCodeParamsConverter;
import unnamed.ServiceLocator;
import unnamed.SpeakingMemberHelper;
import unnamed.ConfRequestService;
import unnamed.ConfParamsFetcher;
import unnamed.ScreenShareLauncher;
import unnamed.ConversationConfHelper;
import unnamed.ConfTipHelper;
import unnamed.Navigator2;
import com.alibaba.android.dingtalkbase.models.AddAppModel;
import com.alibaba.android.teleconf.mozi.ConfInviteCallback;
import com.alibaba.dingtalk.telebase.TeleConfCommonConsts$VoipStateType;
import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import owt.base.OWT;
import unnamed.ShareLinkHelper;
import unnamed.QuickStartRequest;
import unnamed.QuickStartResult;
import unnamed.ConfLoader;
import unnamed.InviteFlowHelper;
import unnamed.IntentParsers;
import unnamed.DingPasswordService;
import unnamed.ScreenShareEvent;
import unnamed.ConfCreateParams;
import unnamed.ConfCreator;
import unnamed.ConfListener;
import unnamed.ShareData;
import unnamed.VoipStateMapper;
import android.app.Application;
import com.alibaba.android.flash.home.FlashHomeActivity;
import com.alibaba.android.flash.voice.FlashVoicePrintRecordActivity;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;
import com.alibaba.android.teleconf.activities.TeleConfSettingActivityV2;
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialogWrapper;
import com.alibaba.android.teleconf.mozi.utils.ConfMemberUtils;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;
import com.alibaba.dingtalk.telebase.models.DingSimCardBaseSetting;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import unnamed.VideoConfService;
import unnamed.VideoConfRequest;
import unnamed.VirtualBgHelper;
import unnamed.VirtualBgRequest;
import unnamed.FlashLogger;
import unnamed.JoinByRoomRequest;
import unnamed.BackgroundExecutor;
import unnamed.ConfJoinService;
import unnamed.ConfConfigHolder;
import unnamed.ShareConfRequest;
import unnamed.VideoConfResult;
import unnamed.ShareConfResult;
import unnamed.TerminateConfParams;

/**
 * Concrete TelConfInterface tagged with a plugin registration key. Its instance fields hold
 * per-instance state, so every method that reads them (teleConfSetting, cameraTurnedOffByCall,
 * memberPickReceiver) assumes related calls arrive on the same instance.
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {

    /**
     * Used as the log tag in every ImLogger and DDLog call here, and as the name given to the
     * worker thread in initConfModule and the task in onApplicationCreate.
     */
    public static final String TAG = "TelConfInterfaceImpl";

    /**
     * Created as a TeleConfSettingImpl on first use by isTeleNotificationEnabled or
     * setTeleNotificationSetting when still null; being public, an instance assigned from outside
     * is used instead and never replaced.
     */
    public ITeleConfSetting teleConfSetting;
    public ITeleConfInjectedInterface injectedInterface;
    /**
     * Set true by closeCameraThenRun when it turns an open conference camera off.
     * restoreCameraState clears it and restores the saved media status only while the camera is
     * still off, so a camera the user reopened in the meantime is left as is and the flag stays
     * set.
     */
    public boolean cameraTurnedOffByCall = false;


    /**
     * Turns a member model's string userId into a boxed id, or null when the parsed value is 0 or
     * less. Example: "123" gives 123L, while "0" or "-5" give null. navToPreJoinConf relies on the
     * null to let mapNotNull drop such members from the active member list.
     */
    public static Long parseUserId(MoziConfUserModel moziConfUserModel) {
        long uid = NumberParser.parseLong(moziConfUserModel.userId);
        return uid > 0 ? uid : null;
    }

    @Override
    public void setRecordingEnabled(boolean enable, Callback callback) {
        IConfSession session = this.getConfSession(callback);
        // getConfSession has already sent code 400 to callback when it returns null, so returning
        // here needs no further reply.
        if (session == null) {
            return;
        }
        // The top activity is the UI host; wrapCallback forwards AudioManagerHelper's success
        // object or its ConfError code and reason to the caller.
        AudioManagerHelper.setRecordingEnabled(ActivityTracker.getTopActivity(), session, enable, wrapCallback(callback));
    }

    /**
     * Starts a business call from the signed-in user to calleeUid under corpId through the
     * quick-start manager with the chat-message source. Bad input is only logged, and calling
     * oneself shows a prompt instead of a call.
     */
    public void createBizCall(Activity activity, String corpId, long calleeUid, int userType) {

        if (activity == null || TextUtils.isEmpty(corpId) || calleeUid <= 0) {
            ImLogger.log("tele_conf", TAG, "Invalid param for create biz-call from Micro-app");
            return;
        }

        long uid = LongStrings.currentUid();
        // After the guard above, calleeUid is positive and corpId non-empty, so any callee other
        // than the current user reaches startBizCall; the current user's own uid falls through to
        // the prompt below.
        if (calleeUid > 0 && calleeUid != uid) {
            if (!TextUtils.isEmpty(corpId)) {
                ConfQuickStartManager.getInstance().startBizCall(activity, corpId, calleeUid, userType, TelQuickStartSource.MSG_CHAT);
            } else {
                ImLogger.log("tele_conf", TAG, StringUtils.concat("Invalid corp id with ", String.valueOf(userType)));
                if (userType == 10100) {
                    SpmTracker.getInstance().ctrlClicked("phone_calllist_vip_servicecall_quite_org_click");
                }
                InvalidCorpHandler.handle(activity);
            }
        } else if (calleeUid == uid) {
            // Shows the "calling yourself" prompt from app resources; no call is placed and
            // nothing is logged.
            ActivityUtils.showToast(AppContextHolder.getInstance().getContext().getString(ConfResIds.conf_txt_call_myself_prompt));
        }
    }

    @Override
    public void setHostOption(boolean allowParticipantUnMuteSelf, Callback callback) {
        IConfSession session = this.getConfSession(callback);
        if (session == null) {
            return;
        }
        // Only a host may decide whether participants can unmute themselves; anyone else gets code
        // 401 with an empty reason and no request is sent.
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        AudioManagerHelper.setAllowUnmuteSelf(session, allowParticipantUnMuteSelf, wrapCallback(callback));
    }

    @Override
    public void startFlashMinutes(Context context, Map<String, String> params, ApiEventListener<String> listener) {
        // Only one flash-minutes recording may run: an existing session or a busy audio device
        // fails the listener with code 16201 before anything starts.
        if (FlashMinutesManager.getInstance().getCurrentSession() != null) {
            listener.onException(String.valueOf(16201), "already recording");
            return;
        }
        if (FlashMinutesManager.getInstance().isAudioDeviceBusy(false)) {
            listener.onException(String.valueOf(16201), "audio device is busy");
            return;
        }
        trackEvent("navToStartFlashMinutes, params: " + params);
        // The start callback only sets up state reporting; the listener learns about the recording
        // through JSON strings sent from state changes, not from onSuccess itself.
        FlashMinutesManager.getInstance().startRecord(params, context, new DDCallback<FlashRecordSession>() {
            @Override
            public void onSuccess(FlashRecordSession session) {
                // A success carrying no session is reported as error 16101 with reason "session
                // null".
                if(session == null) {
                    listener.onException(String.valueOf(16101), "session null");
                    return;
                }

                // How much is reported depends on params "recordType": "2" reports both the
                // Running and the Ended state, while any other value reports only the first
                // Running state and then stops listening.
                session.addStateListener(new IFlashRecordStateListener() {
                    @Override
                    public void onStateChange(@NonNull FlashRecordState previousState, @NonNull FlashRecordState currentState) {
                        // With null params the comparison is between "" and "2", so such calls
                        // take the single-report branch below.
                        if (TextUtils.equals(params != null ? params.get("recordType") : "", "2")) {
                            if (currentState == FlashRecordState.Running) {
                                // For type 2 the running message looks like {"uuid":"<task
                                // uuid>","status":"start"}; a JSON error becomes error 16101.
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("uuid", session.getTaskUuid());
                                    object.put("status", "start");
                                    listener.onDataReceived(object.toString());
                                } catch (JSONException e) {
                                    listener.onException(String.valueOf(16101), "json error");
                                }
                            } else if (currentState == FlashRecordState.Ended) {
                                JSONObject object = new JSONObject();
                                try {
                                    // An end type of "cancel" sends {"status":"cancel"} with no
                                    // uuid; any other end type sends the uuid with status "end".
                                    if ("cancel".equals(session.getEndType())) {
                                        object.put("status", "cancel");
                                    } else {
                                        object.put("uuid", session.getTaskUuid());
                                        object.put("status", "end");
                                    }
                                    listener.onDataReceived(object.toString());
                                } catch (JSONException e) {
                                    listener.onException(String.valueOf(16101), "json error");
                                }
                                // The type-2 listener removes itself only after the end message,
                                // so start and end both reach the caller once.
                                session.removeStateListener(this);
                            }
                        } else {
                            if (currentState == FlashRecordState.Running) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("uuid", session.getTaskUuid());
                                    listener.onDataReceived(object.toString());
                                } catch (JSONException e) {
                                    listener.onException(String.valueOf(16101), "json error");
                                }
                                // For other types the listener detaches right after the first
                                // Running report, so later pauses, resumes or the end send nothing
                                // to the caller.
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


    /**
     * Fetches profiles for userIds and opens the call-selection page with them. A null context or
     * empty list does nothing, and a fetch failure or empty result is only logged or ignored, so
     * the caller gets no signal either way.
     */
    public void createCallToUsers(Context context, List<Long> userIds, String source) {
        if(context != null && userIds != null && !userIds.isEmpty()) {
            LongStrings.fetchUserProfiles(userIds, new ApiEventListener<List<UserProfileObject>>() {
                @Override
                public void onDataReceived(List<UserProfileObject> data) {
                    if (data != null && !data.isEmpty()) {
                        List<UserIdentityObject> identityObjectList = new ArrayList<>();
                        for (UserProfileObject userProfileObject : data) {
                            // Null profiles are skipped, so the selection can hold fewer users
                            // than ids given.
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

    /**
     * Wraps the uid in a one-element mutable list and reuses createCallToUsers; a uid of 0 or less
     * does nothing.
     */
    @Override
    public void createCallToUser(Context context, long uid, String source) {
        if (context != null && uid > 0) {
            List<Long> ids = new ArrayList<>();
            ids.add(uid);
            createCallToUsers(context, ids, source);
        }
    }

    @Override
    public boolean isTeleNotificationEnabled() {
        // Lazily creates the setting object shared with setTeleNotificationSetting, so both read
        // and write go through the same instance.
        if(teleConfSetting == null) {
            teleConfSetting = new TeleConfSettingImpl();
        }
        return teleConfSetting.getTeleNotificationSetting();
    }

    /**
     * Opens the conference named by confString with the flag false; joinConfByCode makes the same
     * call but passes its own flag.
     */
    @Override
    public void joinConf(Context context, String confString) {
        if (context != null && !TextUtils.isEmpty(confString)) {
            ConfCallLauncher.openConf(context, confString, false);
        }
    }

    /**
     * Group chats open either the call menu or the member picker, unless a conference is already
     * running, in which case the floating window comes back instead. Single chats resolve the
     * peer's profile and start a quick call to them; other conversation kinds do nothing.
     */
    public final void createConfFromConversation(Activity activity, Conversation conversation, boolean hasMessageIntroduction) {
        if (activity == null) return;

        // The state is read once up front; only the group branch uses it, to refuse starting a
        // second conference.
        ConfState state = ConfStatusHolder.getState();
        if (ConversationChecks.isGroupConversation(conversation)) {
            if (!state.isOngoing()) {
                SpmTracker.getInstance().ctrlClicked("meeting_creat_from_group_click");
                // With the feature on, the group call menu opens with video allowed, and
                // hasMessageIntroduction is passed through as the menu's showLive flag.
                if (ConfFeatureFlags.isGroupSelectTypeFirstEnabled()) {
                    showCallMenu(activity, conversation, true, hasMessageIntroduction);
                } else {
                    String title = activity.getResources().getString(ConfResIds.dt_conference_make_call);
                    String text = activity.getResources().getString(ConfResIds.conf_txt_conference_launch_text);
                    // The picker limit is the larger of the configured default and the requested
                    // count: a default of 9 and a request of 20 gives 20, a request of 0 gives 9.
                    // The conversation id goes in as bizType, and the identify string makes the
                    // picks end in createVideoCall as a video conference.
                    int minCount = TeleConfConfigCenter.getInstance().getDefaultPickCount();
                    int requestCount = TeleConfRequestParams.getInstance().getPickCount();
                    openMemberPicker(activity, title, text, requestCount > minCount ? requestCount : minCount, conversation.conversationId(), "ACTIVITY_IDENTIFY_CONFERENCE");
                }
            } else {
                // While a conference runs, a toast says so and the session is told to show its
                // floating window, which the floating manager then displays.
                ActivityUtils.showToastRes(ConfResIds.dt_conference_current_conf_ongoing);
                ConfSession.getInstance(AppContextHolder.getInstance().getContext()).setShowFloating(true);
                TeleFloatingConfManager.getInstance().showFloatingWindow(BaseFloatingManager.FloatingType.FLOATING_CONF);
            }
        } else if(conversation.isSingleChat()) {
            // Only a positive peer uid that differs from the current user gets a call; a peer uid
            // of 0 or less is neither called nor warned about.
            long uid = ConversationUtils.getPeerUid(conversation);
            boolean differentUid = (uid > 0) && (uid != AppContextHolder.getInstance().getAccount().getCurrentUid());
            if(differentUid) {
                // Kept in a final local so the asynchronous profile callback can put it in the
                // bundle.
                final String conversationId = conversation.conversationId();
                LongStrings.fetchUserProfile(uid, new ApiEventListener<UserProfileObject>() {
                    @Override
                    public void onDataReceived(UserProfileObject data) {
                        if (data != null) {
                            UserIdentityObject userIdentityObject = UserIdentityObject.getUserIdentityObject(data);
                            Map<String, String> spmArgs = new HashMap<>();
                            spmArgs.put("uid", Long.toString(userIdentityObject.uid));
                            SpmTracker.getInstance().ctrlClicked("meeting_creat_from_singlechat", spmArgs);
                            Bundle bundle = new Bundle();
                            // The conversation id travels under "conversation_id", the same key
                            // the other call entry points here read from their extras.
                            bundle.putString("conversation_id", conversationId);
                            ConfQuickStartManager.getInstance().startCallToUser(activity, userIdentityObject, TelQuickStartSource.MSG_CHAT, bundle);
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {
                        // A failed profile fetch is logged with code and reason and shows the
                        // create-failed toast.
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

    /**
     * Goes through inviteUsers with a one-element list, so it behaves exactly like inviting that
     * single identity; null context or identity does nothing.
     */
    @Override
    public void createCallToIdentity(Context context, UserIdentityObject identityObject) {
        if (context != null && identityObject != null) {
            List<UserIdentityObject> identityObjects = new ArrayList<>();
            identityObjects.add(identityObject);
            this.inviteUsers(context, identityObjects);
        }
    }

    /**
     * Looks up custom data that a third-party app stored on the current conference under appId and
     * key, returned as a one-entry map under "confCustomData". Missing arguments or no session
     * give null after a tracked event.
     */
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
            // Both appId and key must match; the first matching setting wins and later ones with
            // the same pair are never read, and no match returns null.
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

    /**
     * Opens the conference for the given number with the caller's flag; empty numbers or a null
     * context do nothing.
     */
    @Override
    public void joinConfByCode(Context context, String number, boolean flag) {
        if (context != null && !TextUtils.isEmpty(number)) {
            ConfCallLauncher.openConf(context, number, flag);
        }
    }

    /**
     * Copies baseExtInfo, adds "biz_number" holding the value of "bizNumber" and "from", then
     * serializes to JSON. Example: {bizNumber:"B1", corpId:"c"} with from "jsapi" gives bizNumber
     * and biz_number both "B1" plus from "jsapi". The input map itself is not changed.
     */
    public final String buildCloudCallExtInfo(Map<String, String> baseExtInfo, String from) {
        Map<String, String> extInfo = new HashMap<>(baseExtInfo);
        extInfo.put("biz_number", baseExtInfo.get("bizNumber"));
        extInfo.put("from", from);
        return MapUtils.toJsonString(extInfo);
    }

    /**
     * Same lookup as getThirdPartyAppConfData but over the current user's own settings in the
     * session, returned under "userCustomData"; missing arguments, no session or no match give
     * null.
     */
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
            // The settings come from session.getSelf(), so data stored for other members is never
            // returned.
            List<ThirdPartyAppUserSetting> thirdPartyAppUserSettings = confSession.getSelf().getThirdPartyAppSettings();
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
        // With the pre-check off, the call starts at once; the caller then hears from the create
        // callback that startCall attaches, not from this method.
        if (!ConfFeatureFlags.isCloudCallPreCheckEnabled()) {
            startCall.invoke(calleeUid);
            return;
        }
        // Without the cloud-call service, only an event is tracked and the call does not start.
        MoziCloudCallService service = ServiceLocator2.getService(MoziCloudCallService.class);
        if (service == null) {
            trackEvent("createCloudCallInternal no service");
            return;
        }
        CloudCallCheckRequestModel request = new CloudCallCheckRequestModel();
        // The business number is read from the JSON string under params "extInfo", preferring
        // biz_number over bizNumber; no extInfo gives "".
        request.bizNumber = getBizNumber(params.get("extInfo"));
        MoziConfUserModel callee = new MoziConfUserModel();
        callee.userId = String.valueOf(calleeUid);
        // The pre-check covers exactly one callee, the given uid written as a string.
        request.calleeList = Collections.singletonList(callee);
        request.extInfo = buildCloudCallExtInfo(params, from);
        service.preCheckCloudCall(request, new RequestCallback<CloudCallCheckResultModel>() {
            @Override
            public void onLoadSuccess(CloudCallCheckResultModel result) {
                TelConfInterfaceImpl.accessTrackEvent(TelConfInterfaceImpl.this, "preCheckCloudCall success");
                String code = String.valueOf(result.code);
                // Result code 0, compared as text, lets the call start; any other code blocks it
                // and goes on to the pop-up handling below.
                if ("0".equals(code)) {
                    startCall.invoke(calleeUid);
                    return;
                }
                String popUpMsg = result.popUpMsg;
                String msg;
                try {
                    // popUpMsg is read as JSON with a "msg" field; text that does not parse is
                    // tracked and leaves msg empty.
                    msg = new JSONObject(popUpMsg).optString("msg");
                } catch (JSONException e) {
                    TelConfInterfaceImpl.accessTrackEvent(TelConfInterfaceImpl.this, "preCheckCloudCall json exception " + e);
                    msg = "";
                }
                // The mobile URL is preferred whenever it is non-empty, else the generic one.
                String url = !TextUtils.isEmpty(result.mobileUrl) ? result.mobileUrl : result.url;
                // alertType is read as bit flags by handleActionFlags with popUpMsg as message:
                // bit 1 shows an error with the raw popUpMsg, bit 2 opens the URL. For alertType 3
                // both happen; for 0 neither.
                TelConfInterfaceImpl.accessReportConfStat(TelConfInterfaceImpl.this, code, NumberParser.parseInt(result.alertType), url, popUpMsg);
                // The caller still gets the blocking code with the parsed msg, after any dialog or
                // page has been triggered.
                callback.onException(code, msg);
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable e) {
                TelConfInterfaceImpl.accessTrackEvent(TelConfInterfaceImpl.this,
                        "preCheckCloudCall failure code=" + code + " reason=" + reason);
                callback.onException(code, reason);
            }
        });
    }

    /**
     * bizType "video_conf" makes a user-type-1 video conference with all given ids, including the
     * current user; any other bizType sets user type 0, drops the current user and ends in
     * gotoVideoConf too.
     */
    @Override
    public void createVideoCall(Context context, List<Long> userIds, Bundle bundle) {
        // A null bundle is replaced so the type keys can always be written; a caller's bundle is
        // changed in place.
        if(bundle == null) {
            bundle = new Bundle();
        }

        String bizType = bundle.getString("bizType");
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

    /**
     * Fetches profiles for userIds without the current user and starts a direct call for one
     * remaining user or a VoIP conference for several.
     */
    @Override
    public void startVoipCall(Context context, List<Long> userIds, Bundle extras) {
        if (context == null || userIds == null || userIds.isEmpty()) {
            return;
        }

        // When ActivityUtils.isContextAvailable says no, the not-logged-in handling runs instead
        // of a call.
        if (!ActivityUtils.isContextAvailable(context)) {
            ConfCallLauncher.handleNotLoggedIn(context);
            return;
        }

        // Excluding self.
        userIds.remove(Long.valueOf(LongStrings.currentUid()));
        // userIds is edited in place, so the caller's list loses the current uid. The cache flag
        // given to the profile fetch is true only when exactly one user remains.
        boolean cache = userIds.size() == 1;
        LongStrings.fetchProfilesFlagged(userIds, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> data) {
                // No profiles means no call and no message.
                if (data == null || data.isEmpty()) {
                    return;
                }

                List<UserIdentityObject> identityList = new ArrayList<>();
                for (UserProfileObject object : data) {
                    if (object == null) {
                        continue;
                    }

                    identityList.add(UserIdentityObject.getUserIdentityObject(object));
                }

                ImLogger.log("tele_conf", TAG, "Goto voip direct.");
                String conversationId = null;
                if (extras != null) {
                    conversationId = extras.getString("conversation_id", null);
                }

                // Two or more users go to gotoVoipConf with the original extras; exactly one goes
                // to a direct call; zero (all profiles null) does nothing.
                int counts = identityList.size();
                if (counts > 1) {
                    gotoVoipConf(context, identityList, extras);
                } else if (counts == 1) {
                    UserIdentityObject uioUser = identityList.get(0);
                    CallParams callParams = new CallParams(uioUser);
                    // Missing extras make both the PSTN and robot flags false, so the direct call
                    // is a plain VoIP call.
                    callParams.toPstn = (extras != null && extras.getBoolean("conf_voip_call_to_pstn"));
                    callParams.toRobot = (extras != null && extras.getBoolean("conf_voip_call_to_robot"));
                    callParams.conversationId = conversationId;

                    ConfCallLauncher.startCall(context, callParams);
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ImLogger.log("tele_conf", TAG, StringUtils.concat("createAVoIPCall get user profile fail", errorCode, errorMessage));
            }

            @Override
            public void onProgress(Object data, int progress) {

            }
        }, cache);
    }

    /**
     * Runs action on the main handler in every case: after the camera toggle finishes, success or
     * failure, when a conference camera is open, and otherwise right away. The open state and
     * camera operation id are saved and cameraTurnedOffByCall set so restoreCameraState can put
     * the camera back.
     */
    @Override
    public void closeCameraThenRun(final Runnable action) {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null && session.isCameraOpen()) {
            DDCallback callback = new DDCallback() {
                @Override
                public void onFail(ConfError error) {
                    MainHandler2.getInstance().post(action);
                }

                @Override
                public void onSuccess(Object result) {
                    MainHandler2.getInstance().post(action);
                }
            };
            // Both outcomes post action, so a failed toggle does not hold it back.
            session.toggleCamera(false, ConfMember.StateCause.Unknown, callback);

            // The saved status marks the camera as open, the state to return to, not the state
            // after the toggle.
            MediaStatusRequest statusRequest = new MediaStatusRequest();
            statusRequest.setCameraOpen(true);
            statusRequest.setOperationId(session.getMediaControl().getCameraOprationId());
            session.saveMediaStatus(statusRequest);
            cameraTurnedOffByCall = true;
        } else {
            MainHandler2.getInstance().post(action);
        }
    }

    /**
     * Reopens the conference camera only when closeCameraThenRun turned it off and it is still
     * off.
     */
    @Override
    public void restoreCameraState() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session == null) {
            return;
        }

        // The flag is cleared before restoring, so a second call does nothing; if the camera is
        // already open the flag stays set.
        if (cameraTurnedOffByCall && !session.isCameraOpen()) {
            cameraTurnedOffByCall = false;
            ConfEngine.getInstance().getCurrentSession().restoreSaveStatus();
        }
    }

    /**
     * Opens a one-to-one video talk with the first user in users; later users are ignored.
     */
    public final void startDirectVideoTalk(Context context, List<UserIdentityObject> users, Bundle extras) {
        if (context == null || users == null || users.isEmpty()) {
            return;
        }

        ImLogger.log("tele_conf", TAG, "Goto video talk direct.");

        Bundle bundle;
        if (extras != null) {
            bundle = extras;
        } else {
            bundle = new Bundle();
        }

        // -1 stands for an unset type, so 1 is written only when the key is absent and an explicit
        // 0 or 2 is kept.
        if (bundle.getInt("conf_video_to_user_type", -1) == -1) {
            bundle.putInt("conf_video_to_user_type", 1);
        }

        bundle.putBoolean("conf_video_auto", true);
        bundle.putBoolean("conf_video_3g_remind_flag", true);
        // openVideoTalk receives only the context and the first user's uid.
        ConfCallLauncher.openVideoTalk(context, users.get(0).uid);
    }

    /**
     * Removes the current user from userIdList in place, fetches the remaining profiles and starts
     * a video conference with them through gotoVideoConf.
     */
    public final void startVideoCallExcludingSelf(Context context, List<Long> userIdList, Bundle bundle) {
        if (context == null || userIdList == null || userIdList.isEmpty()) {
            return;
        }

        if (!ActivityUtils.isContextAvailable(context)) {
            ConfCallLauncher.handleNotLoggedIn(context);
            return;
        }

        userIdList.remove(Long.valueOf(LongStrings.currentUid()));
        // Not a copy: cloneUserIdList is the same list object that just lost the current uid.
        List<Long> cloneUserIdList = userIdList;

        LongStrings.fetchUserProfiles(cloneUserIdList, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> data) {
                if (data == null || data.size() == 0) {
                    return;
                }

                List<UserIdentityObject> list = new ArrayList<>();
                for (UserProfileObject object : data) {
                    if (object == null) {
                        continue;
                    }
                    list.add(UserIdentityObject.getUserIdentityObject(object));
                }

                // The static bridge calls gotoVideoConf with the same bundle, so a type written by
                // createVideoCall survives.
                accessStartConfWithUsers(TelConfInterfaceImpl.this, context, list, bundle);
            }

            @Override
            public void onProgress(Object arg0, int arg1) {
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ImLogger.log("tele_conf", TAG, StringUtils.concat("createAVideoCall get user profile fail", errorCode, errorMessage));
            }
        });
    }

    /**
     * Same as startVideoCallExcludingSelf except the current user stays in the id list, so the
     * conference includes the caller's own profile.
     */
    public final void startVideoCallByIds(Context context, List<Long> userIdList, Bundle bundle) {
        if (context == null || userIdList == null || userIdList.isEmpty()) {
            return;
        }

        if (!ActivityUtils.isContextAvailable(context)) {
            ConfCallLauncher.handleNotLoggedIn(context);
            return;
        }

        // The same list object, not a copy; it is passed to the fetch unchanged.
        List<Long> cloneUserIdList = userIdList;
        LongStrings.fetchUserProfiles(cloneUserIdList, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> data) {
                if (data == null || data.size() == 0) {
                    return;
                }

                List<UserIdentityObject> list = new ArrayList<>();
                for (UserProfileObject object : data) {
                    if (object == null) {
                        continue;
                    }
                    list.add(UserIdentityObject.getUserIdentityObject(object));
                }

                gotoVideoConf(context, list, bundle);
            }

            @Override
            public void onProgress(Object arg0, int arg1) {
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ImLogger.log("tele_conf", TAG, StringUtils.concat("createAVideoCall get user profile fail", errorCode, errorMessage));
            }
        });
    }

    /**
     * Null or non-positive userId, or missing number info, does nothing; the context is passed
     * through unchecked.
     */
    @Override
    public void startBizNumberCall(Context context, Long userId, TelBizNumInfo numInfo) {
        if (userId == null || userId <= 0 || numInfo == null) {
            return;
        }

        ConfCallLauncher.launchBizCall(context, userId, numInfo, null);
    }

    /**
     * Attaches the web view to the current session's minutes bridge and AI-agent bridge, each only
     * when found; detachMinutesWebView undoes both in the same order.
     */
    @Override
    public void attachMinutesWebView(Activity activity, WebViewWrapper webView, String url) {
        ConfMinutesWebBridge bridge = ConfMinutesWebBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (bridge != null) {
            bridge.attach(activity, webView, url);
        }
        // The session is looked up again for the second bridge rather than reused from the line
        // above.
        ConfAiAgentBridge sessionBridge = ConfAiAgentBridge.findBridge(ConfEngine.getInstance().getCurrentSession());
        if (sessionBridge != null) {
            sessionBridge.onWebViewCreate(activity, webView, url);
        }
    }

    /**
     * Same as startBizNumberCall but keyed by a business number string; empty numbers, a null
     * context or missing info do nothing.
     */
    @Override
    public void startBizNumberCallById(Context context, String bizNumber, TelBizNumInfo numInfo) {
        if (context == null || TextUtils.isEmpty(bizNumber) || numInfo == null) {
            return;
        }

        ConfCallLauncher.launchBizCallById(context, bizNumber, numInfo, null);
    }

    /**
     * Mirror of attachMinutesWebView: each bridge found for the current session is told the
     * activity's web view is gone.
     */
    @Override
    public void detachMinutesWebView(Activity activity) {
        ConfMinutesWebBridge bridge = ConfMinutesWebBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (bridge != null) {
            bridge.detach(activity);
        }
        ConfAiAgentBridge sessionBridge = ConfAiAgentBridge.findBridge(ConfEngine.getInstance().getCurrentSession());
        if (sessionBridge != null) {
            sessionBridge.onWebViewDestroy(activity);
        }
    }

    // Reads "biz_number" from the JSON, falling back to "bizNumber".
    public final String getBizNumber(String json) {
        // Empty or null JSON gives "" without parsing.
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(json);
            // optString gives "" for a missing key, so an absent biz_number falls through to
            // bizNumber. Example: {"bizNumber":"8"} returns "8", and
            // {"biz_number":"5","bizNumber":"8"} returns "5".
            String bizNumber = object.optString("biz_number");
            if (!TextUtils.isEmpty(bizNumber)) {
                return bizNumber;
            }
            return object.optString("bizNumber");
        } catch (JSONException e) {
            trackEvent("getBizNumber exception " + e.getMessage());
            return "";
        }
    }

    /**
     * A conversation counts as VoIP when its biz type equals the configured voipBizType.
     */
    @Override
    public boolean isVoipConversation(Conversation conversation) {
        return ConversationChecks.getBizType(conversation) == TeleConfConfigCenter.voipBizType;
    }

    /**
     * Treats bizNumber as a conversation id and compares its biz type with voipBizType; an empty
     * string gives false.
     */
    @Deprecated
    @Override
    public boolean isBizNumberValid(String bizNumber) {
        if (TextUtils.isEmpty(bizNumber)) {
            return false;
        }
        return ConversationChecks.getBizTypeByCid(bizNumber) == TeleConfConfigCenter.voipBizType;
    }

    /**
     * Removes both the result callback and the request params registered under convId, keeping the
     * two per-conversation stores in step.
     */
    @Override
    public void clearCallbackAndParams(long convId, boolean isOpenVideo) {
        TeleConfResultCallback.getInstance().removeCallback(convId);
        TeleConfRequestParams.getInstance().removeParams(convId);
    }

    /**
     * Only single chats with non-empty content qualify; anything else is logged and dropped.
     */
    @Override
    public void createBizCallFromConv(Activity activity, Conversation conversation, String content, int type) {
        if (activity != null && conversation != null && !TextUtils.isEmpty(content) && conversation.isSingleChat()) {
            // The peer becomes the callee, the message content is passed to createBizCall as its
            // corpId and type as its userType.
            long calleeUid = ConversationUtils.getPeerUid(conversation);
            createBizCall(activity, content, calleeUid, type);
        } else {
            ImLogger.log("tele_conf", TAG, "Invalid param for create biz-call from conv");
        }
    }

    /**
     * Refreshes conference config for a changed user profile: picks a timeout, forces a config
     * refresh, updates phone numbers and resets sounds.
     */
    @Override
    public void refreshConfConfig(UserProfileExtensionObject extension) {
        // The flag chooses between a fixed 60000 passed to setTimeoutMillis and the config
        // center's reset value, and this happens before refreshConfig runs.
        if (ConfFeatureFlags.isDefaultAllowed1()) {
            TeleConfConfigCenter.getInstance().setTimeoutMillis(60000L);
        } else {
            TeleConfConfigCenter.getInstance().resetTimeout();
        }
        TeleConfConfigCenter.getInstance().refreshConfig(true, null);
        // Phone numbers update only when a profile extension is given.
        if (extension != null) {
            TeleConfPhoneHelper.getInstance().updatePhoneNumbers(extension);
        }

        // The sound manager is reset after the refresh, so ringtone lookups such as
        // getRingtoneSettings start from fresh state.
        SoundManager.INSTANCE.reset();
    }

    /**
     * Builds up to two items, type 0 for the VoIP ringtone and type 1 for the meeting ringtone,
     * each only when the sound manager has one; the callback always gets the list, possibly empty.
     */
    public final void getRingtoneSettings(RingtoneSettingsRequest request, Callback<List<RingtoneItem>> callback) {
        List<RingtoneItem> list = new LinkedList<>();
        SoundManager soundManager = SoundManager.INSTANCE;
        MoziSoundModel voipSound = soundManager.getRingtone(true);
        if (voipSound != null) {
            RingtoneItem item = new RingtoneItem();
            item.type = 0;
            item.title = ResourceUtils.getString(ConfStrings.dt_conf_ringtone_voip);
            item.detail = ResourceUtils.getString(ConfStrings.dt_conf_ringtone_voip_detail);
            // A default sound shows the localized "default" label instead of the sound's own name.
            if (soundManager.isDefaultSound(voipSound)) {
                item.value = ResourceUtils.getString(BaseStrings.dt_conf_ringtone_default);
            } else {
                item.value = voipSound.soundName;
            }
            list.add(item);
        }
        MoziSoundModel meetingSound = soundManager.getRingtone(false);
        if (meetingSound != null) {
            RingtoneItem item = new RingtoneItem();
            item.type = 1;
            item.title = ResourceUtils.getString(ConfStrings.dt_conf_ringtone_meeting);
            item.detail = ResourceUtils.getString(ConfStrings.dt_conf_ringtone_meeting_detail);
            if (soundManager.isDefaultSound(meetingSound)) {
                item.value = ResourceUtils.getString(BaseStrings.dt_conf_ringtone_default);
            } else {
                item.value = meetingSound.soundName;
            }
            list.add(item);
        }
        // openRingtoneSettings later maps type 0 to the talk page flag, so item order and types
        // must stay as built here.
        CallbackUtils.onSuccess(callback, list);
    }

    /**
     * Starts a video conference with all given ids, tagged either by bizType "2" or by user type
     * 2.
     */
    @Override
    public void startVideoCallWithBizType(Context activity, List<Long> modelList, Bundle bundle) {
        // bizType "2", matched ignoring case, keeps the bundle and rewrites bizType as "2"; any
        // other or missing bundle gets conf_video_to_user_type 2 instead.
        if (bundle != null && String.valueOf(2).equalsIgnoreCase(bundle.getString("bizType"))) {
            bundle.putString("bizType", String.valueOf(2));
            startVideoCallByIds(activity, modelList, bundle);
        } else {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("conf_video_to_user_type", 2);
            startVideoCallByIds(activity, modelList, bundle);
        }
    }

    /**
     * Pauses the current recording by calling stopRecord on it; uuid is only logged, not matched
     * against the session.
     */
    @Override
    public void pauseFlashMinutes(final String uuid, final ApiEventListener<Object> callback) {
        FlashRecordSession flashRecordSession = (FlashRecordSession) FlashMinutesManager.getInstance().getCurrentSession();
        if (flashRecordSession == null) {
            callback.onException(String.valueOf(16301), "no flash minutes");
            return;
        }
        // Only a Running session can pause; no session or any other state fails with 16301.
        if (flashRecordSession.getRecordState() != FlashRecordState.Running) {
            callback.onException(String.valueOf(16301), "flash minutes is not recording");
            return;
        }

        trackEvent("pauseFlashMinutes, uuid: " + uuid);

        // Success is reported right after stopRecord is called, not when the pause has taken
        // effect.
        flashRecordSession.stopRecord(null);
        callback.onDataReceived(null);
    }

    // Flag 1 shows an error, flag 2 opens the given url in a web view.
    public final void handleActionFlags(String source, int flags, String url, String message) {
        // With 0 no bit can match, so returning early only skips both checks.
        if (flags == 0) {
            return;
        }
        if (hasFlag(flags, 1)) {
            // The error is shown on the top activity with fixed code "10000" and message as its
            // reason.
            ConfErrorHandler.showError(ActivityTracker.getTopActivity(), ConfError.create("10000", message), null, null);
        }
        // The web page opens only when bit 2 is set and url is non-empty; with flags 3 both the
        // error and the page appear.
        if (hasFlag(flags, 2) && !TextUtils.isEmpty(url)) {
            Activity activity = ActivityTracker.getTopActivity();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle);
        }
    }

    /**
     * Pulls config and settings, fetches number info unless the optimization flag is on, loads
     * local config on a worker thread, then initializes the VoIP, phone and incoming-call helpers.
     */
    @Override
    public void initConfModule() {
        ImLogger.info("tele_conf", TAG, "pullConfConfig");
        TeleConfConfigCenter.getInstance().updateConfig();
        TeleConfConfigCenter.getInstance().updateSettings();
        // With the number-info flag on, the number-info request is not sent here; only a log line
        // records that.
        if (ConfFeatureFlags.isNumberInfoOptEnabled()) {
            ImLogger.info("tele_conf", TAG, "opt getNumberInfo rpc");
        } else {
            TeleConfConfigCenter.getInstance().getNumberInfo(true, null);
        }
        TelPhoneContactInterface.getInstance().onApplicationCreate();
        // Local config loads on its own thread; any exception there is logged and swallowed, and
        // the helper setup below does not wait for it.
        ActivityUtils.createThread(TAG).start(new Runnable() {
            @Override
            public void run() {
                try {
                    TeleConfConfigCenter.getInstance().loadLocalConfig();
                } catch (Exception e) {
                    LogWriter.error(TAG, e);
                }
            }
        });

        TeleConfVoipHelper.getInstance().init();
        // Phone listeners are registered before init; releaseConfModule unregisters them before
        // release, the reverse order.
        TeleConfPhoneHelper.getInstance().registerListeners();
        TeleConfPhoneHelper.getInstance().init();

        // The incoming-call manager is initialized last, after the VoIP and phone helpers.
        IncomingConfManager.getInstance().init();
    }

    /**
     * Resolves a conversation from jsonArgs and starts a video call in it; the callback is wrapped
     * by the event butler together with the activity, and failures or a null conversation do
     * nothing.
     */
    @Override
    public void startConfByConversation(final Activity activity, String jsonArgs) {
        ConfPageRouter.fetchConversation(((EventButler) Doraemon
                .getArtifact("EVENTBUTLER"))
                .newCallback(new Callback<Conversation>() {
                    @Override
                    public void onProgress(Conversation conversation, int progress) {

                    }

                    @Override
                    public void onSuccess(Conversation conversation) {
                        if (conversation != null) {
                            startVideoCall(activity, conversation);
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {

                    }
                }, Callback.class, activity), jsonArgs);
    }

    /**
     * Starts a cloud call from a JSON parameter string. The callee uid comes from calleeNumber
     * through the extension-number lookup, or else from appExtInfo's calleeUid; either way
     * createCloudCallInternal may pre-check before the wrapper opens the create-conference page.
     */
    @Override
    public void startCloudCall(final Activity activity, final String source, String jsonParam, final Callback<String> callback) {
        // Empty JSON fails with 408 "Invalid params" before any parsing.
        if (TextUtils.isEmpty(jsonParam)) {
            callback.onException("408", "Invalid params");
            return;
        }

        // All later steps read and write this one mutable map, including the wrapper function
        // below.
        Map<String, String> paramMap = MapUtils.toMap(jsonParam);
        String appExtInfo = paramMap.get("appExtInfo");
        String corpId = paramMap.get("corpId");
        String calleeNumber = paramMap.get("calleeNumber");
        // Parsed once, for the extension-number lookup only.
        final long corpIdLong = LongStrings.parse(corpId);
        // With attribute info enabled, the JSON under attribute_info is merged into paramMap and
        // the key dropped, so its fields reach extInfo as top-level entries and overwrite
        // same-named ones.
        if (ConfFeatureFlags.isAttributeInfoEnabled() && paramMap.containsKey("attribute_info")) {
            paramMap.putAll(MapUtils.toMap(paramMap.get("attribute_info")));
            paramMap.remove("attribute_info");
        }
        // Built once and run only if the call is allowed; it receives the callee uid, reads
        // everything else from paramMap and always returns true.
        final Function1 callbackWrapperFunction = new Function1<Long, Boolean>() {
            @Override
            public Boolean invoke(Long calleeUid) {
                // The copy is taken before "from" is added below, so the non-flag extInfo carries
                // biz_number but not from.
                Map<String, String> bizParamsMap = new HashMap<>(paramMap);
                bizParamsMap.put("biz_number", paramMap.get("bizNumber"));
                // paramMap itself gains "from", which buildCloudCallExtInfo then writes again on
                // the flag path.
                paramMap.put("from", source);
                // Without an activity, the application context starts the page.
                ContextWrapper curContext = (activity == null) ? AppContextHolder.getInstance().getContext() : activity;
                CreateConfIntent intent = new CreateConfIntent();
                intent.confType = ConfType.VideoConf.name();
                intent.bizType = "cloud_call";
                // With the ext-info flag, extInfo is buildCloudCallExtInfo(paramMap, source);
                // otherwise the JSON of bizParamsMap.
                intent.extInfo = ConfFeatureFlags.isCloudCallExtInfoEnabled() ? accessGetParamValue(TelConfInterfaceImpl.this, paramMap, source) : MapUtils.toJsonString(bizParamsMap);
                // The created call has exactly one callee, the resolved uid.
                intent.calleeList = Collections.singletonList(calleeUid);
                intent.startSource = source;

                intent.createCallback = new IApiEventListener.Adapter() {
                    @Override
                    public void onDataReceived(IpcResult ipcResult) {
                        // A non-null result is reported as {"code":"200","sessionId":<value>}, the
                        // value cast to String; the caller's callback only fires from here once
                        // the page creates the conference.
                        if (ipcResult != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("code", "200");
                            map.put("sessionId", (String) ipcResult.getValue());
                            ImLogger.info("tele_conf", TAG, "createCloudCall, success: " + ipcResult.getValue());
                            callback.onSuccess(MapUtils.toJsonString(map));
                        } else {
                            // A null result is passed on as a null success rather than a failure.
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {
                        ImLogger.info("tele_conf", TAG, "createCloudCall, failed: " + code);
                        // Creation failures forward the original code and reason.
                        callback.onException(code, reason);
                    }

                    @Override
                    public void onProgress(IpcResult ipcResult, int progress) {

                    }
                };
                ConfCreateNavigator.getInstance().navToCreateConf(curContext, intent);
                return true;
            }
        };

        // calleeNumber wins over appExtInfo when both are present.
        if (!TextUtils.isEmpty(calleeNumber)) {
            ConfObserverHub.getInstance().getExtensionCallNum(corpIdLong, calleeNumber, new ConfObserverCenter.OperConfObserver<ExtensionNumModel>() {
                @Override
                public void onOperSuccess(ExtensionNumModel extensionNumModel) {
                    // A null model or an extension uid of 0 fails with 408.
                    if (extensionNumModel != null && extensionNumModel.uid != 0) {
                        ImLogger.info("tele_conf", TAG, "createCloudCall, getExtensionCallNum success");
                        accessRequestIfAllowed(TelConfInterfaceImpl.this, callbackWrapperFunction, extensionNumModel.uid, paramMap, source, callback);
                    } else {
                        callback.onException("408", "No invalid uid");
                        ImLogger.info("tele_conf", TAG, "createCloudCall, getExtensionCallNum empty");
                    }
                }

                @Override
                public void onOperFailed(String code, String reason, Throwable throwable) {
                    ImLogger.info("tele_conf", TAG, "createCloudCall, getExtensionCallNum failed: " + code + " " + reason);
                    callback.onException(code, reason);
                }
            });
        } else {
            // appExtInfo is a JSON string whose calleeUid field gives the callee.
            if (!TextUtils.isEmpty(appExtInfo)) {
                Map<String, String> map = MapUtils.toMap(appExtInfo);
                long calleeUid = NumberParser.parseLong(map.get("calleeUid"));
                // Only a non-zero calleeUid continues; the method returns here so the 408 below is
                // not sent as well.
                if (calleeUid != 0) {
                    createCloudCallInternal(callbackWrapperFunction, calleeUid, paramMap, source, callback);
                    return;
                }
            }
            // Reached when neither calleeNumber nor a usable calleeUid is present.
            ImLogger.info("tele_conf", TAG, "createCloudCall failed, no invalid params");
            callback.onException("408", "No invalid params");
        }
    }

    /**
     * Shows a loading dialog on base activities, then starts a system call to uid. With network,
     * the callee's profile is fetched first; without it an identity holding only the uid is used.
     * Each outcome path shown here dismisses the dialog again.
     */
    @Override
    public void createSystemCall(Activity activity, long uid) {
        if (activity == null || uid <= 0) {
            return;
        }

        // Only DingtalkBaseActivity hosts have the loading dialog; other activities get none shown
        // or dismissed.
        if (activity instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) activity).showLoadingDialog(ConfResIds.conf_txt_call_checking_permission_tip);
        }

        // The network check decides between a profile-based identity and a bare one.
        if (ActivityUtils.isNetworkAvailable(null)) {
            LongStrings.fetchUserProfile(uid, new ApiEventListener<UserProfileObject>() {

                @Override
                public void onDataReceived(UserProfileObject userProfileObject) {
                    if (userProfileObject == null) {
                        if (activity instanceof DingtalkBaseActivity) {
                            ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                        }
                        return;
                    }

                    ImLogger.info("tele_conf", TAG, "Goto systemCall direct.");
                    UserIdentityObject userIdentityObject = UserIdentityObject.getUserIdentityObject(userProfileObject);
                    TeleConfLauncher.startSystemCall(
                            activity,
                            userIdentityObject,
                            new ConfObserverCenter.OperConfObserver<Boolean>() {

                                @Override
                                public void onOperSuccess(Boolean aBoolean) {
                                    ImLogger.info("tele_conf", TAG, "Create systemCall success.");
                                    if (activity instanceof DingtalkBaseActivity) {
                                        ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                                    }
                                }

                                @Override
                                public void onOperFailed(String code, String reason, Throwable throwable) {
                                    ImLogger.info("tele_conf", TAG, "Create systemCall fail.");
                                    if (activity instanceof DingtalkBaseActivity) {
                                        ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                                    }
                                }
                            }
                    );
                }

                @Override
                public void onException(String code, String reason) {
                    ImLogger.info("tele_conf", TAG, StringUtils.concat("createSystemCall ", code, reason));
                    if (activity instanceof DingtalkBaseActivity) {
                        ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                    }
                }

                @Override
                public void onProgress(Object data, int progress) {

                }
            });
        } else {
            ImLogger.info("tele_conf", TAG, "Goto systemCall direct.");
            // Offline, the identity carries just the uid, with no name or other profile fields.
            UserIdentityObject userIdentityObject = new UserIdentityObject();
            userIdentityObject.uid = uid;
            TeleConfLauncher.startSystemCall(
                    activity,
                    userIdentityObject,
                    new ConfObserverCenter.OperConfObserver<Boolean>() {

                        @Override
                        public void onOperSuccess(Boolean aBoolean) {
                            ImLogger.info("tele_conf", TAG, "Create systemCall success.");
                            if (activity instanceof DingtalkBaseActivity) {
                                ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void onOperFailed(String code, String reason, Throwable throwable) {
                            ImLogger.info("tele_conf", TAG, "Create systemCall fail.");
                            if (activity instanceof DingtalkBaseActivity) {
                                ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Tears down what initConfModule set up: releases the VoIP helper, unregisters phone listeners
     * before releasing the phone helper, then clears request params, result callbacks, config and
     * remaining conference state.
     */
    @Override
    public void releaseConfModule() {
        TeleConfVoipHelper.release();
        TeleConfPhoneHelper.getInstance().unregisterListeners();
        TeleConfPhoneHelper.getInstance().release();
        TeleConfRequestParams.getInstance().clear();
        TeleConfResultCallback.getInstance().clear();
        TeleConfConfigCenter.getInstance().clear();
        ConfCleaner.clean();
    }

    /**
     * Opens the create-conference page with pre-create on, typed "audio_conf" when audioOnly and
     * with no bizType otherwise. Bundle fields become the intent's conversation id, title, callees
     * and JSON extInfo.
     */
    public final void createConfFromBundle(Activity activity, Bundle bundle, boolean audioOnly) {
        ContextWrapper context = activity;
        if (activity == null) {
            context = AppContextHolder.getInstance().getContext();
        }

        CreateConfIntent intent = new CreateConfIntent();
        intent.confType = ConfType.VideoConf.name();
        intent.needPreCreate = true;
        // A null bizType leaves the type to the create page.
        intent.bizType = audioOnly ? "audio_conf" : null;
        if (bundle != null) {
            intent.fromCid = bundle.getString("conversation_id");
            intent.confTitle = bundle.getString("title");
            // "user_id" holds the callee uids as one string that UidListParser turns into the
            // list.
            List<Long> calleeList = UidListParser.parse(bundle.getString("user_id"));
            Map<String, String> bizParamsMap = new HashMap<>();
            // Missing bundle keys still get entries, with null values.
            bizParamsMap.put("save_replay", bundle.getString("save_replay"));
            bizParamsMap.put("subject_code", bundle.getString("subject_code"));
            bizParamsMap.put("subject_name", bundle.getString("subject_name"));
            bizParamsMap.put("ui_template", bundle.getString("ui_template"));
            // Collaborative context entries are merged after the fixed keys, so any of them with
            // the same name replace those values.
            String collaborativeContext = bundle.getString("collaborative_context");
            if (!TextUtils.isEmpty(collaborativeContext)) {
                bizParamsMap.putAll(CollabContextParser.parse(collaborativeContext));
            }
            if (ConfFeatureFlags.isAttributeInfoEnabled()) {
                if (bundle.containsKey("agent_id")) {
                    bizParamsMap.put("agent_id", bundle.getString("agent_id"));
                }
                // attribute_info's JSON entries are merged and overwrite same-named keys, such as
                // subject_name; afterwards any nested attribute_info key is removed.
                if (bundle.containsKey("attribute_info")) {
                    bizParamsMap.putAll(MapUtils.toMap(bundle.getString("attribute_info")));
                    bizParamsMap.remove("attribute_info");
                }
            }
            intent.extInfo = MapUtils.toJsonString(bizParamsMap);
            intent.calleeList = calleeList;
        }
        // With a null bundle the intent carries only the type, pre-create and bizType.
        ConfCreateNavigator.getInstance().navToCreateConf(context, intent);
    }

    /**
     * Resumes the current recording by calling startRecord; uuid is only logged.
     */
    @Override
    public void resumeFlashMinutes(String uuid, ApiEventListener<Object> apiEventListener) {
        FlashRecordSession session = (FlashRecordSession) FlashMinutesManager.getInstance().getCurrentSession();
        if (session == null) {
            apiEventListener.onException(String.valueOf(16301), "no flash minutes");
            return;
        }
        // Only a Paused session can resume; no session or another state fails with 16301, and
        // success is reported right after startRecord is called.
        if (session.getRecordState() != FlashRecordState.Paused) {
            apiEventListener.onException(String.valueOf(16301), "flash minutes is not paused");
            return;
        }
        trackEvent("resumeFlashMinutes, uuid: " + uuid);
        session.startRecord(null);
        apiEventListener.onDataReceived(null);
    }

    /**
     * Opens the contact picker in mode 0 with a count limit and the current user unchecked, and
     * registers one local receiver for its answer. bizType carries the conversation id and
     * activityIdentify tags the reply.
     */
    public final void openMemberPicker(Activity activity, String title, String subTitle, int limit, String bizType, String activityIdentify) {

        // A missing title, identify or bizType, or a negative limit, opens nothing; a limit of 0
        // passes.
        if (TextUtils.isEmpty(title) || limit < 0 || TextUtils.isEmpty(activityIdentify) || TextUtils.isEmpty(bizType)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("choose_mode", 0);
        bundle.putInt("count_limit", limit);
        bundle.putString("activity_identify", activityIdentify);
        bundle.putInt("count_limit_tips", ConfResIds.conference_choose_limit);

        // The current user's profile goes in as the single unchecked user.
        ArrayList<UserIdentityObject> losers = new ArrayList<>();
        losers.add(UserIdentityObject.getUserIdentityObject(LongStrings.getCurrentUserProfile()));
        bundle.putParcelableArrayList("unchecked_users", losers);

        // The picks of this picker (its activityIdentify) are called into a new conference of the
        // chat (bizType holds its id); the receiver of a picker left without an answer is let go.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        if (memberPickReceiver != null) {
            broadcasts.unregisterReceiver(memberPickReceiver);
        }
        memberPickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // All pickers share the broadcast action; replies with another identify are
                // ignored and the receiver stays registered.
                if (!activityIdentify.equals(intent.getStringExtra("activity_identify"))) {
                    return;
                }
                // Unregisters itself on the first matching reply, so each picker is answered once.
                broadcasts.unregisterReceiver(this);
                memberPickReceiver = null;
                // Picked ids go into a mutable list, which startVoipCall and createVideoCall then
                // edit to drop the current user.
                List<Long> userIds = new ArrayList<>();
                for (long uid : intent.getLongArrayExtra("choose_user_ids")) {
                    userIds.add(uid);
                }
                Bundle extras = new Bundle();
                extras.putString("conversation_id", bizType);
                // Tele-conference picks go to startVoipCall; any other identify, such as the one
                // createConfFromConversation uses, goes to createVideoCall as "video_conf".
                if ("ACTIVITY_IDENTIFY_TELE_CONFERENCE".equals(activityIdentify)) {
                    startVoipCall(activity, userIds, extras);
                } else {
                    extras.putString("bizType", "video_conf");
                    createVideoCall(activity, userIds, extras);
                }
            }
        };
        // Registered before the picker opens, so its reply always finds the receiver in place.
        broadcasts.registerReceiver(memberPickReceiver, new IntentFilter("com.workapp.choose.people.from.contact"));
        ConfPageRouter.openContactPicker(activity, bizType, title, subTitle, bundle);
    }

    /** Receives the answer of the picker openMemberPicker opened last. */
    private BroadcastReceiver memberPickReceiver;

    /**
     * Writes the forwarding choice through the lazily created setting object; the callback
     * receives the updated cloud setting.
     */
    @Override
    public void setTeleNotificationSetting(boolean isForward, Callback<CloudSetting> callback) {
        if (teleConfSetting == null) {
            teleConfSetting = new TeleConfSettingImpl();
        }
        teleConfSetting.setTeleNotificationSetting(isForward, callback);
    }

    /**
     * Static dispatcher checked at the top of many methods: when InstrumentAPI.support returns
     * true for the method's key, surgeon$dispatch gets this plus the arguments, and for
     * value-returning methods supplies the result, so the body below is skipped. Anonymous classes
     * carry their own such field.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Routes a scheduled-conference query result to the waiting room, server-error handling, the
     * multi-client check, preview, or the create or join page. The listener gets onException with
     * code "-1," when the flow is taken elsewhere or blocked, and onDataReceived(null) once a page
     * opens; it may be null throughout.
     */
    public final void navToPreJoinConf(Context context, MoziScheduleConfQueryResultModel resultModel,
                                  String logicConfId, String calendarScheduleId, String calendarId,
                                  Map<String, String> openDetailParams, ApiEventListener<Void> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "629203238")) {
            surgeon.surgeon$dispatch("629203238", new Object[]{this, context, resultModel, logicConfId,
                    calendarScheduleId, calendarId, openDetailParams, listener});
            return;
        }
        // A missing or unparsable reason code defaults to 0 before the waiting-code test.
        if (WaitingRoomUtils.isScheduleWaitingCode(NumberParser.parseIntOrDefault(resultModel.systemMsgReasonCode, 0))) {
            // With the password feature off, a waiting code sends the user to the waiting room
            // with the schedule's title, ids and start time; with it on, the flow only logs and
            // continues.
            if (!ConfFeatureFlags.isConfPasswordEnabled()) {
                JoinConfIntent intent = new JoinConfIntent();
                intent.scheduleWaitingType = "schedule_waiting_type_calendar_id_join";
                intent.confTitle = resultModel.title;
                intent.logicConfId = logicConfId;
                intent.calendarScheduleId = calendarScheduleId;
                intent.startTime = NumberParser.parseLong(resultModel.startTime);
                ConfCreateNavigator.getInstance().navToWaitingRoom(context, intent);
                if (listener != null) {
                    // The listener hears onException even though a page opened, with reason
                    // "handle by schedule waiting".
                    listener.onException("-1,", "handle by schedule waiting");
                }
                return;
            }
            DDLog.e(TAG, "navToPreJoinConfInner with schedule waiting");
        } else if (resultModel.moziSystemMsgPushModel != null) {
            DDLog.error(TAG, "navToPreJoinConfInner with server error");
            ServerErrorInfo serverErrorInfo = new ServerErrorInfo();
            serverErrorInfo.type = NumberParser.parseInt(resultModel.moziSystemMsgPushModel.type);
            serverErrorInfo.msg = resultModel.moziSystemMsgPushModel.msg;
            serverErrorInfo.extInfo = resultModel.moziSystemMsgPushModel.extInfo;
            new OnceSystemMessageHandlerImpl().handle(serverErrorInfo, null);
            if (listener != null) {
                listener.onException("-1,", "handle by server error");
            }
            return;
        }
        MoziConfInfoObjectImpl confInfoObject;
        // With the password feature the info object comes from the whole result; otherwise from
        // confInfo, which is also cached along with a cache entry built from the result.
        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            confInfoObject = ConfInfoConverter.fromScheduleResult(resultModel);
        } else {
            confInfoObject = ConfInfoConverter.fromConfInfo(resultModel.confInfo);
            ConfInfoHelper.cacheConfInfo(resultModel.confInfo);
            ConfInfoHelper.storeInfoCache(ConfInfoCache.from(resultModel));
            // When confInfo yields nothing, a minimal object is built from logicConfId, title and
            // the join list's user ids, dropping members whose ids parse to 0 or less.
            if (confInfoObject == null) {
                confInfoObject = new MoziConfInfoObjectImpl();
                confInfoObject.confId = logicConfId;
                confInfoObject.title = resultModel.title;
                if (!CollectionUtils.isEmpty(resultModel.joinList)) {
                    confInfoObject.activeConfMembers = CollectionsKt
                            .mapNotNull(resultModel.joinList, model -> parseUserId(model));
                }
            }
        }
        // Inner-conference access is checked on the ext info; a failure notifies ConfInfoHelper
        // and reports the localized internal-conference error text.
        if (!InnerConfUtils.isInnerConfAccessible(confInfoObject.extInfo)) {
            ConfInfoHelper.onInnerConfCheckFailed();
            if (listener != null) {
                listener.onException("-1,", ResourceUtils.getString(ConfResIds.dt_conf_internal_conf_error_tips));
            }
            return;
        }
        ConfStartParams confStartParams = new ConfStartParams();
        // Without confInfo the waiting-room need comes from the info object; otherwise from the
        // current user's waiting-room flag in confInfo, where only 1 means needed.
        if (resultModel.confInfo == null) {
            confStartParams.needWaitingRoom = confInfoObject.isWaitingRoomEnabled;
        } else {
            confStartParams.needWaitingRoom =
                    WaitingRoomUtils.getWaitingRoomFlag(MemberListUtils.getMyUserId(), resultModel.confInfo) == 1;
        }
        confStartParams.autoJoin = true;
        confStartParams.logicConfId = logicConfId;
        confStartParams.calendarScheduleId = calendarScheduleId;
        confStartParams.linkId = calendarId;
        // Host nick and start extras are added only with the change-nick feature; a missing host
        // leaves hostNick unset.
        if (ConfFeatureFlags.isChangeNickPreConfEnabled()) {
            MoziConfUserModel hostModel = MemberListUtils.getHostModel(resultModel.confInfo);
            if (hostModel != null) {
                confStartParams.hostNick = hostModel.nick;
            }
            confStartParams.extraInfo = ConfFeatureChecker.buildStartExtras(resultModel, true);
        }
        // Open-detail params are kept only with the calendar call-all feature; they decide the
        // preview step below.
        if (ConfFeatureFlags.isCalendarEventCallAllEnabled()) {
            if (openDetailParams != null) {
                confStartParams.previewParams = openDetailParams;
            }
        }

        // When the join list has an entry for the current user, the multi-client check page opens
        // instead of a join, carrying the license map, multi-client support and the same ids.
        MoziConfUserModel myUserModel = MemberListUtils.findMyUserModel(resultModel.joinList, context);
        if (myUserModel != null) {
            JoinConfIntent intent = new JoinConfIntent();
            intent.confId = logicConfId;
            intent.licenseMap = resultModel.confInfo.licenseMap;
            intent.supportMultiClient = MemberListUtils.isSupportMultiClient(resultModel.confInfo, myUserModel);
            intent.needWaitingRoom = confStartParams.needWaitingRoom;
            intent.logicConfId = confStartParams.logicConfId;
            intent.calendarScheduleId = confStartParams.calendarScheduleId;
            intent.linkId = confStartParams.linkId;
            ConfInfoHelper.attachToIntent(intent, confInfoObject);
            TeleConfMultiClientCheckActivity.start(context, intent);
            if (listener != null) {
                listener.onDataReceived(null);
            }
            return;
        }

        // Preview opens only when preview is "false" in the params and, with the password feature
        // on, no password is needed; the listener goes to navToPreview, which answers it.
        if (ConfFeatureFlags.isCalendarEventCallAllEnabled()) {
            if (confStartParams.previewParams != null && Objects
                    .equals(confStartParams.previewParams.get("preview"), "false")
                    && (!ConfFeatureFlags.isConfPasswordEnabled() || !confInfoObject.isNeedPassword())) {
                ConfCreateNavigator.getInstance().navToPreview(context, logicConfId, listener, confStartParams);
                return;
            }
        }

        // With the password feature the create page is used; otherwise join-or-create.
        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            ConfCreateNavigator.getInstance().navToCreate(context, confStartParams, confInfoObject, null);
        } else {
            ConfCreateNavigator.getInstance().navToJoinOrCreate(context, confStartParams, confInfoObject, null);
        }
        // Reported right after navigation starts, not when the user actually joins.
        if (listener != null) {
            listener.onDataReceived(null);
        }
    }

    /**
     * True when either the session manager reports a session or ConfEngine has a current session,
     * so both session sources count.
     */
    @Override
    public boolean isInConference2() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2038797173")) {
            return (Boolean) surgeon.surgeon$dispatch("-2038797173", new Object[]{this});
        }
        return ConfSessionManager.getInstance().getSession() || ConfEngine.getInstance().getCurrentSession() != null;
    }

    /**
     * Logs the choice and stores it as the user's preferred camera state in ConfCapability.
     */
    @Override
    public void setUserPreferCameraEnabled2(boolean enabled) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "577433830")) {
            surgeon.surgeon$dispatch("577433830", new Object[]{this, enabled});
            return;
        }
        ImLogger.info("tele_conf", TAG, "setUserPreferCameraEnabled() called with: enabled = [" + enabled + "]");
        ConfCapability.setUserPreferCameraEnabled(enabled);
    }

    /**
     * 点铃声弹出菜单
     *
     * @param showVideo    是否有视频功能
     * @param showLive     是否有直播功能
     */
    public final void showCallMenu(Activity activity, Conversation conversation, boolean showVideo, boolean showLive) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1132666155")) {
            surgeon.surgeon$dispatch("1132666155", new Object[]{this, activity, conversation, showVideo, showLive});
            return;
        }
        // Null arguments do nothing; conversations that are neither group nor single chats also
        // get no menu.
        if (activity == null || conversation == null) {
            return;
        }
        if (ConversationChecks.isGroupConversation(conversation)) {
            // Opening the group menu sets the config expire time to 120000 before anything else.
            TeleConfConfigCenter.getInstance().setConfigExpireTime(120000L);
            SpmTracker.getInstance().ctrlClicked("chat_calllist_button_click");

            final TeleConfMenuManager dialog = new TeleConfMenuManager(activity);
            List<MenuDialog.MenuWrapper> menus = new ArrayList<>();
            MenuDialog.MenuWrapper conf = dialog.createConfMenu(new ConfMenuClickListener(this, conversation, activity));
            MenuDialog.MenuWrapper instant = dialog.createInstantConfMenu(
                    new InstantConfMenuClickListener(this, conversation, activity), false, true);

            // In JS-API conversations (with the flag on) the conference, instant and
            // tele-conference entries are all left out, so only the live entry can remain.
            boolean showJsApiMenu = ConfFeatureFlags.isAlwaysEnabledTwo()
                && IMInterface.getInstance().isJsApiConversation(conversation, UserEngineInterface.getInstance().getCurrentUid());
            if (!showJsApiMenu) {
                menus.add(conf);
                menus.add(instant);
            }

            // The tele-conference entry needs showVideo, a non-JS-API conversation and the
            // tele-conference flavor enabled.
            if (showVideo && !showJsApiMenu && TeleFlavorConfigUtils.isTeleConfEnabled()) {
                MenuDialog.MenuWrapper video = dialog.createTeleConfMenu(new DialogInterface.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1503649379")) {
                            surgeon.surgeon$dispatch("1503649379", new Object[]{this, dialog, which});
                            return;
                        }
                        // Without network a toast shows and nothing starts.
                        if (NetworkUtils.isNetworkAvailable() == false) {
                            ToastUtils.show(activity, ResourceUtils.getString(ConfResIds.dt_conf_network_not_reachable_alert));
                            return;
                        }
                        // A conflicting running conference stops the entry; hasConflictConf takes
                        // care of any prompt.
                        if (ConfCallLauncher
                                .hasConflictConf(activity, RequestType.REQUEST_CONF_VIDEO, null)) {
                            return;
                        }
                        String title = activity.getResources().getString(ConfResIds.dt_conference_start_btntitle_voipconf);
                        String label = activity.getResources().getString(ConfResIds.conf_txt_conference_launch_text);
                        int trackType = TeleConfConfigCenter.getInstance().getTrackType();
                        // The older UI opens the member picker tagged for tele-conference, which
                        // ends in startVoipCall; UI v2 runs the conversation invite flow instead.
                        if (!ConfFeatureFlags.isPhoneConfUiV2Enabled()) {
                            TelConfInterfaceImpl.accessNavToConfPage(TelConfInterfaceImpl.this, activity, title, label, trackType,
                                    conversation.conversationId(), "ACTIVITY_IDENTIFY_TELE_CONFERENCE");
                        } else {
                            TelConfInterfaceImpl.accessHandleConversationConf(TelConfInterfaceImpl.this, activity, conversation);
                        }
                        UtTracker.click("a21hs.b45805089", "createTeleMeeting");
                        SpmTracker.getInstance().ctrlClicked(null, "chat_calllist_telconf_click", null);
                    }
                });
                menus.add(video);
            }

            // The live entry depends only on showLive, not on the JS-API check.
            if (showLive) {
                MenuDialog.MenuWrapper live = new MenuDialog.MenuWrapper(
                        ConfResIds.icon_live, ConfResIds.dt_common_group_create_live
                );
                live.setOnClickListener(new DialogInterface.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-820378460")) {
                            surgeon.surgeon$dispatch("-820378460", new Object[]{this, dialog, which});
                            return;
                        }
                        SpmTracker.getInstance().ctrlClicked(null, "chat_calllist_grouplive_click", null);
                        UtTracker.click("a21hs.b45805089", "createLive");
                        //如果当前有正在进行的会议或者企业会议，则提示
                        if (ConfCallLauncher
                                .hasConflictConf(activity, RequestType.REQUEST_CONF_VIDEO, null)) {
                            return;
                        }
                        ConfChecker.checkLive(activity, conversation.conversationId());
                    }
                });
                menus.add(live);
            }

            // The title names live as well only when the live entry is offered.
            String title = ResourceUtils.getString(
                    showLive ? ConfResIds.dt_tips_start_conf_or_live : ConfResIds.dt_conference_callcenter_startconference);

            TeleConfMenuManager.MenuSheetConfig builder = new TeleConfMenuManager.MenuSheetConfig();
            builder.title = title;
            builder.menus = menus;
            builder.pageName = "Meeting_ActionSheet";
            builder.spmB = "a21hs.b45805089";
            builder.source = new ConversationSource(conversation.conversationId());
            // The dialog is shown with the chat-message source, built from the same title and
            // menus.
            StartCallDialog qs = new StartCallDialog(activity);
            qs.setTitle(title);
            qs.setMenus(menus);
            qs.show(TelQuickStartSource.MSG_CHAT);


        } else if (conversation.isSingleChat()) {
            SpmTracker.getInstance().ctrlClicked("chat_videocall_dropdowns");
            long uid = ConversationUtils.getPeerUid(conversation);
            // A peer other than the current user gets a two-entry menu, voice then video; calling
            // oneself shows the prompt instead.
            if (uid > 0 && uid != LongStrings.currentUid()) {
                //消息中弹出菜单
                TeleConfMenuManager dialog = new TeleConfMenuManager(activity);
                List<MenuDialog.MenuWrapper> menus = new ArrayList();
                // A fixed-size list; startVoipCall and createVideoCall try to remove the current
                // uid from it, which is not present because the peer differs from the current
                // user.
                final List<Long> array = Arrays.asList(uid);
                // Both entries share this bundle holding only the conversation id, so
                // createVideoCall takes its non-"video_conf" branch.
                final Bundle bundle = new Bundle();
                bundle.putString("conversation_id", conversation.conversationId());
                MenuDialog.MenuWrapper video = dialog.createVoiceCallMenu(new DialogInterface.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1150560997")) {
                            surgeon.surgeon$dispatch("1150560997", new Object[]{this, dialog, which});
                            return;
                        }
                        SpmTracker.getInstance().ctrlClicked("chat_videocall_audio_clicks");
                        UtTracker.click("a21hs.b61652198", "makeVoiceCall");
                        TelConfInterfaceImpl.this.startVoipCall(activity, array, bundle);
                    }
                });
                video.setTrackTag("voip");
                menus.add(video);

                video = dialog.createVideoCallMenu(new DialogInterface.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1173466842")) {
                            surgeon.surgeon$dispatch("-1173466842", new Object[]{this, dialog, which});
                            return;
                        }
                        SpmTracker.getInstance().ctrlClicked("chat_videocall_video_clicks");
                        UtTracker.click("a21hs.b61652198", "makeVideoCall");
                        TelConfInterfaceImpl.this.createVideoCall(activity, array, bundle);
                    }
                });
                video.setTrackTag("video");
                menus.add(video);

                String title = AppContextHolder
                        .getInstance().getContext().getString(ConfResIds.dt_conf_callselect_btn_make_call);
                // Only the cached profile's nick is appended to the title, as title, a space, then
                // nick; without a nick the plain title stays.
                UserProfileObject user = LongStrings.getUserProfile(uid);
                if (user != null) {
                    TextUtils.isEmpty(user.alias);
                    String nick = user.nick;
                    if (TextUtils.isEmpty(nick) == false) {
                        title = StringUtils.concat(title, " ", nick);
                    }
                }

                TeleConfMenuManager.MenuSheetConfig builder = new TeleConfMenuManager.MenuSheetConfig();
                builder.title = title;
                builder.menus = menus;
                builder.pageName = "Call_ActionSheet";
                builder.spmB = "a21hs.b61652198";

                StartCallDialog qs = new StartCallDialog(activity);
                qs.setTitle(title);
                qs.setMenus(menus);
                TelQuickStartSource source = TelQuickStartSource.MSG_CHAT;
                qs.show(source);
                // Binds the quick-start source to the menu manager and menus after the dialog is
                // shown.
                ConfQuickStartManager.getInstance()
                        .bindQuickStart(source, dialog, menus, null);
            } else if (uid == AppContextHolder.getInstance().getAccount().getCurrentUid()) {
                ActivityUtils.showToast(AppContextHolder.getInstance().getContext().getString(ConfResIds.conf_txt_call_myself_prompt));
            }
        }
    }

    /**
     * Fetches minutes detail by minutesUuid and shares the task model tagged with confUuid; a
     * missing model or failed fetch is only logged.
     */
    @Override
    public void shareConfFlashMinutes(Context context, String confUuid, String minutesUuid) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1491359697")) {
            surgeon.surgeon$dispatch("1491359697", new Object[]{this, context, confUuid, minutesUuid});
            return;
        }
        DDLog.e(TAG, "shareConfFlashMinutes , confId:"+ confUuid +", minutesUuid:"+ minutesUuid);
        MinutesDetailRequestV2 request = new MinutesDetailRequestV2();
        request.uuid = minutesUuid;
        ServiceLocator2.get(PortalMinutesI.class)
                .minutesDetailV2(request, new RequestCallback<MinutesTaskDetailModelV2>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onLoadSuccess(MinutesTaskDetailModelV2 minutesTaskModel) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1488140561")) {
                            surgeon.surgeon$dispatch("-1488140561", new Object[]{this, minutesTaskModel});
                            return;
                        }
                        // A null response or one without data ends the share with a log line.
                        PortalTaskModel minutesModel = minutesTaskModel == null ? null :  minutesTaskModel.data;
                        if (minutesModel == null) {
                            DDLog.e(TAG, "shareConfFlashMinutes no minutes model");
                            return;
                        }
                        DDLog.e(TAG, "minutesDetailV2 success");
                        FlashMinutesSharer.share(context, minutesModel, confUuid);
                    }

                    @Override
                    public void onException(@Nullable String errorCode, @Nullable String reason, @Nullable Throwable exception) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "836067327")) {
                            surgeon.surgeon$dispatch("836067327", new Object[]{this, errorCode, reason, exception});
                            return;
                        }
                        DDLog.e(TAG, "minutesDetailV2 failed " + errorCode + ", "
                                + reason);
                    }
                });
    }

    /**
     * Returns ConfEngine's current session, or sends "400" / "no conf" to callback and returns
     * null. Callers therefore only return on null and must not answer callback again.
     */
    public final IConfSession getConfSession(Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1838469759")) {
            return (IConfSession) surgeon.surgeon$dispatch("-1838469759", new Object[]{this, callback});
        }
        final IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session == null) {
            CallbackUtils.onException(callback, "400", "no conf");
            return null;
        }
        return session;
    }


    /**
     * Starts a video conference with the given identities; a null context or empty list does
     * nothing.
     */
    @Override
    public void gotoVideoConf(Context context, List<UserIdentityObject> userIdentityObjectList, Bundle otherBundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "541876021")) {
            surgeon.surgeon$dispatch("541876021", new Object[]{this, context, userIdentityObjectList, otherBundle});
            return;
        }
        if (context != null && userIdentityObjectList != null && !userIdentityObjectList.isEmpty()) {
            ImLogger.info("tele_conf", TAG, "Goto video conf direct.");
            Bundle bundle = otherBundle != null ? otherBundle : new Bundle();
            // -1 marks the type as unset, so 1 is written only then, and the 0 from
            // createVideoCall or 2 from startVideoCallWithBizType survive.
            if (bundle.getInt("conf_video_to_user_type", -1) == -1) {
                bundle.putInt("conf_video_to_user_type", 1);
            }

            // Auto start and the mobile-network reminder are always set true, overwriting any
            // caller values.
            bundle.putBoolean("conf_video_auto", true);
            bundle.putBoolean("conf_video_3g_remind_flag", true);
            ConfCallLauncher
                    .startVideoConf(context, userIdentityObjectList, bundle);
        }
    }

    /**
     * Shares the conference into the conversation; a null conversation or empty id is logged and
     * dropped, and the result shows as a success or failure notice.
     */
    @Override
    public void shareConfToConversation(String confId, Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1595163802")) {
            surgeon.surgeon$dispatch("1595163802", new Object[]{this, confId, conversation});
            return;
        }
        if (conversation == null || TextUtils.isEmpty(conversation.conversationId())) {
            DDLog.error(TAG, StringUtils.concat("shareConfToConversation failed: conv null!"));
            return;
        }
        MoziConfMgr.shareConfToConversation(confId, conversation.conversationId(), new DDCallback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onFail(ConfError error) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "55436327")) {
                    surgeon.surgeon$dispatch("55436327", new Object[]{this, error});
                    return;
                }
                DDLog.error(TAG, StringUtils.concat("shareConfToConversation failed: ", ConfError.describe(error)));
                NotifyManager.getInstance().commonStringNotify(ResourceUtils.getString(ConfResIds.and_share_fail));
            }

            @Override
            public void onSuccess(Object data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "2031696016")) {
                    surgeon.surgeon$dispatch("2031696016", new Object[]{this, data});
                    return;
                }
                NotifyManager.getInstance().commonStringNotify(ResourceUtils.getString(ConfResIds.dt_conf_share_to_chat_tips));
            }
        });
    }

    /**
     * Shows a meeting task on the efficiency island with content as its text; tapping it joins via
     * navToJoinConfByCode with confId as the code.
     */
    public final void showConfHeader(String content, final String confId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-907187565")) {
            surgeon.surgeon$dispatch("-907187565", new Object[]{this, content, confId});
            return;
        }
        EfficiencyIslandTask task = EfficiencyIslandTask.newBuilder()
                .setTitle(ResourceUtils.getString(ConfResIds.dt_conf_join_conf_efficiency_island))
                .setCategory(EfficiencyIslandCategory.MEETING)
                .setSource("meeting").setContent(new SpannableString(content))
                .setClickListener(view -> onUrlClicked(confId, view)).build();
        EfficiencyIslandManager.getInstance().showTask(task);
    }

    /**
     * Starts a VoIP conference with the attendees; a null context or empty list does nothing.
     */
    @Override
    public void gotoVoipConf(Context context, List<UserIdentityObject> attendeeList, final Bundle extInfo) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "416944040")) {
            surgeon.surgeon$dispatch("416944040", new Object[]{this, context, attendeeList, extInfo});
            return;
        }
        if (context == null || attendeeList == null || attendeeList.isEmpty()) {
            return;
        }

        ImLogger.log("tele_conf", TAG, "Goto VoIP conf by uids " + attendeeList.size());
        Bundle params = (extInfo != null) ? extInfo : new Bundle();
        // conf_type 2 is written into extInfo itself when given, changing the caller's bundle.
        params.putInt("conf_type", 2);

        ConfCallLauncher.startVoipConf(context, attendeeList, params);
    }

    /**
     * Starts a conference call with the attendees and the conversation id from extInfo; an empty
     * list is still passed on, only nulls stop it.
     */
    @Override
    public void startCallByUids(Activity activity, List<UserIdentityObject> attendeeList, Bundle extInfo) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1047386987")) {
            surgeon.surgeon$dispatch("1047386987", new Object[]{this, activity, attendeeList, extInfo});
            return;
        }
        if (activity != null && attendeeList != null) {
            ConfCallLauncher.startConfCall(activity, attendeeList,
                    extInfo != null ? extInfo.getString("conversation_id", null) : null);
        }
    }

    /**
     * Fetches cloud-call info by requestId; an empty id fails with 408.
     */
    @Override
    public void getCloudCallInfo(String requestId, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2070667453")) {
            surgeon.surgeon$dispatch("2070667453", new Object[]{this, requestId, callback});
            return;
        }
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
                // A response is returned as JSON; a null one becomes a null success, not a
                // failure.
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

    /**
     * Fetches a cloud-call list for the request described by the JSON; empty JSON fails with 408.
     */
    @Override
    public void getCloudCallList(String translationParamsJson, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-524971362")) {
            surgeon.surgeon$dispatch("-524971362", new Object[]{this, translationParamsJson, callback});
            return;
        }
        if (TextUtils.isEmpty(translationParamsJson)) {
            callback.onException("408", "Invalid params");
            return;
        }
        // The JSON is turned into the request model with JsonUtils before the service call.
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

    /**
     * Uses the first conference conversation in the batch: with an active conference and header
     * data the header shows; without an active conference the generic meeting entry shows instead.
     */
    public final void updateConfHeader(List<? extends Conversation> conversations) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1698076729")) {
            surgeon.surgeon$dispatch("1698076729", new Object[]{this, conversations});
            return;
        }
        boolean show = false;
        TeleConfHeaderObject confHeader = null;
        // Goes through TelConfInterface.getInstance() rather than this, so the registered instance
        // answers the checks.
        TelConfInterface telInterface = TelConfInterface.getInstance();
        if (!CollectionUtils.isEmpty(conversations) && telInterface != null) {
            for (Conversation conversation : conversations) {
                // The loop stops at the first conference conversation, so later ones in the same
                // batch are ignored.
                if (telInterface.isConfConversation(conversation)) {
                    show = telInterface.hasActiveConf(conversation);
                    confHeader = telInterface.getConfHeader(conversation);
                    break;
                }
            }
        }

        // No conference conversation at all leaves show false, which also shows the entry.
        if (show) {
            ImLogger.log("tele", "SessionPresenter", "show TeleConfHeader");
            // An active conference with no header data shows neither the header nor the entry.
            if (confHeader != null) {
                this.showConfHeader(confHeader.mConfTitle, confHeader.mConfId);
            }
        } else {
            ImLogger.log("tele", "SessionPresenter", "hide TeleConfHeader");
            showMeetingEntry();
        }
    }

    /**
     * Writes a JSON description of the link into the current session's local extension under
     * collaborative_open_link; without a session nothing is stored.
     */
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

            // org.json's put with a null value removes the key, so options lacking an entry leave
            // it out of the JSON.
            if (options != null) {
                jsonObject.put("title", options.get("title"));
                jsonObject.put("spaceId", options.get("spaceId"));
                jsonObject.put("dentryId", options.get("dentryId"));
                jsonObject.put("docExt", options.get("docExt"));
            }

            IConfSession session = ConfEngine.getInstance().getCurrentSession();
            if (null != session) {
                // Each write carries the current time, so opening the same link twice stores two
                // different strings.
                jsonObject.put("timestamp", System.currentTimeMillis());
                session.getLocalExtension().put("collaborative_open_link", jsonObject.toString());
            }

        } catch (JSONException j) {
            DDLog.error(TAG, j.getMessage());
        }
    }

    /**
     * Stores the presenter and following state as JSON under collaborative_doc_room_status_update
     * in the session's local extension; without a session nothing is written.
     */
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
                session.getLocalExtension().put("collaborative_doc_room_status_update", jsonObject.toString());
            }

        } catch (JSONException j) {
            // status update is best effort
        }
    }

    /**
     * Returns the task uuid of the running flash-minutes session, or null when none exists.
     */
    @Override
    public String getFlashMinutesSessionId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1167020416")) {
            return (String) surgeon.surgeon$dispatch("-1167020416", new Object[]{this});
        }
        if (FlashMinutesManager.getInstance().getCurrentSession() != null) {
            return FlashMinutesManager.getInstance().getCurrentSession().getTaskUuid();
        }
        return null;
    }

    /**
     * Starts a recording with no result callback; unlike startFlashMinutes it does not check for a
     * running session or a busy device.
     */
    @Override
    public void startFlashRecord(Map<String, String> params, Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1594723473")) {
            surgeon.surgeon$dispatch("1594723473", new Object[]{this, params, context});
            return;
        }
        trackEvent("startFlashRecord, params: " + params);
        FlashMinutesManager.getInstance().startRecord(params, context);
    }

    /**
     * Ends the current recording with end type "normal" and reports success right away; no session
     * fails with 16301, and recordId is only logged.
     */
    @Override
    public void finishFlashMinutes(String recordId, ApiEventListener<Object> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1436025179")) {
            surgeon.surgeon$dispatch("1436025179", new Object[]{this, recordId, listener});
            return;
        }
        FlashRecordSession flashRecordSession = (FlashRecordSession) FlashMinutesManager.getInstance().getCurrentSession();
        if (flashRecordSession == null) {
            listener.onException(String.valueOf(16301), "no flash minutes");
            return;
        }
        trackEvent("finishFlashMinutes, uuid: " + recordId);
        flashRecordSession.endFlashMinutes("normal");
        listener.onDataReceived(null);
    }

    /**
     * Toggles the conference camera through AudioManagerHelper using the session, the top activity
     * and its fragment manager.
     */
    @Override
    public void confToggleCamera(final boolean enabled, final Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1382457317")) {
            surgeon.surgeon$dispatch("1382457317", new Object[]{this, enabled, callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.error(TAG, "[confToggleCamera] failed: no session");
            return;
        }

        // A top activity that is not a FragmentActivity fails with 401 "no activity".
        Activity activity = ActivityTracker.getTopActivity();
        FragmentActivity fragmentActivity = null;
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

    /**
     * Compares the capture service's beautify state with enabled and toggles only on a difference;
     * the callback succeeds in both cases.
     */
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

        // Equal states skip the toggle, so repeating a request changes nothing.
        boolean curEnabled = captureService.isBeatifyEnabled();
        if (curEnabled == enabled) {
            DDLog.info(TAG, "[confToggleBeautify] same");
            CallbackUtils.onSuccess(callback, null);
        } else {
            AudioManagerHelper.toggleBeautify(session, true);
            CallbackUtils.onSuccess(callback, null);
        }

        // Turning on also opens the beautify page when the top activity offers it, even when
        // beautify was already on.
        if (enabled) {
            Activity activity = ActivityTracker.getTopActivity();
            if (activity instanceof BeautifyViewContext) {
                DDLog.info(TAG, "[confToggleBeautify] show beautify page");
                ((BeautifyViewContext) activity).showBeautifyPage(true, VideoEffectType.Beautify,
                        null);
            }
        }
    }

    /**
     * Host-only switch of the annotation limit; non-hosts get 401 with an empty reason.
     */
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

        // Same host test as the other host-only toggles here.
        if (!session.getSelf().isHost(true)) {
            DDLog.error(TAG, "[confToggleAnnotateLimit] failed: only host");
            CallbackUtils.onException(callback,
                    String.valueOf(401), "");
            return;
        }

        DDLog.error(TAG, "[confToggleAnnotateLimit] failed: only host");
        AudioManagerHelper.toggleAnnotateLimit(session, enabled, wrapCallback(callback));
    }

    /**
     * Invites the callees listed in model into the current conference.
     */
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

        if (model == null) {
            DDLog.error(TAG, "[confInvite] failed: request null");
            CallbackUtils.onException(callback, "401", "no request");
            return;
        }

        // Callees are string ids; a null model gives 401 and an empty list 402.
        List<String> calleeIdList = model.calleeList;
        if (calleeIdList == null || calleeIdList.isEmpty()) {
            DDLog.error(TAG, "[confInvite] failed: callee empty");
            CallbackUtils.onException(callback, "402", "no callee");
            return;
        }

        DDLog.info(TAG, "[confInvite]");
        ConfInviteHelper.invite(session, new InviteRequest(model.calleeList), wrapCallback(callback));
    }

    /**
     * Reads the session's network statistics and reports bitrate, packet loss, level, rtt and
     * jitter.
     */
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
        // Level 1 or below maps to Poor, anything higher to Good: 1 is Poor, 2 is Good.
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

    /**
     * Returns the localized ongoing tag when the flag is on, the status extension is "1" and the
     * expiry is 0 or still ahead; otherwise null.
     */
    @Override
    public String getConfOngoingTag(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1283240386")) {
            return (String) surgeon.surgeon$dispatch("-1283240386", new Object[]{this, conversation});
        }
        if (null != conversation && ConfFeatureFlags.isConfOngoingTagEnabled() && "1".equals(conversation.extension("lippiVideoConfMgrConfStatus"))) {
            // The expiry is in seconds and compared in milliseconds: 100 becomes 100000. A missing
            // value parses to 0, which counts as no end time.
            long conf_expires_in = NumberParser.parseLong(conversation.extension("lippiVideoConfMgrConfExpire_s"), 0L);
            // an expiry of 0 means the conference has no end time
            if (0L == conf_expires_in || conf_expires_in * 1000L > ActivityUtils.getCurrentTimeMillis()) {
                return AppContextHolder.getInstance().getApplication().getString(ConfResIds.dt_conf_ongoing_tag);
            }
        }

        return null;
    }

    /**
     * Audio-only variant of createConfFromBundle; navToCreateMoziVideoConf is the same with
     * audioOnly false.
     */
    @Override
    public void navToCreateMoziAudioConf(final Activity activity, final Bundle params) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1608944132")) {
            surgeon.surgeon$dispatch("1608944132", new Object[]{this, activity, params});
            return;
        }
        DDLog.debug(TAG, "navToCreateMoziAudioConf");
        createConfFromBundle(activity, params, true);
    }

    /**
     * Video variant: bizType stays null so the create page picks the type.
     */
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


    /**
     * Opens create-conference without pre-create, as "video_conf" with ui_template "education",
     * copying callees, source and media fields from params; null params are only logged.
     */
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
        ContextWrapper context = activity != null ? activity : AppContextHolder.getInstance().getApplication();
        CreateConfIntent intent = new CreateConfIntent();
        intent.confType = ConfType.VideoConf.name();
        intent.needPreCreate = false;
        intent.bizType = "video_conf";
        intent.fromCid = params.fromCid;
        intent.extInfo = MapUtils.putString("ui_template", "education");
        intent.calleeList = params.calleeList;
        intent.startSource = params.startSource;
        intent.mediaId = params.mediaId;
        intent.mediaFileType = params.mediaFileType;
        ConfCreateNavigator.getInstance().navToCreateConf(context, intent);
    }

    /**
     * Opens create-conference with pre-create on, copying type, chat, title, template, callees,
     * room, callback and source from params; null params do nothing.
     */
    @Override
    public void navToCreateMoziConf(Activity activity, MoziConfCreateParams params) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1789877242")) {
            surgeon.surgeon$dispatch("-1789877242", new Object[]{this, activity, params});
            return;
        }
        if (params == null) {
            return;
        }
        DDLog.debug(TAG, "navToCreateMoziConf");
        ContextWrapper context = activity != null ? activity : AppContextHolder.getInstance().getApplication();
        CreateConfIntent intent = new CreateConfIntent();
        intent.confType = ConfType.VideoConf.name();
        intent.needPreCreate = true;
        intent.bizType = params.bizType;
        intent.fromCid = params.fromCid;
        intent.confTitle = params.confTitle;
        intent.extInfo = MapUtils.putString("ui_template", params.uiTemplate);
        intent.calleeList = params.calleeList;
        intent.room = params.room;
        intent.createCallback = params.createCallback;
        intent.startSource = params.startSource;
        ConfCreateNavigator.getInstance().navToCreateConf(context, intent);
    }

    /**
     * Shows the poster only when the audio-talk poster feature is on.
     */
    @Override
    public void showAudioTalkPoster(String posterData) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1038252653")) {
            surgeon.surgeon$dispatch("-1038252653", new Object[]{this, posterData});
            return;
        }
        if (FeatureFlags.isAudioTalkPosterEnabled()) {
            AudioTalkPosterHelper.showPoster(posterData);
        }
    }

    /**
     * Routes one setting to the phone or SIM-card helper; an empty key or value is ignored and
     * unknown keys are only logged.
     */
    @Override
    public void updateTeleConfSetting(String configKey, String configValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1175710770")) {
            surgeon.surgeon$dispatch("1175710770", new Object[]{this, configKey, configValue});
            return;
        }
        if (TextUtils.isEmpty(configKey) || TextUtils.isEmpty(configValue)) {
            return;
        }

        if ("autolift".equals(configKey)) {
            TeleConfPhoneHelper.getInstance().setAutoLift(configValue);
        } else if ("auto_pick".equals(configKey)) {
            TeleConfPhoneHelper.getInstance().setAutoPick(configValue);
        } else if ("local_contact_filter".equals(configKey)) {
            TeleConfPhoneHelper.getInstance().setLocalContactFilter(configValue);
        } else if ("dingcard_personal".equals(configKey)
                || "dingcard_global".equals(configKey)) {
            // Both SIM-card keys go to one helper, which gets the key to tell them apart.
            ImLogger.log("tele_conf", TAG, StringUtils.concat("dingSimCard ", configKey, ":", configValue));
            TeleConfDingSimCardHelper.getInstance().updateDingSimCardSetting(configKey, configValue);
        } else {
            ImLogger.log("tele_conf", TAG, "Invalid config key " + configKey);
        }
    }

    /**
     * Opens flash minutes with from "system_share_upload" first, then hands the shared intent to
     * an uploader.
     */
    @Override
    public void handleSystemShare(Activity activity, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "system_share_upload");
        FlashMinutesInterface.getInstance().navToFlashMinutes(activity, bundle);
        // The flag picks OssUploadManager over FileUploadManager; both receive the same intent.
        if (ConfFeatureFlags.isUploadToOssEnabled()) {
            OssUploadManager.Companion.getInstance().uploadFromSystem(intent);
        } else {
            FileUploadManager.Companion.getInstance().uploadFromSystem(intent);
        }
    }

    /**
     * Returns the flash-minutes home container tagged with from "home".
     */
    @Override
    public BaseTeleEmbeddedFragment createHomeFragment() {
        FlashMinutesHomeContainerFragment fragment = new FlashMinutesHomeContainerFragment();
        Bundle extra = new Bundle();
        extra.putString("from", "home");
        fragment.setArguments(extra);
        return fragment;
    }

    /**
     * Reads "title" and "user_id" from bundle, so bundle must not be null; the id is parsed as a
     * long before the single video talk starts.
     */
    @Override
    public void navToCreateVideoTalk(Activity activity, Bundle bundle) {
        DDLog.debug(TAG, "navToCreateMoziVideoTalk");
        final String title = bundle.getString("title");
        final long staffId = NumberParser.parseLong(bundle.getString("user_id"));
        Context context = activity != null ? activity : AppContextHolder.getInstance().getContext();
        ConfCreateNavigator.getInstance().startSingleVideoTalk(context, staffId, title);
    }

    @Override
    public void startSessionIfValid(boolean toStart, final Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        SessionActionRequest start = new SessionActionRequest();
    }

    /**
     * Opens the recording page only when a session exists and the given uuid is empty or equals
     * its task uuid.
     */
    @Override
    public void navToCurrentMinutes(Context ctx, Map<String, String> ext) {
        FlashRecordSession session = (FlashRecordSession) FlashMinutesManager.getInstance().getCurrentSession();
        if (session != null) {
            String uuid = ext != null ? ext.get("uuid") : null;
            trackEvent("navToCurrentMinutes, session exist!, uuid: " + uuid);
            // A mismatched uuid does nothing beyond the tracked event.
            if (TextUtils.isEmpty(uuid) || TextUtils.equals(uuid, session.getTaskUuid())) {
                FlashRecordActivity.start(ctx);
            }
        } else {
            trackEvent("navToCurrentMinutes, session null!");
        }
    }

    /**
     * Locks or unlocks the current conference; only hosts may, others get 401.
     */
    @Override
    public void toggleConfLock(final boolean lock, final Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        // A requested state equal to the current one succeeds at once without a request.
        if (lock == ConfLockState.isLocked(session)) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        if (lock) {
            // Locking casts the top activity to FragmentActivity for its UI; unlocking needs no
            // activity.
            ConfLockHelper.lock((FragmentActivity) ActivityTracker.getTopActivity(), session, wrapCallback(callback));
        } else {
            ConfLockHelper.unlock(session, wrapCallback(callback));
        }
    }

    /**
     * Host-only switch of the session flag; a matching state succeeds at once.
     */
    @Override
    public void setSessionFlag(boolean toStart, final Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        // Compared against the current flag so no request is sent for a state already set.
        boolean isStarted = ConfInfoHelper.isSessionFlagOn(session);
        if (isStarted == toStart) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        MoziConfMgr.updateSessionFlag(session, toStart, true, wrapCallback(callback));
    }

    /**
     * Starts the module at process start: services, context, bootstrap, VoIP helper, module
     * initializer and foreground service on the calling thread, other helpers on a background
     * task, then push, feature and incoming-service setup and conversation watching.
     */
    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();
        ImLogger.write("tele_conf", TAG, StringUtils.concat("onApplicationCreate ", String.valueOf(android.os.Process.myPid())));
        Context context = AppContextHolder.getInstance().getContext();
        ConfServiceManager.getInstance(context).start();
        ConfContextInitializer.init(context);
        TeleConfBootstrap.init();
        TeleConfVoipHelper.getInstance().init();
        ConfModuleInitializer.getInstance().start();
        AliveForegroundService.init(context);
        // Phone, favorites and state helpers start in the background; any exception is logged and
        // swallowed.
        ActivityUtils.createTask(TAG).start(new Runnable() {
            @Override
            public void run() {
                try {
                    ApplicationStateUtil.init(AppContextHolder.getInstance().getContext());
                    TeleConfPhoneHelper.getInstance().init();
                    TeleConfFavoritesHelper.getInstance().init();
                    TeleConfStateHolder.getInstance().init();
                } catch (Exception ex) {
                    LogWriter.error(TAG, ex);
                }
            }
        });

        // Push handling starts after the background task is launched, not after it finishes.
        TeleConfPushHandler.init(null);
        ConfFeatureInitializer.getInstance().init();
        // Both incoming-service class slots are filled before conversation watching begins.
        IncomingServiceConfig.getInstance().serviceClass = TeleBackgroundIncomingService.class;
        IncomingServiceConfig.getInstance().serviceClassV2 = TeleBackgroundIncomingServiceV2.class;
        // Each conversation extension change is passed to updateConfHeader, keeping the
        // efficiency-island header in step with conferences in conversations.
        IMEngine.getIMService(ConversationService.class).addConversationChangeListener(new ConversationChangeListener() {
            @Override
            public void onExtensionChanged(List<Conversation> conversations) {
                List<Conversation> cs = CollectionUtils2.toList(conversations);
                TelConfInterfaceImpl.accessHandleMemberList(TelConfInterfaceImpl.this, cs);
            }
        });

        // The configured conversation id is read only when a config exists; otherwise
        // getConversation receives null.
        String conversationKey = null;
        if (TeleConfConfigCenter.getConfig() != null) {
            conversationKey = TeleConfConfigCenter.getConversationId();
        }
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation data) {
                // The fetched conversation goes through the same header check once at startup;
                // failures are ignored.
                TelConfInterfaceImpl.accessHandleMemberList(TelConfInterfaceImpl.this, Collections.singletonList(data));
            }

            @Override
            public void onException(String code, String reason) {

            }

            @Override
            public void onProgress(Conversation data, int progress) {

            }
        }, conversationKey);
    }

    /**
     * Starts or stops live streaming of the current conference; only hosts may, others get 401
     * with host-only text.
     */
    @Override
    public void toggleConfToLive(final boolean toStart, final Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {

            DDLog.info(TAG, "[confToggleConfToLive] failed: no session");
            return;
        }
        // Non-hosts are refused before the live manager is looked up.
        if (!session.getSelf().isHost(true)) {
            DDLog.info(TAG, "[confToggleConfToLive] failed: only host");
            CallbackUtils.onException(callback, String.valueOf(401),
                    ResourceUtils.getContext().getString(StringIds.dt_conf_live_host_only));
            return;
        }

        final LiveManager manager = LiveManager.getInstance(session);
        if (manager == null) {
            return;
        }
        // 如果状态没有变化,不需要处理
        if (manager.isLiving() == toStart) {
            DDLog.info(TAG, "[confToggleConfToLive] same status:" + toStart);
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        final FragmentActivity activity = (FragmentActivity) ActivityTracker.getTopActivity();
        // Stopping refreshes the live panel right away through the top activity's fragment
        // manager.
        if (manager.isLiving()) {
            DDLog.info(TAG, "[confToggleConfToLive] stop");
            manager.stopLive();
            MoziVideoConfRunningLiveContainerFragment.Companion.refresh(activity.getSupportFragmentManager());
        } else {
            DDLog.info(TAG, "[confToggleConfToLive] create");
            // Creation refreshes the panel only on success; a failure is only logged.
            manager.createLive(activity, new DDCallback<String>() {
                @Override
                public void onSuccess(String rtmpPushAddr) {
                    DDLog.info(TAG, "[confToggleConfToLive] create success");
                    MoziVideoConfRunningLiveContainerFragment.Companion.refresh(activity.getSupportFragmentManager());
                }

                @Override
                public void onFail(ConfError error) {
                    DDLog.info(TAG, "[confToggleConfToLive] create failed:" + error);
                    return;
                }
            });
        }
    }

    /**
     * Only "flash_minutes" yields an item, the pause tab with type 1; other names give an empty
     * list.
     */
    @Override
    public List<TabItem> getNavItems(String itemName) {
        List<TabItem> tabItems = new LinkedList<>();
        if (TextUtils.equals(itemName, "flash_minutes")) {
            TabItem item1 = new TabItem();
            item1.id = "flash_minutes_pause";
            item1.type = 1;
            tabItems.add(item1);
        }
        return tabItems;
    }

    /**
     * The main module's enabled state decides between the home embedded fragment and the mini-app
     * fragment.
     */
    @Override
    public BaseTeleEmbeddedFragment createEmbeddedFragment() {
        return MainModuleInterface.getInstance().isEnabled()
                ? new ConfHomeEmbeddedFragment()
                : new TeleMyConfMiniAppFragment();
    }

    /**
     * Wraps a non-empty code in JoinParams and joins through navToJoinConf.
     */
    @Override
    public void navToJoinConfByCode(Context context, String confCode) {
        if (!StringUtils.isEmpty(confCode)) {
            JoinParams joinParams = new JoinParams();
            joinParams.code = confCode;
            navToJoinConf(context, joinParams);
        }
    }

    /**
     * Looks up the conference by the code as a room code, then opens the always-pre-join page, the
     * conference itself or the pre-join page depending on flags.
     */
    @Override
    public void navToJoinConf(final Context context, final JoinParams joinParams) {
        if (joinParams == null || TextUtils.isEmpty(joinParams.code)) {
            DDLog.warn(TAG, "navToJoinConf with illegal arguments");
            return;
        }

        DDLog.event(TAG, "navToJoinConf, continuityVendor = " + joinParams.continuityVendor);

        // Offline, a toast shows and nothing is requested.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(context, ResourceUtils.getString(ConfResIds.dt_net_unreachable_warning));
            return;
        }

        // Codes from the password source, opened from an AppCompatActivity, need login first;
        // otherwise the login page gets the code and the join stops here.
        if (TextUtils.equals(joinParams.source, "dingPassword") && context instanceof AppCompatActivity) {
            boolean isLogined = ConfFeatureFlags.isLoginRequirementMet();
            DDLog.event(TAG, StringUtils.formatBoolean("SOURCE_DING_PASSWORD", isLogined));
            if (!isLogined) {
                PasswordJoinHelper.navToLogin((AppCompatActivity) context, joinParams.code);
                return;
            }
        }

        final DDCallback<MoziConfInfoObjectImpl> joinInfoCallback = new DDCallback<MoziConfInfoObjectImpl>() {
            @Override
            public void onSuccess(MoziConfInfoObjectImpl confInfo) {
                DDLog.event(TAG, "getJoinConfInfo onSuccess");
                // A null result is treated as a timeout and only toasted.
                if (confInfo == null) {
                    DDLog.info(TAG, "getJoinConfInfo onSuccess: confInfo is null");
                    ActivityUtils.showToast(ConfResIds.dt_error_lwp_timeout);
                    return;
                }
                // Conferences whose ext info is not supported go to ConfInfoHelper's unsupported
                // handling.
                if (!InnerConfUtils.isSupported(confInfo.extInfo)) {
                    ConfInfoHelper.onUnsupported();
                    return;
                }

                // With the password feature every join goes through the always-pre-join page,
                // ignoring directJoin.
                if (ConfFeatureFlags.isConfPasswordEnabled()) {
                    ConfCreateNavigator.getInstance().navToPreJoinConfAlways(
                            context,
                            joinParams,
                            confInfo,
                            joinParams.extra);
                    return;
                }

                // directJoin skips the pre-join page and opens the conference by id.
                if (joinParams.directJoin) {
                    ConfCreateNavigator.getInstance().navToConfById(context, confInfo.confId);
                    return;
                }

                // The default path passes the join params and extras on to the pre-join page.
                ConfCreateNavigator.getInstance().navToPreJoinConf(context, joinParams, confInfo, joinParams.extra);
            }

            @Override
            public void onFail(ConfError error) {
                DDLog.info(TAG, StringUtils4.concat("getJoinConfInfo onFail: ", ConfError.describe(error)));
                // Failures show the error, with the timeout text as fallback.
                ConfInfoHelper.showError(error, ConfResIds.dt_error_lwp_timeout);
            }
        };
        // The code is the conference's room code: its join info is looked up by room code.
        JoinByRoomRequest byRoomCode = new JoinByRoomRequest();
        byRoomCode.roomCode = joinParams.code;
        // Exceptions become a ConfError for the same DDCallback, so both outcomes share one
        // handler; progress is ignored.
        MoziConfMgr.getConfInfoByRoomCode(byRoomCode, new Callback<MoziConfInfoObjectImpl>() {
            @Override
            public void onSuccess(MoziConfInfoObjectImpl confInfo) {
                joinInfoCallback.onSuccess(confInfo);
            }

            @Override
            public void onException(String code, String reason) {
                joinInfoCallback.onFail(ConfError.fromError(code, reason));
            }

            @Override
            public void onProgress(MoziConfInfoObjectImpl data, int progress) {
            }
        });
    }

    /**
     * Queries the schedule by link id and joins through navToPreJoinConf for room status 1 or 0;
     * any other status shows the ended tip.
     */
    @Override
    public void navToJoinConfByLinkId(@NonNull Context context, @NonNull String linkId, ApiEventListener<Void> eventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "166424835")) {
            surgeon.surgeon$dispatch("166424835", new Object[]{this, context, linkId, eventListener});
            return;
        }
        DDLog.e(TAG, StringUtils.concat("navToJoinConfByLinkId() navToJoinConfByLinkId = ", linkId));
        // An empty link id shows the ended tip without a query.
        if (TextUtils.isEmpty(linkId)) {
            ConfTipHelper.show(context, ResourceUtils.getString(ConfResIds.dt_mozi_conf_join_failed_ended));
            return;
        }
        MoziConfAppService service = ServiceLocator2.getService(MoziConfAppService.class);
        ScheduleConfInfoByLInkIdQuery query = new ScheduleConfInfoByLInkIdQuery();
        query.linkId = linkId;
        // Each query gets a fresh request id.
        query.requestId = RpcHelper.generateRequestIdV3();
        service.queryScheduleConfByLinkId(query, new RequestCallback<MoziScheduleConfQueryResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziScheduleConfQueryResultModel resultModel) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "2032159179")) {
                    surgeon1.surgeon$dispatch("2032159179", new Object[]{this, resultModel});
                    return;
                }
                DDLog.e(TelConfInterfaceImpl.TAG, "navToJoinConfByLinkId onSuccess");
                if (resultModel == null) {
                    DDLog.log(TelConfInterfaceImpl.TAG, "navToJoinConfByLinkId: resultModel is null");
                    ActivityUtils.showToast(ConfResIds.dt_error_lwp_timeout);
                    ApiEventListener apiEventListener = eventListener;
                    if (apiEventListener != null) {
                        apiEventListener.onException("-1,", "confInfo is null");
                    }
                    return;
                }
                // A missing or unparsable status becomes -1, which falls to the ended branch.
                int status = NumberParser.toInt(resultModel.roomStatus, -1);
                DDLog.e(TelConfInterfaceImpl.TAG, "navToJoinConfByLinkId with room status: " + status + ", linkId: " + linkId);
                if (status == 1) {
                    if (ConfFeatureFlags.isJoinOptimizeEnabled()) {
                        // joinConfFromModel forwards arguments in order to navToPreJoinConf, so
                        // virtualRoomId becomes logicConfId and linkId lands in the calendarId
                        // slot, which becomes confStartParams.linkId.
                        TelConfInterfaceImpl.joinConfFromModel(TelConfInterfaceImpl.this, context, resultModel, resultModel.virtualRoomId, null, linkId, null, eventListener);
                    } else {
                        TelConfInterfaceImpl.joinConfFromModel(TelConfInterfaceImpl.this, context, resultModel, null, null, linkId, null, eventListener);
                    }
                } else if (status == 0) {
                    DDLog.e(TelConfInterfaceImpl.TAG, "navToJoinConfByLinkId with schedule room");
                    // A scheduled room (status 0) always passes the virtual room id, whatever the
                    // join-optimize flag.
                    TelConfInterfaceImpl.joinConfFromModel(TelConfInterfaceImpl.this, context, resultModel, resultModel.virtualRoomId, null, linkId, null, eventListener);
                } else {
                    DDLog.e(TelConfInterfaceImpl.TAG, "navToJoinConfByLinkId with end room");
                    ConfTipHelper.show(context, ResourceUtils.getString(ConfResIds.dt_mozi_conf_join_failed_ended));
                }
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable throwable) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "1763631415")) {
                    surgeon1.surgeon$dispatch("1763631415", new Object[]{this, code, reason, throwable});
                    return;
                }
                // The reason is also stored as detail; the error is shown with the timeout
                // fallback and its code and reason go to the listener.
                ConfError confError = ConfError.create(code, reason);
                confError.setDetail(reason);
                DDLog.log(TelConfInterfaceImpl.TAG, StringUtils4.concat("navToJoinScheduledConf onFail by queryScheduleConfInfo: ", ConfError.describe(confError)));
                ConfInfoHelper.showError(confError, ConfResIds.dt_error_lwp_timeout);
                if (eventListener != null) {
                    String code2 = confError.getCode();
                    String reason2 = confError.getReason();
                    eventListener.onException(code2, reason2);
                }
            }
        });
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void toggleConfMute(ConfMuteRequest request, Callback callback) {
        // Mutes or unmutes self, all members, the speaking member or listed uids in the current
        // conference.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "111544891")) {
            surgeon.surgeon$dispatch("111544891", new Object[]{this, request, callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.log(TAG, "[confToggleMute] failed: no session");
            return;
        }
        Activity currentAct = ActivityTracker.getTopActivity();
        // Self needs no host rights; the mic is switched to !mute and success is reported at once.
        if (request.memberType == ConfMuteRequest.MemberType.Self) {
            DDLog.log(TAG, "[confToggleMute] self success");
            AudioManagerHelper.switchMic(session, !request.mute, currentAct);
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        ConfMember self = session.getSelf();
        if (!self.isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), ResourceUtils.getContext().getString(StringIds.dt_conf_live_host_only));
            return;
        }
        ControlService controlService = session.getAPI(ControlService.class);
        // Muting all passes false as the first argument; unmuting all takes only the callback.
        if (request.memberType == ConfMuteRequest.MemberType.All) {
            if (request.mute) {
                controlService.muteAll(false, wrapCallback(callback));
            } else {
                controlService.unMuteAll(wrapCallback(callback));
            }
        } else if (request.memberType == ConfMuteRequest.MemberType.SpeakingMember) {
            // With nobody speaking the request counts as done.
            ConfMember speakingMember = SpeakingMemberHelper.INSTANCE.findSpeakingMember(session);
            if (speakingMember != null) {
                controlService.mute(speakingMember.getAgent(), request.mute, wrapCallback(callback));
            } else {
                CallbackUtils.onSuccess(callback, null);
            }
        } else if (request.memberType == ConfMuteRequest.MemberType.Uid) {
            // Listed uids are muted without callbacks, unknown uids are skipped, and success is
            // reported right after the loop.
            for (String uid : request.uids) {
                ConfMember member = session.getMember(uid);
                if (member != null) {
                    controlService.mute(member.getAgent(), request.mute, null);
                }
            }
            CallbackUtils.onSuccess(callback, null);
        }
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void getRingtoneInfos(Callback<List<RingtoneItem>> callback) {
        // Reuses getRingtoneSettings with a null request.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-360426679")) {
            surgeon.surgeon$dispatch("-360426679", new Object[]{this, callback});
            return;
        }
        DDLog.e(TAG, "getRingtoneInfos directly");
        getRingtoneSettings(null, callback);
    }

    @Override
    public void navToJoinConfRoomCode(@Nullable Activity activity, @Nullable NavToJoinConfRoomCodeParams params, @Nullable Bundle bundle) {
        // Null params do nothing and an inactive activity only logs.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1437338961")) {
            surgeon.surgeon$dispatch("-1437338961", new Object[]{this, activity, params, bundle});
        } else if (params == null) {
        } else {
            if (!ActivityUtils.isActive(activity)) {
                DDLog.e(TAG, "navToJoinConfRoomCode activity is not active");
                return;
            }
            // The room-code feature, or a no-login source with its own feature, opens the pre-join
            // page by room code; otherwise Navigator2 opens the room-code join page with converted
            // params and bundle.
            if (ConfFeatureFlags.isRoomCodeJoinEnabled() || (NavToJoinConfRoomCodeParams.SOURCE_NO_LOGIN.equals(params.source) && ConfFeatureFlags.isNoLoginRoomCodeJoinEnabled())) {
                ConfCreateNavigator.getInstance().navToPreJoinConfByRoomCode(activity, params.roomCode);
            } else {
                Navigator2.navToJoinRoomCode(activity, RoomCodeParamsConverter.convert(params), bundle);
            }
        }
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public String getChatConversationId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "849291444")) {
            return (String) surgeon.surgeon$dispatch("849291444", new Object[]{this});
        }
        // Any missing step gives null; otherwise chat_conversation_id is parsed from the
        // conference info extension and cast to String.
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session == null || session.getConfInfo() == null || session.getConfInfo().getExtension() == null) {
            return null;
        }
        return (String) MapUtils.parse(session.getConfInfo().getExtension()).get("chat_conversation_id");
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void toggleScreenShare(boolean enable, Callback callback) {
        // Starts or stops screen sharing in the current conference.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1840206583")) {
            surgeon.surgeon$dispatch("1840206583", new Object[]{this, Boolean.valueOf(enable), callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        // Already sharing, or already stopped, counts as success without any action.
        if (enable) {
            if (session.getScreencastService().isScreencasting()) {
                CallbackUtils.onSuccess(callback, null);
            } else if (ConfFeatureChecker.isScreenShareRestricted(session) && !session.getSelf().isHost(true)) {
                // Restricted sharing refuses non-hosts with 401 and the localized tip.
                CallbackUtils.onException(callback, String.valueOf(401), ResourceUtils.getContext().getString(ConfResIds.dt_mozi_screen_share_forbidden_tips));
            } else {
                // Success is reported once the launcher is called, not when sharing actually
                // begins.
                ScreenShareLauncher.start(ActivityTracker.getTopActivity(), session);
                CallbackUtils.onSuccess(callback, null);
            }
        } else if (!session.getScreencastService().isScreencasting()) {
            CallbackUtils.onSuccess(callback, null);
        } else {
            session.getScreencastService().stopScreencast();
            CallbackUtils.onSuccess(callback, null);
        }
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void toggleStickyNote(boolean enable, Callback callback) {
        // Only opening the sticky note is supported; enable false fails with 401 "not support
        // close".
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-844952497")) {
            surgeon.surgeon$dispatch("-844952497", new Object[]{this, Boolean.valueOf(enable), callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.log(TAG, "[confToggleStickyNote] failed: no session");
        } else if (!enable) {
            DDLog.log(TAG, "[confToggleStickyNote] failed: not support");
            CallbackUtils.onException(callback, "401", "not support close");
        } else {
            DDLog.log(TAG, "[confToggleStickyNote]");
            AudioManagerHelper.openStickyNote(ActivityTracker.getTopActivity(), session, wrapCallback(callback));
        }
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void navToJoinScheduledConf(Context context, String confId, String calendarId, String linkId, Map<String, String> params, ApiEventListener<Void> listener) {
        // Queries a scheduled conference by logical room id and optional calendar id, then routes
        // the result through navToPreJoinConf.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-569273875")) {
            surgeon.surgeon$dispatch("-569273875", new Object[]{this, context, confId, calendarId, linkId, params, listener});
            return;
        }
        DDLog.e(TAG, StringUtils.concat("navToJoinScheduledConf() called with: confId = [", String.valueOf(confId), "], calendarId = [", String.valueOf(calendarId), "], linkId = [", String.valueOf(linkId), "]"));
        MoziConfAppService service = ServiceLocator2.getService(MoziConfAppService.class);
        ScheduleConfInfoQuery query = new ScheduleConfInfoQuery();
        query.logicalRoomId = confId;
        // A calendar id "42" becomes 42L; "abc" is logged and leaves it null, so the query runs
        // without one.
        Long calendarIdValue = null;
        try {
            if (!TextUtils.isEmpty(calendarId)) {
                calendarIdValue = Long.valueOf(calendarId);
            }
        } catch (NumberFormatException e) {
            DDLog.e(TAG, StringUtils.concat("navToJoinScheduledConf: no calendarId. e=[", e.getMessage(), "]"));
        }
        query.calendarId = calendarIdValue;
        service.queryScheduleConfInfo(query, new RequestCallback<MoziScheduleConfQueryResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziScheduleConfQueryResultModel resultModel) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "1231623626")) {
                    surgeon1.surgeon$dispatch("1231623626", new Object[]{this, resultModel});
                    return;
                }
                DDLog.e(TelConfInterfaceImpl.TAG, "queryScheduleConfInfo onSuccess");
                if (resultModel == null) {
                    DDLog.log(TelConfInterfaceImpl.TAG, "queryScheduleConfInfo: resultModel is null");
                    ActivityUtils.showToast(ConfResIds.dt_error_lwp_timeout);
                    ApiEventListener apiEventListener = listener;
                    if (apiEventListener != null) {
                        apiEventListener.onException("-1,", "confInfo is null");
                    }
                } else {
                    // confId goes in as logicConfId, calendarId as calendarScheduleId and linkId
                    // in the calendar slot.
                    TelConfInterfaceImpl.this.navToPreJoinConf(context, resultModel, confId, calendarId, linkId, params, listener);
                }
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable throwable) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "1320019992")) {
                    surgeon1.surgeon$dispatch("1320019992", new Object[]{this, code, reason, throwable});
                    return;
                }
                ConfError confError = ConfError.create(code, reason);
                // Unlike the link-id path, the reason is kept as detail only when join-optimize is
                // on.
                if (ConfFeatureFlags.isJoinOptimizeEnabled()) {
                    confError.setDetail(reason);
                }
                DDLog.log(TelConfInterfaceImpl.TAG, StringUtils4.concat("navToJoinScheduledConf onFail by queryScheduleConfInfo: ", ConfError.describe(confError)));
                ConfInfoHelper.showError(confError, ConfResIds.dt_error_lwp_timeout);
                if (listener != null) {
                    String code2 = confError != null ? confError.getCode() : "-1";
                    String reason2 = confError != null ? confError.getReason() : "unknown error";
                    listener.onException(code2, reason2);
                }
            }
        });
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void toggleSubtitle(boolean enable, Callback callback) {
        // Toggles subtitles with the top activity as host; success or failure comes from
        // wrapCallback.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1481236818")) {
            surgeon.surgeon$dispatch("1481236818", new Object[]{this, Boolean.valueOf(enable), callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            DDLog.e(TAG, "[confToggleSubtitle] failed: no session");
            return;
        }
        DDLog.e(TAG, "[confToggleSubtitle]");
        AudioManagerHelper.toggleSubtitle(ActivityTracker.getTopActivity(), session, wrapCallback(callback));
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public String getHelpUrl() {
        // Uses the localized help address when that resource is non-empty; otherwise builds one
        // with brand, model, OS version, ROM version and locale as query parameters.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-151348552")) {
            return (String) surgeon.surgeon$dispatch("-151348552", new Object[]{this});
        }
        String dtMoziCloudPushPermissionTipsSubMsgKeepAliveHelpUrl = ResourceUtils.getString(ConfResIds.keep_alive_help_url);
        if (!TextUtils.isEmpty(dtMoziCloudPushPermissionTipsSubMsgKeepAliveHelpUrl)) {
            return dtMoziCloudPushPermissionTipsSubMsgKeepAliveHelpUrl;
        }
        return Uri.parse("https://tms.teleconf.example/markets/teleconf/android/msg/help?").buildUpon().appendQueryParameter("brand", android.os.Build.BRAND).appendQueryParameter("model", Build.getMODEL()).appendQueryParameter("os_version", ActivityUtils.getOsVersion()).appendQueryParameter("rom_version", FoldDeviceHelper.getRomVersion()).appendQueryParameter("locale", ActivityUtils.getLocale()).build().toString();
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void openRingtoneSettings(Context context, RingtoneItem item) {
        // talk_or_conf is true for type 0, the VoIP ringtone item, and false for any other type.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1330368348")) {
            surgeon.surgeon$dispatch("-1330368348", new Object[]{this, context, item});
        } else {
            context.startActivity(new Intent(context, TeleRingtoneSettingsActivity.class).putExtra("talk_or_conf", item.type == 0));
        }
    }

    /**
     * Receives the conference id from showConfHeader and joins with it as the code.
     */
    private void onUrlClicked(String url, View view) {
        navToJoinConfByCode(view.getContext(), url);
    }

    /**
     * Logs eventId as a tele_conf event under this class's tag.
     */
    private void trackEvent(String eventId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1147242658")) {
            surgeon.surgeon$dispatch("1147242658", new Object[]{this, eventId});
        } else {
            ImLogger.logEvent("tele_conf", TAG, eventId);
        }
    }

    // Static bridges that let nested classes reach this class's members.
    public static void accessNavToConfPage(TelConfInterfaceImpl impl, Activity activity, String title, String subTitle, int limit, String bizType,
            String activityIdentify) {
        // Opens the member picker; used by the group menu's tele-conference entry.
        impl.openMemberPicker(activity, title, subTitle, limit, bizType, activityIdentify);
    }

    public static IConfSession accessGetConfSession(TelConfInterfaceImpl impl, Callback callback) {
        return impl.getConfSession(callback);
    }

    public static void accessHandleConversationConf(TelConfInterfaceImpl impl, Activity activity, Conversation conversation) {
        impl.inviteFromConversation(activity, conversation);
    }

    public static void accessStartConfWithUsers(TelConfInterfaceImpl impl, Context context, List list, Bundle bundle) {
        impl.gotoVideoConf(context, list, bundle);
    }

    /**
     * Forwards a conversation list to updateConfHeader; used by the conversation listeners in
     * onApplicationCreate.
     */
    public static void accessHandleMemberList(TelConfInterfaceImpl impl, List list) {
        impl.updateConfHeader(list);
    }

    /**
     * Arguments keep their positions: s1 becomes logicConfId, s2 calendarScheduleId and s3
     * calendarId.
     */
    public static void joinConfFromModel(TelConfInterfaceImpl impl, Context context, MoziScheduleConfQueryResultModel model, String s1,
            String s2, String s3, Map map, ApiEventListener listener) {
        impl.navToPreJoinConf(context, model, s1, s2, s3, map, listener);
    }

    public static String accessGetParamValue(TelConfInterfaceImpl impl, Map map, String from) {
        return impl.buildCloudCallExtInfo(map, from);
    }

    public static void accessRequestIfAllowed(TelConfInterfaceImpl impl, Function1 function, long calleeUid, Map map, String from, Callback callback) {
        impl.createCloudCallInternal(function, calleeUid, map, from, callback);
    }

    public static void accessTrackEvent(TelConfInterfaceImpl impl, String eventId) {
        impl.trackEvent(eventId);
    }

    public static void accessReportConfStat(TelConfInterfaceImpl impl, String source, int flags, String url, String message) {
        impl.handleActionFlags(source, flags, url, message);
    }

    @Override
    public String getConfListUrl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-382809050")) {
            return (String) surgeon.surgeon$dispatch("-382809050", new Object[]{this});
        }
        return "https://qr.teleconf.example/page/confenencelist";
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void startConfFromConversation(Activity activity, Conversation conversation) {
        // Passes hasMessageIntroduction false, so a group call menu opened from here never offers
        // live.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1818265174")) {
            surgeon.surgeon$dispatch("1818265174", new Object[]{this, activity, conversation});
        } else {
            createConfFromConversation(activity, conversation, false);
        }
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public int getMaxConfMembers() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1782796033")) {
            return ((Integer) surgeon.surgeon$dispatch("1782796033", new Object[]{this})).intValue();
        }
        return TeleConfConfigCenter.getInstance().getMaxConfMembers();
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void startVideoCall(Context context, List<Long> userIds) {
        // A null bundle sends createVideoCall down its person-to-person branch, dropping the
        // current user.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "78576608")) {
            surgeon.surgeon$dispatch("78576608", new Object[]{this, context, userIds});
        } else {
            createVideoCall(context, userIds, null);
        }
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public boolean isConfConversation(Conversation conversation) {
        // Decided by ConversationConfHelper alone; updateConfHeader uses this to pick the
        // conversation.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1298581271")) {
            return ((Boolean) surgeon.surgeon$dispatch("1298581271", new Object[]{this, conversation})).booleanValue();
        }
        return ConversationConfHelper.isConfConversation(conversation);
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void sendConfRequest(String apiUrl, String body, Callback<String> callback) {
        // Sends body to apiUrl through the located request service and returns its answer to
        // callback.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-396289177")) {
            surgeon.surgeon$dispatch("-396289177", new Object[]{this, apiUrl, body, callback});
        } else {
            ServiceLocator.getInstance().getService(ConfRequestService.class).request(apiUrl, body, callback);
        }
    }

    // com.alibaba.dingtalk.telebase.TelConfInterface
    @Override
    public void fetchConfParams(JSONObject params, ApiEventListener<Map<String, String>> eventListener) throws JSONException {
        // Fetches conference params and passes the map or the error's code and reason to the
        // optional listener.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1286474483")) {
            surgeon.surgeon$dispatch("1286474483", new Object[]{this, params, eventListener});
            return;
        }
        ConfParamsFetcher.fetch(params, new DDCallback<Map<String, String>>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(Map<String, String> result) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "2130830129")) {
                    surgeon1.surgeon$dispatch("2130830129", new Object[]{this, result});
                    return;
                }
                ApiEventListener apiEventListener = eventListener;
                if (apiEventListener != null) {
                    apiEventListener.onDataReceived(result);
                }
            }

            @Override
            public void onFail(ConfError error) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-1244724153")) {
                    surgeon1.surgeon$dispatch("-1244724153", new Object[]{this, error});
                    return;
                }
                ApiEventListener apiEventListener = eventListener;
                if (apiEventListener != null) {
                    apiEventListener.onException(error.getCode(), error.getReason());
                }
            }
        });
    }

    public void joinConf(Activity activity, long confId, String code, String extra) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1437643126")) {
            // joinConfByCode calls this with confId 0; joinConfWithResult makes the same launcher
            // call with true as last argument and returns its result.
            surgeon.surgeon$dispatch("-1437643126", new Object[]{this, activity, confId, code, extra});
            return;
        }
        TeleConfLauncher.joinConference(activity, confId, null, code, extra, false);
    }

    @Override
    public AddAppModel buildAddAppModel(Context context, boolean useVoipTitle, View.OnClickListener onClickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-966179726")) {
            return (AddAppModel) surgeon.surgeon$dispatch("-966179726", new Object[]{this, context, useVoipTitle, onClickListener});
        }
        // The icon is the same either way; only the title changes. When useVoipTitle is true the voip_ext
        // title is used, otherwise the simplified video-conference title.
        return new AddAppModel(context, ConfResIds.icon_conf_video_fill, useVoipTitle ? ConfResIds.dt_conference_start_btntitle_voip_ext : ConfResIds.dt_conf_video_conf_simplified, false, onClickListener, null);
    }

    @Override
    public void startConference(Activity activity, String corpId, long calleeUid) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2100061184")) {
            surgeon.surgeon$dispatch("2100061184", new Object[]{this, activity, corpId, calleeUid});
            return;
        }
        // Same as createBizCall with userType 10100.
        createBizCall(activity, corpId, calleeUid, 10100);
    }

    @Override
    public int getConfState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "508909281")) {
            return (Integer) surgeon.surgeon$dispatch("508909281", new Object[]{this});
        }
        return TeleConfRequestParams.getInstance().getConfState();
    }

    @Override
    public TeleConfCommonConsts$VoipStateType getVoipStateType(int state) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1514836378")) {
            return (TeleConfCommonConsts$VoipStateType) surgeon.surgeon$dispatch("1514836378", new Object[]{this, state});
        }
        return VoipStateMapper.toVoipStateType(state);
    }

    @Override
    public void prepareVoip(Intent intent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1573865311")) {
            surgeon.surgeon$dispatch("1573865311", new Object[]{this, intent});
            return;
        }
        TeleConfVoipHelper.prepareVoip(intent);
    }

    @Override
    public TeleConfHeaderObject getConfHeader(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1339318545")) {
            return (TeleConfHeaderObject) surgeon.surgeon$dispatch("-1339318545", new Object[]{this, conversation});
        }
        return ConversationConfHelper.buildHeaderObject(conversation);
    }

    @Override
    public void inviteUsers(Context context, List<UserIdentityObject> list) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1854089690")) {
            surgeon.surgeon$dispatch("-1854089690", new Object[]{this, context, list});
            return;
        }
        ConfCallLauncher.inviteUsers(context, list, null);
    }

    /**
     * True when flags and mask share at least one set bit, not only when all bits of mask are set. For
     * example, flags = 0b0110 and mask = 0b0100 gives true, and mask = 0b1001 gives false. A mask of 0 is
     * always false.
     */
    public final boolean hasFlag(int flags, int mask) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1248683729")) {
            return (Boolean) surgeon.surgeon$dispatch("-1248683729", new Object[]{this, flags, mask});
        }
        return (flags & mask) != 0;
    }

    @Override
    public void startVideoCall(Activity activity, Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1108980108")) {
            surgeon.surgeon$dispatch("1108980108", new Object[]{this, activity, conversation});
            return;
        }
        // The video-call flag and conversation support decide the third argument, which
        // showCallMenu receives as showLive.
        createConfFromConversation(activity, conversation, ConfFeatureFlags.isVideoCallEnabled() && ConfChecker.supportsVideoCall(conversation));
    }

    @Override
    public boolean isInConf() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-247010028")) {
            return (Boolean) surgeon.surgeon$dispatch("-247010028", new Object[]{this});
        }
        return ConfStatusHolder.getInstance().isInConf();
    }

    /**
     * Shows the generic "meeting" entry on the efficiency island; updateConfHeader uses it when no
     * active conference is shown.
     */
    public final void showMeetingEntry() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2092484348")) {
            surgeon.surgeon$dispatch("-2092484348", new Object[]{this});
            return;
        }
        EfficiencyIslandManager.getInstance().showEntry("meeting");
    }

    @Override
    public boolean isFlashMinutesRunning() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2006468272")) {
            return (Boolean) surgeon.surgeon$dispatch("2006468272", new Object[]{this});
        }
        return FlashMinutesManager.getInstance().isRecording();
    }

    @Override
    public void hangUp() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1305018388")) {
            surgeon.surgeon$dispatch("-1305018388", new Object[]{this});
            return;
        }
        ConfSession.getInstance(AppContextHolder.getInstance().getContext()).hangUp();
    }

    @Override
    public void fetchConfig(String key, ApiEventListener<Boolean> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-647295962")) {
            surgeon.surgeon$dispatch("-647295962", new Object[]{this, key, apiEventListener});
            return;
        }
        TeleConfConfigCenter.getInstance().fetchConfig(key, apiEventListener);
    }

    @Override
    public void registerScreenShareObserver(ScreenShareObserver screenShareObserver) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1924243430")) {
            surgeon.surgeon$dispatch("1924243430", new Object[]{this, screenShareObserver});
            return;
        }
        ServiceLocator.getInstance().getService(ScreenShareEvent.class).registerObserver(screenShareObserver);
    }

    @Override
    public boolean isConfFeatureOn() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "527670069")) {
            return (Boolean) surgeon.surgeon$dispatch("527670069", new Object[]{this});
        }
        return ConfFeatureFlags.isConfFeatureOn();
    }

    @Override
    public void joinConfByCode(Activity activity, String code, String extra) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-737140190")) {
            surgeon.surgeon$dispatch("-737140190", new Object[]{this, activity, code, extra});
            return;
        }
        joinConf(activity, 0L, code, extra);
    }

    @Override
    public boolean shouldShowSimCard() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-811289463")) {
            return (Boolean) surgeon.surgeon$dispatch("-811289463", new Object[]{this});
        }
        return TeleConfDingSimCardHelper.getInstance().isShowDingSimCardEntrance();
    }

    @Override
    public boolean joinConfWithResult(Activity activity, long confId, String code, String extra) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "76416216")) {
            return (Boolean) surgeon.surgeon$dispatch("76416216", new Object[]{this, activity, confId, code, extra});
        }
        return TeleConfLauncher.joinConference(activity, confId, null, code, extra, true);
    }

    @Override
    public boolean hasActiveConf(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1733447094")) {
            return (Boolean) surgeon.surgeon$dispatch("-1733447094", new Object[]{this, conversation});
        }
        return ConversationConfHelper.hasActiveConf(conversation);
    }

    @Override
    public void setProcessStartupTime(long time) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2094887672")) {
            surgeon.surgeon$dispatch("2094887672", new Object[]{this, time});
            return;
        }
        OWT.getInstance().setProcessStartupTime(time);
    }

    public final void inviteFromConversation(Activity activity, Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "629944159")) {
            surgeon.surgeon$dispatch("629944159", new Object[]{this, activity, conversation});
            return;
        }
        // Picks up to 99 members from the conversation; an empty pick does nothing.
        InviteFlowHelper.pickMembers(activity, conversation.conversationId(), 99, new ConfInviteCallback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onResult(@NonNull ConfInviteCallback.InviteResult inviteResult) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-1721683831")) {
                    surgeon1.surgeon$dispatch("-1721683831", new Object[]{this, inviteResult});
                    return;
                }
                List<UserIdentityObject> list = inviteResult.users;
                if (list != null && !list.isEmpty()) {
                    Bundle bundle = new Bundle();
                    // Invites carry the conversation id under "conversation_id", as the other
                    // entry points do.
                    bundle.putString("conversation_id", conversation.conversationId());
                    ConfCallLauncher.inviteUsersWithExtras(activity, inviteResult.users, bundle);
                }
            }
        });
    }

    @Override
    public boolean joinConfWithCheck(Activity activity, String code, String extra) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1667005084")) {
            return (Boolean) surgeon.surgeon$dispatch("1667005084", new Object[]{this, activity, code, extra});
        }
        // Same as joinConfWithResult with a conference id of 0, so the join relies on the code in
        // code.
        return joinConfWithResult(activity, 0L, code, extra);
    }

    @Override
    public boolean isAllowed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "309303050")) {
            return (Boolean) surgeon.surgeon$dispatch("309303050", new Object[]{this});
        }
        return ConfCapability.isAllowed();
    }

    @Override
    public void inviteUsersWithBundle(Context context, List<UserIdentityObject> list, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "888781150")) {
            surgeon.surgeon$dispatch("888781150", new Object[]{this, context, list, bundle});
            return;
        }
        ConfCallLauncher.inviteUsersWithExtras(context, list, bundle);
    }

    @Override
    public void createConf(Context context, ConfCreateParams confCreateParams, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-372435803")) {
            surgeon.surgeon$dispatch("-372435803", new Object[]{this, context, confCreateParams, callback});
            return;
        }
        ServiceLocator.getInstance().getService(ConfCreator.class).createConf(context, confCreateParams, callback);
    }

    @Override
    public boolean isVoipRunning() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-865558384")) {
            return (Boolean) surgeon.surgeon$dispatch("-865558384", new Object[]{this});
        }
        return TeleConfVoipHelper.isVoipRunning();
    }

    @Override
    public void addListener(ConfListener confListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2107791461")) {
            surgeon.surgeon$dispatch("2107791461", new Object[]{this, confListener});
            return;
        }
        MoziConfMgr.leaveConf(confListener);
    }

    @Override
    public void quickStart(Activity activity, QuickStartRequest quickStartRequest, TelQuickStartSource telQuickStartSource, ApiEventListener<QuickStartResult> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "483981237")) {
            surgeon.surgeon$dispatch("483981237", new Object[]{this, activity, quickStartRequest, telQuickStartSource, apiEventListener});
            return;
        }
        ConfQuickStartManager.getInstance().quickStart(activity, quickStartRequest, telQuickStartSource, apiEventListener);
    }

    @Override
    public boolean canJoinFromQr() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1308733751")) {
            return (Boolean) surgeon.surgeon$dispatch("1308733751", new Object[]{this});
        }
        return true;
    }

    @Override
    public void quickStartWithUser(Activity activity, UserIdentityObject userIdentityObject, TelQuickStartSource telQuickStartSource) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2061141728")) {
            surgeon.surgeon$dispatch("-2061141728", new Object[]{this, activity, userIdentityObject, telQuickStartSource});
            return;
        }
        if (activity != null && userIdentityObject != null) {
            ConfQuickStartManager.getInstance().quickStartWithUser(activity, userIdentityObject, telQuickStartSource);
        }
    }

    @Override
    public void loadConfInfo(Activity activity, String confId, ApiEventListener<Object> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-825915720")) {
            surgeon.surgeon$dispatch("-825915720", new Object[]{this, activity, confId, apiEventListener});
            return;
        }
        ConfLoader.loadConfInfo(activity, confId, apiEventListener);
    }

    @Override
    public boolean isMultiConf() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1837969012")) {
            return (Boolean) surgeon.surgeon$dispatch("-1837969012", new Object[]{this});
        }
        return ConfFeatureFlags.isMultiConfEnabled();
    }

    @Override
    public void queryCount(Activity activity, String source, ApiEventListener<Integer> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1855076319")) {
            surgeon.surgeon$dispatch("1855076319", new Object[]{this, activity, source, apiEventListener});
            return;
        }
        ConfQuickStartManager.getInstance().queryCount(activity, source, apiEventListener);
    }

    @Override
    public void shareConf(ShareData shareData, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-172334193")) {
            surgeon.surgeon$dispatch("-172334193", new Object[]{this, shareData, callback});
            return;
        }
        ShareLinkHelper.share(shareData, callback);
    }

    @Override
    public boolean isSupported() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1280374203")) {
            return (Boolean) surgeon.surgeon$dispatch("1280374203", new Object[]{this});
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1768886938")) {
            return (Boolean) surgeon.surgeon$dispatch("1768886938", new Object[]{this, intent});
        }
        return IntentParsers.IntentParser.canHandle(intent);
    }

    @Override
    public void showFloatingWindow() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "417611384")) {
            surgeon.surgeon$dispatch("417611384", new Object[]{this});
            return;
        }
        TeleFloatingConfManager.getInstance().showFloating(BaseFloatingManager.FloatingType.FLOATING_CONF);
    }

    @Override
    public void releaseResources() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1342875581")) {
            surgeon.surgeon$dispatch("1342875581", new Object[]{this});
            return;
        }
        DingPasswordService.getInstance().onResume();
    }

    @Override
    public void openBusinessConference(Context context, String reservationId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "601780991")) {
            surgeon.surgeon$dispatch("601780991", new Object[]{this, context, reservationId});
            return;
        }
        // A null context does nothing; otherwise the navigator opens the business conference page.
        if (context == null) {
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context)
                .to("https://qr.conf.example/page/businessConference", new IntentRewriter() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public Intent onIntentRewrite(Intent intent) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "-877798448")) {
                    return (Intent) surgeon1.surgeon$dispatch("-877798448", new Object[]{this, intent});
                }
                // The reservation id is stored even when reservationId is null. The receiving page then
                // reads a null extra rather than a missing one.
                intent.putExtra("conf_reservation_id", reservationId);
                // a non-activity context needs a new task to start the page
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                return intent;
            }
        });
    }

    @Override
    public boolean isReady() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1273352318")) {
            return (Boolean) surgeon.surgeon$dispatch("1273352318", new Object[]{this});
        }
        return true;
    }

    @Override
    public void queryDefaultBizNumInfo(ApiEventListener<TelBizNumInfo> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2143174519")) {
            surgeon.surgeon$dispatch("2143174519", new Object[]{this, apiEventListener});
            return;
        }
        TeleConfConfigCenter.getInstance().fetchBizNumInfo(false, apiEventListener);
    }

    @Override
    public void showTerminatedToast(Context context, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "92898856")) {
            surgeon.surgeon$dispatch("92898856", new Object[]{this, context, str});
            return;
        }
        ActivityUtils.showToast(ConfResIds.conf_txt_terminated);
    }

    @Override
    public void leaveConf() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1190144785")) {
            surgeon.surgeon$dispatch("1190144785", new Object[]{this});
            return;
        }
        ConfSession.getInstance(AppContextHolder.getInstance().getContext()).leaveConf();
    }

    @Override
    public void clearCache() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1663986478")) {
            surgeon.surgeon$dispatch("1663986478", new Object[]{this});
            return;
        }
        ShareLinkHelper.clearCache();
    }

    @Override
    public void queryBizNumInfo(String id, ApiEventListener<TelBizNumInfo> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1654982317")) {
            surgeon.surgeon$dispatch("1654982317", new Object[]{this, id, apiEventListener});
            return;
        }
        TeleConfConfigCenter.getInstance().fetchBizNumInfoById(id, apiEventListener);
    }

    @Override
    public void openConfList(Context context, Bundle extras) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "557709657")) {
            surgeon.surgeon$dispatch("557709657", new Object[]{this, context, extras});
            return;
        }
        if (context == null) {
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context)
                .to("https://qr.conf.example/page/confenencelist", new IntentRewriter() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public Intent onIntentRewrite(Intent intent) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "76141710")) {
                    return (Intent) surgeon1.surgeon$dispatch("76141710", new Object[]{this, intent});
                }
                // a non-activity context needs a new task to start the page
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // An existing list page on the back
                // stack is reused and the activities above it are closed, instead of stacking a
                // second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Caller extras are added after the flags; null extras add nothing.
                Bundle bundle = extras;
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                return intent;
            }
        });
    }

    @Deprecated
    @Override
    public void legacyInit() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1170267090")) {
            surgeon.surgeon$dispatch("1170267090", new Object[]{this});
        }
    }

    @Override
    public void init(Application application) {
        // Only logs the process id; no setup happens here.
        ImLogger.write("tele_conf", TAG, StringUtils.concat("init ", String.valueOf(android.os.Process.myPid())));
    }

    @Override
    public void openConfListV2(Context context, Bundle bundle){
        // Same rewrite as openConfList for the list page variant: a new task for non-activity
        // contexts, clear-top, then extras.
        if (context == null) {
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                .from(context)
                .to("https://qr.dingtalk.com/page/confenencelistv2", new IntentRewriter() {
                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        return intent;
                    }});
    }

    @Override
    public void terminateConf(TerminateConfParams request) {
        // Hands the terminate request to MoziConfMgr.
        MoziConfMgr.terminateConf(request);
    }

    @Override
    public void openConfList(Context context) {
        // Opens the list with no extras.
        openConfList(context, null);
    }

    @Override
    public String getConfConfigInfo() {
        return TeleConfConfigCenter.getConfigInfo();
    }

    @Override
    public void openConfSetting(@Nullable Activity activity) {
        // A null activity does nothing; otherwise the settings page starts from it.
        if (activity != null) {
            activity.startActivity(new Intent(activity, TeleConfSettingActivityV2.class));
        }
    }

    public void refreshConfSession() {
        ConfSession.getInstance(AppContextHolder.getInstance().getContext()).refresh();
    }

    @Override
    public void shareConf(Activity activity, ShareConfRequest request, ApiEventListener listener) {
        // Shows the share-selection dialog; its result or failure goes to the optional listener,
        // and failures are logged.
        ShareConfSelectDialogWrapper.show(activity, request, new Callback<ShareConfResult>() {
            @Override
            public void onProgress(ShareConfResult moziConfInfoObject, int progress) {
            }

            @Override
            public void onSuccess(ShareConfResult moziConfInfoObject) {
                if (listener != null) {
                    listener.onDataReceived(moziConfInfoObject);
                }
            }

            @Override
            public void onException(String s, String s1) {
                DDLog.log(TAG, StringUtils4.concat("confInvite failed, code: ", s, ", reason: ", s1));
                if (listener != null) {
                    listener.onException(s, s1);
                }
            }
        });
    }

    @Override
    public void confSetVirtualBackground(final VirtualBgRequest request, final Callback callback) {
        // The whole lookup and image save run on the background executor, not the calling thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Goes through the static bridge to getConfSession, which reports 400 when no
                // session exists.
                final IConfSession session = accessGetConfSession(TelConfInterfaceImpl.this, callback);
                if (null == session) {
                    DDLog.log(TAG, "[confSetVirtualBackground] failed: no session");
                    return;
                }
                final VirtualBackgroundService api = session.getAPI(VirtualBackgroundService.class);
                if (null == api) {
                    DDLog.log(TAG, "[confSetVirtualBackground] failed: no service");
                    CallbackUtils.onException(callback, "401", "no service");
                    return;
                }

                // The image is saved into the helper's directories under the requested image key
                // before it can be applied.
                String dirFile = VirtualBgHelper.getDirPath();
                String parentFile = VirtualBgHelper.getParentPath(Doraemon.getContext());
                String resImageKey = request.background.imageKey;
                VirtualBgHelper.saveImage(dirFile, parentFile, resImageKey, new DDCallback<String>() {
                    @Override
                    public void onSuccess(String saveImgPath) {
                        // An empty saved path fails with 402 "save img failed".
                        if (!TextUtils.isEmpty(saveImgPath)) {
                            DDLog.print(TAG, "[confSetVirtualBackground] success:" + saveImgPath);
                            // Setting and saving get the same path, so the applied and the stored
                            // background match.
                            api.setSelectedVirtualBg(saveImgPath);
                            api.saveSelectedVirtualBg(saveImgPath);
                            CallbackUtils.onSuccess(callback, null);
                        } else {
                            String msg = "save img failed ";
                            DDLog.print(TAG, "[confSetVirtualBackground] failed: " + msg + saveImgPath);
                            CallbackUtils.onException(callback, "402", "save img failed");
                        }
                    }

                    @Override
                    public void onFail(ConfError error) {
                        DDLog.log(TAG, "[confSetVirtualBackground] failed: " + error);
                        CallbackUtils.onException(callback, error.getCode(), error.getReason());
                    }
                });
            }
        });
    }

    @Override
    public String getConfUserInfo(UserProfileObject userProfileObject) {
        // A null profile gives null without asking the config center.
        if (userProfileObject == null) {
            return null;
        }
        return TeleConfConfigCenter.getInstance().getUserInfo(userProfileObject, false);
    }

    @Override
    public Map<String, Object> getConfMemberInfo() {
        return ConfMemberUtils.getMemberInfo();
    }

    @Override
    public void joinConf(Activity activity, Bundle params, Callback callback) {
        ServiceLocator.getInstance().getService(ConfJoinService.class).join(activity, params, callback);
    }

    @Override
    public DingSimCardBaseSetting getDingSimCardSetting() {
        return TeleConfDingSimCardHelper.getInstance().getDingSimCardSetting();
    }

    @Override
    public void confToggleMic(boolean enable, Callback callback) {
    }

    @Override
    public void joinConfByRoom(@Nullable JoinByRoomRequest joinByConfRequest, @Nullable final Callback<MoziConfInfoObject> callback) {
        // Every callback event is forwarded unchanged when a callback is given; a null callback
        // drops them.
        MoziConfMgr.getConfInfoByRoomCode(joinByConfRequest, new Callback<MoziConfInfoObjectImpl>() {
            @Override
            public void onSuccess(MoziConfInfoObjectImpl moziConfInfoObject) {
                if (callback != null) {
                    callback.onSuccess(moziConfInfoObject);
                }
            }

            @Override
            public void onProgress(MoziConfInfoObjectImpl moziConfInfoObject, int progress) {
                if (callback != null) {
                    callback.onProgress(moziConfInfoObject, progress);
                }
            }

            @Override
            public void onException(String s, String s1) {
                if (callback != null) {
                    callback.onException(s, s1);
                }
            }
        });
    }

    @Override
    public void openFlash(Context context, Bundle params) {
        FlashLogger.start(context, params);
    }

    @Override
    public void openFlashHome(Context context, Bundle params) {
        FlashHomeActivity.start(context, params);
    }

    @Override
    public List<String> getPhoneNumbers() {
        return TeleConfPhoneHelper.getInstance().getPhoneNumbers();
    }

    @Override
    public void openFlashVoicePrintRecord(Context context, Bundle params) {
        FlashVoicePrintRecordActivity.start(context, params);
    }

    public void confToggleSpeaker(boolean enable, Callback callback) {
    }

    @Override
    public JSONObject getConfConfigJson() throws JSONException {
        return ConfConfigHolder.getInstance().toJson();
    }

    @Override
    public void confToggleMuteAll(boolean enable, Callback callback) {
    }

    @Override
    public void startVideoConf(VideoConfRequest request, Callback<VideoConfResult> callback) {
        ServiceLocator.getInstance().getService(VideoConfService.class).start(request, callback);
    }

    @Override
    public void confToggleBeauty(boolean enable, final Callback callback) {
    }

    @Override
    public void joinByRoomCode(Context context, String roomCode, String nickname, ApiEventListener<Void> apiEventListener) {
        // Chains to the five-argument form with a null joinType.
        joinByRoomCode(context, roomCode, nickname, null, apiEventListener);
    }

    @Override
    public void joinByRoomCode(Context context, String roomCode, String nickname, String joinType, ApiEventListener<Void> eventListener) {
        joinByRoomCode(context, roomCode, nickname, joinType, null, eventListener);
    }

    /** Joins by room code through the pre-join page by code; the listener hears once it opens. */
    public void joinByRoomCode(Context context, String roomCode, String nickname, String joinType, Bundle extras, ApiEventListener<Void> eventListener) {
        // A null context or empty room code fails with code "-1," and reason "no room code".
        if (context == null || TextUtils.isEmpty(roomCode)) {
            if (eventListener != null) {
                eventListener.onException("-1,", "no room code");
            }
            return;
        }
        ConfCreateNavigator.getInstance().navToPreJoinConfByRoomCode(context, roomCode);
        // Success is reported once navigation is requested, not when the join completes.
        if (eventListener != null) {
            eventListener.onDataReceived(null);
        }
    }

    @Override
    public ScreenShareState getScreenShareState() {
        return ServiceLocator.getInstance().getService(ScreenShareEvent.class).getState();
    }

    @Override
    public void openConference(Context context, String confCode) {
        // The code is passed to navToConfById as a conference id.
        ConfCreateNavigator.getInstance().navToConfById(context, confCode);
    }

    @Override
    public void confToggleVirtualBackground(boolean openVirtualBg, final Callback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                IConfSession session = accessGetConfSession(TelConfInterfaceImpl.this, callback);
                if (null == session) {
                    DDLog.log(TAG, "[confToggleVirtualBackground] failed: no session");
                    return;
                }

                final VirtualBackgroundService api = session.getAPI(VirtualBackgroundService.class);
                if (null == api) {
                    DDLog.log(TAG, "[confToggleVirtualBackground] failed: no service");
                    CallbackUtils.onException(callback, "401", "no service");
                    return;
                }

                // Only turning the virtual background off is supported here
                if (!openVirtualBg) {
                    DDLog.log(TAG, "[confToggleVirtualBackground] close");
                    // Setting and saving an empty path clears both the applied and the stored
                    // background.
                    api.setSelectedVirtualBg("");
                    api.saveSelectedVirtualBg("");
                    CallbackUtils.onSuccess(callback, null);
                    return;
                }

                // Opening is refused with 402; confSetVirtualBackground is the way to choose an
                // image.
                DDLog.log(TAG, "[confToggleVirtualBackground] open not support");
                CallbackUtils.onException(callback, "402", "not support");
            }
        });
    }

    /**
     * Adapts a Callback to the DDCallback the helpers take: success passes the object on, failure
     * passes the ConfError code and reason. Both go through CallbackUtils, which receives the
     * callback even when it is null.
     */
    public final DDCallback wrapCallback(final Callback callback) {
        return new DDCallback() {
            @Override
            public void onSuccess(Object object) {
                CallbackUtils.onSuccess(callback, object);
            }

            @Override
            public void onFail(ConfError error) {
                CallbackUtils.onException(callback, error.getCode(), error.getReason());
            }
        };
    }
}
