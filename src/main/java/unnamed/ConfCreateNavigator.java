/*
 * Routes every way of starting or entering a conference (creating a call, joining by id, by
 * schedule or by room code, and returning to the running one) to the right screen or engine call.
 * Creation flows through createConf, navToCreateConfWithUsers or navToCreateConfFromConversation
 * into navToCreateConf. Joins flow through navToJoinConfWithCheck, which may fetch join info first
 * and then calls joinConf. Both paths end either in an activity start or in a ConfEngine request
 * whose success leads to navToCurrentConf. The navigator keeps no fields of its own: the only
 * shared state is ConfEngine's current session and the cached conf info read in joinConf.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.BundleCompat;

import com.alibaba.android.dingtalk.classroom.base.ClassroomInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.flash.record.FlashRecordActivity;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.JoinScheduleConfRequest;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.activities.TeleConfRuntimeSettingActivity;
import com.alibaba.android.teleconf.data.VoipCallParams;
import com.alibaba.android.teleconf.mozi.ICommonNavigation;
import com.alibaba.android.teleconf.mozi.TeleConfMoziNavigatorInterface;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;
import com.alibaba.android.teleconf.operation.RequestType;
import com.alibaba.android.teleconf.sdk.idl.model.CallTypeEnum;
import com.alibaba.android.webconf.audio.FlashConfUtils;
import com.alibaba.android.webconf.audio.activity.FlashConfActivity;
import com.alibaba.dingtalk.projection.FocusInterface;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton with a private constructor, reached through getInstance; it also serves
 * both navigation interfaces by delegating call-related checks to CallRouter.
 */
public class ConfCreateNavigator implements TeleConfMoziNavigatorInterface, ICommonNavigation, ConfCreator {
    /**
     * Holder idiom: INSTANCE is built only when Holder is first touched, which class loading makes
     * thread-safe without explicit locking.
     */
    public static final class Holder {
        public static final ConfCreateNavigator INSTANCE = new ConfCreateNavigator();

        private Holder() {
        }

        public static ConfCreateNavigator get() {
            return INSTANCE;
        }
    }

    /**
     * True only when the engine has a session and its conf id matches the intent's.
     * TextUtils.equals counts two nulls as equal, so a null confId on both sides also returns
     * true.
     */
    public final boolean isCurrentConf(JoinConfIntent joinConfIntent) {
        IConfSession currentConf = ConfEngine.getInstance().getCurrentConf();
        return currentConf != null && TextUtils.equals(currentConf.getConfId(), joinConfIntent.confId);
    }

    /**
     * Adds the pair only when both key and value are non-empty, creating the attribute map on
     * first use. For example, a null linkId leaves the request untouched, so no empty "link_id"
     * entry is ever sent.
     */
    public final void putAttribute(JoinConfRequest joinConfRequest, String key, String value) {
        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
            if (joinConfRequest.getAttributes() == null) {
                joinConfRequest.setAttributes(new HashMap<>());
            }
            joinConfRequest.getAttributes().put(key, value);
        }
    }

    /**
     * Picks the screen for a session by checking special types in a fixed order: flash minutes,
     * then active projection, then classroom, then flash conf. The projection test looks at the
     * engine's current session, not the session passed in. A null session skips every special
     * case.
     */
    public Intent buildVideoConfIntent2(Context context, IConfSession iConfSession) {
        Intent intent = null;
        if (iConfSession != null) {
            if (ConfInfoHelper.isFlashMinutesConf(iConfSession)) {
                intent = new Intent(context, FlashRecordActivity.class);
                LogWriter.write("TeleConfMoziNavigator", "buildVideoConfIntent: flashminutes conf, intent = [" + intent + "]");
            } else if (ConfInfoHelper.isProjectionConf(ConfEngine.getInstance().getCurrentConf()) && ProjectionUtils.isProjectionActive()) {
                intent = FocusInterface.getInstance().buildProjectionIntent(context);
                LogWriter.write("TeleConfMoziNavigator", "buildVideoConfIntent: projection, intent = [" + (intent != null ? intent : "null") + "]");
            } else if (ClassroomUtils.isClassroomConf(iConfSession)) {
                intent = ClassroomInterface.getInstance().createIntent(context);
                LogWriter.write("TeleConfMoziNavigator", "buildVideoConfIntent() called with: classroom, intent = [" + (intent != null ? intent : "null") + "]");
            } else if (FlashConfUtils.isFlashConf(iConfSession)) {
                intent = new Intent(context, FlashConfActivity.class);
                LogWriter.write("TeleConfMoziNavigator", "buildVideoConfIntent() called with: flashconf");
            }
        }
        // Fallback when no special type matched, when the projection or classroom builders
        // returned null, or when the session is null; getConfActivityClass then receives that
        // possibly null session.
        if (intent == null) {
            intent = new Intent(context, TeleVideoConfActivity.getConfActivityClass(iConfSession));
        }
        // This flag is added only when the context is not an Activity, while the flag below is
        // added for every context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Returns false without side effects when the ext info is not a classroom one or the classroom
     * component is unavailable. Otherwise it copies the join fields into setup params and hands
     * off, and true tells navToJoinConfWithCheck to stop there.
     */
    public final boolean handleJoinClassroomScene(Context context, JoinConfIntent joinConfIntent) {
        if (!ClassroomUtils.isClassroomExtInfo(joinConfIntent.extInfo) || !ClassroomInterface.getInstance().isAvailable()) {
            return false;
        }
        ClassroomSetupParams classroomSetupParams = new ClassroomSetupParams();
        classroomSetupParams.setConfId(joinConfIntent.confId);
        classroomSetupParams.setCallerId(joinConfIntent.callerId);
        classroomSetupParams.setActiveConfMembers(joinConfIntent.activeConfMembers);
        classroomSetupParams.setExtInfo(joinConfIntent.extInfo);
        classroomSetupParams.setConfTitle(joinConfIntent.confTitle);
        classroomSetupParams.setCloseMic(joinConfIntent.closeMic);
        classroomSetupParams.setCloseCamera(joinConfIntent.closeCamera);
        classroomSetupParams.setNeedPreJoin(joinConfIntent.needPreJoin);
        ClassroomInterface.getInstance().setup(context, classroomSetupParams);
        return true;
    }

    /**
     * Runs the schedule fields through JoinRequestFactory.buildJoinRequest so they are normalised
     * the same way as ordinary joins, then copies the result into a JoinScheduleConfRequest. No
     * password is set here, unlike joinScheduledConf. The listener is notified only on the success
     * path that navigates, never on failure.
     */
    public void joinConfBySchedule(final Context context, String confId, final ApiEventListener<Void> apiEventListener, final ScheduledJoinParams scheduledJoinParams) {
        JoinConfIntent joinConfIntent = new JoinConfIntent();
        joinConfIntent.confId = confId;
        joinConfIntent.needWaitingRoom = scheduledJoinParams.needWaitingRoom;
        joinConfIntent.logicConfId = scheduledJoinParams.logicConfId;
        joinConfIntent.calendarScheduleId = scheduledJoinParams.calendarScheduleId;
        joinConfIntent.linkId = scheduledJoinParams.linkId;
        joinConfIntent.exParams = scheduledJoinParams.exParams;
        JoinConfRequest joinRequest = JoinRequestFactory.buildJoinRequest(joinConfIntent);
        JoinScheduleConfRequest joinScheduleConfRequest = new JoinScheduleConfRequest();
        joinScheduleConfRequest.confId = joinRequest.getConfId();
        joinScheduleConfRequest.calendarId = joinRequest.getCalendarScheduleId();
        joinScheduleConfRequest.linkId = joinRequest.getLinkId();
        joinScheduleConfRequest.exParams = joinRequest.getAttributes();
        MoziConfMgr.joinScheduledConf(joinScheduleConfRequest, new DDCallback<MoziConfInfoObjectImpl>() {
            @Override
            public void onSuccess(MoziConfInfoObjectImpl moziConfInfoObjectImpl) {
                DDLog.logInfo("TeleConfMoziNavigator", "joinConfByScheduleConf onSuccess");
                // A null result counts as a failure: it shows a timeout toast and the listener is
                // never called.
                if (moziConfInfoObjectImpl == null) {
                    DDLog.logError("TeleConfMoziNavigator", "joinConfByScheduleConf onSuccess: confInfo is null");
                    ActivityUtils.showToast(RingtoneStringIds.dt_error_lwp_timeout);
                } else if (!InnerConfUtils.isInnerConf(moziConfInfoObjectImpl.extInfo)) {
                    DDLog.logError("TeleConfMoziNavigator", "joinConfByScheduleConf onSuccess: confInfo is inner conf");
                    ConfInfoHelper.showInnerConfTip();
                } else {
                    // skipPreJoin is set on the caller's own params object before the hand-off, so
                    // navToPreJoinConf computes needPreJoin as false for this call.
                    if (ConfFeatureFlags.isConfPasswordEnabled()) {
                        scheduledJoinParams.skipPreJoin = true;
                        ConfCreateNavigator.this.navToPreJoinConf(context, scheduledJoinParams, moziConfInfoObjectImpl, null);
                    } else {
                        ConfCreateNavigator.this.navToJoinConf(context, scheduledJoinParams, moziConfInfoObjectImpl);
                    }
                    ApiEventListener<Void> listener = apiEventListener;
                    if (listener != null) {
                        listener.onDataReceived(null);
                    }
                }
            }

            @Override
            public void onFail(ConfError confError) {
                DDLog.logError("TeleConfMoziNavigator", StringUtils4.concat("nativeToJoinConfWithoutPre onFail: ", ConfError.describe(confError)));
                // A null error is only logged; no message reaches the user.
                if (confError != null) {
                    ConfInfoHelper.showError(confError, RingtoneStringIds.dt_error_lwp_timeout);
                }
            }
        });
    }

    /**
     * Returns false when the audio-conf flag is off, so the caller can fall back to another flow;
     * otherwise it starts creation with bizType "audio_conf".
     */
    public boolean navToAudioConf(Context context) {
        if (!ConfFeatureFlags.isMcsAudioConfEnabled()) {
            return false;
        }
        navToCreateConfByBizType(context, "audio_conf");
        return true;
    }

    public boolean navToAudioConfWithUsers(Context context, List<UserIdentityObject> list, Bundle bundle) {
        if (!ConfFeatureFlags.isMcsAudioConfEnabled()) {
            return false;
        }
        navToCreateConfWithUsers(context, list, bundle, "audio_conf");
        return true;
    }

    /**
     * Wraps one callee uid in a new list and goes through createConf with no result callback. That
     * means the bizType decides between direct engine creation ("audio_talk") and the
     * navToCreateConf route.
     */
    public void createVideoConf(Context context, long calleeUid, String bizType, String extInfo, String startSource, ConfPreset confPreset) {
        CreateConfIntent createConfIntent = new CreateConfIntent();
        createConfIntent.confType = ConfType.VideoConf.name();
        createConfIntent.bizType = bizType;
        createConfIntent.calleeList = new LinkedList<>();
        createConfIntent.calleeList.add(Long.valueOf(calleeUid));
        createConfIntent.extInfo = extInfo;
        createConfIntent.confPreset = confPreset;
        createConfIntent.startSource = startSource;
        createConf(context, createConfIntent, null);
    }

    private ConfCreateNavigator() {
    }

    @Override
    public boolean isCallingCheck(Context context, RequestType requestType, List<UserIdentityObject> list) {
        return CallRouter.getInstance().isCallingCheck(context, requestType, list);
    }

    /**
     * Only "audio_talk" is created directly here as a p2p session, behind a progress dialog. Every
     * other bizType goes to navToCreateConf and its screen-based flow.
     */
    public void createConf(final Context context, final CreateConfIntent createConfIntent, final DDCallback<IConfSession> dDCallback) {
        if (StringUtils4.isEqual(createConfIntent.bizType, "audio_talk")) {
            createConfIntent.rtcMode = "p2p";
            DDProgressDialog progressDialog = null;
            // The dialog needs a live Activity: the context is used if it is one and still valid,
            // otherwise the tracked top activity. If neither is valid the dialog stays null.
            if ((context instanceof Activity) && ActivityUtils.isActivityValid((Activity) context)) {
                progressDialog = new DDProgressDialog(context);
            } else {
                Activity topActivity = ActivityTracker.getTopActivity();
                if (ActivityUtils.isActivityValid(topActivity)) {
                    progressDialog = new DDProgressDialog(topActivity);
                }
            }
            final DDProgressDialog finalProgressDialog = progressDialog;
            // With no dialog the create request is still sent; the user simply sees no progress
            // UI.
            if (finalProgressDialog != null) {
                finalProgressDialog.setMessage(ResourceUtils.getString(RingtoneStringIds.conf_txt_video_starting_conf));
                finalProgressDialog.show();
            }
            ConfEngine.getInstance().createConf(JoinRequestFactory.buildCreateRequest(createConfIntent), new DDCallback<IConfSession>() {
                @Override
                public void onFail(ConfError confError) {
                    if (finalProgressDialog != null) {
                        finalProgressDialog.dismiss();
                    }
                    // Every failure dismisses the dialog first, then chooses a message by error
                    // code: two codes get a dialog and all others get a toast. dispatchFailure
                    // runs after the UI in every branch.
                    if ("50413".equals(confError.getCode())) {
                        String message = DensityUtil.getString(RingtoneStringIds.dt_error_lwp_timeout);
                        confError.setMessage(message);
                        ConfInfoHelper.showErrorDialog(context, confError, message, DensityUtil.getString(RingtoneStringIds.dt_common_i_know), null, true);
                    } else if ("50428".equals(confError.getCode())) {
                        String message = ResourceUtils.getString(RingtoneStringIds.dt_mozi_make_call_failed_tips);
                        confError.setMessage(confError.getMessage());
                        ConfInfoHelper.showErrorDialog(context, confError, message, DensityUtil.getString(RingtoneStringIds.dt_common_i_know), null, true);
                    } else {
                        String message;
                        NotifyManager instance = NotifyManager.getInstance();
                        if (!"50428".equals(confError.getCode())) {
                            message = ResourceUtils.getString(RingtoneStringIds.dt_mozi_make_call_failed_tips);
                        } else {
                            message = confError.getMessage();
                        }
                        instance.commonStringNotify(message);
                    }
                    CallbackDispatcher.dispatchFailure(dDCallback, confError);
                }

                @Override
                public void onSuccess(IConfSession iConfSession) {
                    if (finalProgressDialog != null) {
                        finalProgressDialog.dismiss();
                    }
                    // Marks the session's local extension with the "ready_to_make_call" flag and
                    // the start source before navigating, so the conference screen can read them.
                    // A null session shows a toast but dispatchSuccess still runs, passing null.
                    if (iConfSession != null) {
                        iConfSession.getLocalExtension().put("ready_to_make_call", "1");
                        iConfSession.getLocalExtension().put("k_start_source", createConfIntent.startSource);
                        ConfCreateNavigator.this.navToCurrentConf(context);
                    } else {
                        NotifyManager.getInstance().commonStringNotify(DensityUtil.getString(RingtoneStringIds.dt_mozi_make_call_failed_tips));
                    }
                    CallbackDispatcher.dispatchSuccess(dDCallback, iConfSession);
                }
            });
            return;
        }
        navToCreateConf(context, createConfIntent);
    }

    /**
     * Creates the conference the params describe as the audio talk above is created: it is marked
     * ready to call and opened, and the callback hears its id.
     */
    @Override
    public void createConf(final Context context, ConfCreateParams params, final Callback<String> callback) {
        CreateConfRequest request = new CreateConfRequest(ConfType.GroupConf);
        request.confTitle = params.confTitle;
        request.bizType = params.bizType;
        request.extInfo = params.extInfo;
        // the conference is made in the organisation the user works in now
        if (LongStrings.getCurrentOrgId() > 0) {
            request.orgId = String.valueOf(LongStrings.getCurrentOrgId());
        }
        for (Long uid : params.calleeList) {
            request.calleeList.add(String.valueOf(uid));
        }
        ConfEngine.getInstance().createConf(request, new DDCallback<IConfSession>() {
            @Override
            public void onSuccess(IConfSession session) {
                if (session == null) {
                    NotifyManager.getInstance().commonStringNotify(DensityUtil.getString(RingtoneStringIds.dt_mozi_make_call_failed_tips));
                    CallbackUtils.onSuccess(callback, null);
                    return;
                }
                session.getLocalExtension().put("ready_to_make_call", "1");
                navToCurrentConf(context);
                CallbackUtils.onSuccess(callback, session.getConfId());
            }

            @Override
            public void onFail(ConfError error) {
                CallbackUtils.onException(callback, error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void joinScheduledConf(String confId, String calendarId, String linkId, String password, final DDCallback<MoziConfInfoObject> dDCallback) {
        JoinScheduleConfRequest joinScheduleConfRequest = new JoinScheduleConfRequest();
        joinScheduleConfRequest.confId = confId;
        joinScheduleConfRequest.calendarId = calendarId;
        joinScheduleConfRequest.linkId = linkId;
        joinScheduleConfRequest.password = password;
        MoziConfMgr.joinScheduledConf(joinScheduleConfRequest, new DDCallback<MoziConfInfoObjectImpl>() {
            @Override
            public void onFail(ConfError confError) {
                CallbackDispatcher.dispatchFailure(dDCallback, confError);
            }

            @Override
            public void onSuccess(MoziConfInfoObjectImpl moziConfInfoObjectImpl) {
                CallbackDispatcher.dispatchSuccess(dDCallback, moziConfInfoObjectImpl);
            }
        });
    }

    /**
     * Silently does nothing on a null context or intent, on a failed network check, or when
     * isCallingCheck reports another call in progress (true means busy). Past those gates there
     * are three routes: tel_conf through the navigator page, a direct activity start, or a
     * conversation lookup first.
     */
    public void navToCreateConf(Context context, CreateConfIntent createConfIntent) {
        if (context != null && createConfIntent != null) {
            if (JoinRequestFactory.checkNetwork(context, createConfIntent.bizType)) {
                if (!isCallingCheck(context, RequestType.REQUEST_CONF_VIDEO, null)) {
                    if (StringUtils4.isEqual(createConfIntent.bizType, "tel_conf")) {
                        ImLogger.log("tele_conf", "TeleConfMoziNavigator", "nav to create tel conf");
                        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.app.example/page/directCreateCall", new IntentRewriter() {
                            @Override
                            public Intent onIntentRewrite(Intent intent) {
                                intent.setData(Uri.parse("https://qr.app.example/page/directCreateCall").buildUpon().appendQueryParameter("type", String.valueOf(CallTypeEnum.TYPE_CONF_CALL.valueOf())).appendQueryParameter("source", createConfIntent.startSource).appendQueryParameter("title", createConfIntent.confTitle).build());
                                if (createConfIntent.createCallback != null) {
                                    Bundle bundle = new Bundle();
                                    BundleCompat.putBinder(bundle, "conf_create_result_callback", createConfIntent.createCallback.asBinder());
                                    intent.putExtras(bundle);
                                }
                                return intent;
                            }
                        });
                    } else if (!ConfFeatureFlags.isGroupConfPermissionV2Enabled() || StringUtils.isEmpty(createConfIntent.fromCid) || !ConfInfoHelper.isGroupConfType(createConfIntent.bizType)) {
                        TeleVideoConfActivity.startCreateConf(context, createConfIntent);
                    } else {
                        ConversationFetcher.fetch(new Callback<Conversation>() {
                            /**
                             * 获取会话成功回调
                             * @param conversation 请求会话
                             */
                            @Override
                            public void onSuccess(Conversation conversation) {
                                // A forbidden group stops creation with a tip; otherwise
                                // fromSecurityGroup is resolved from the conversation before
                                // starting.
                                if (VoipStateMapper.isGroupForbidden(conversation)) {
                                    ImLogger.log("mozi_conf", "TeleConfMoziNavigator", StringUtils.concat("navToCreateConf failed: groupConf forbidden, cid=", createConfIntent.fromCid));
                                    // The tip is the video one only when bizType is null. For
                                    // example, navToCreateVideoConfFromConversation passes null
                                    // and gets the video tip, while "audio_conf" gets the audio
                                    // tip.
                                    int tipResId = RingtoneStringIds.dt_group_video_conf_forbidden_tips;
                                    if (createConfIntent.bizType != null) {
                                        tipResId = RingtoneStringIds.dt_group_audio_conf_forbidden_tips;
                                    }
                                    TipHelper.showTip(context, tipResId);
                                    return;
                                }
                                createConfIntent.fromSecurityGroup = SecurityGroupUtils.resolve(conversation);
                                TeleVideoConfActivity.startCreateConf(context, createConfIntent);
                            }

                            @Override
                            public void onException(String method, String errorCode) {
                                ImLogger.log("mozi_conf", "TeleConfMoziNavigator", StringUtils.concat("navToCreateConf getConversation failed:", method, ",", errorCode));
                                // If the conversation cannot be fetched, creation still starts,
                                // but without the forbidden check or fromSecurityGroup.
                                TeleVideoConfActivity.startCreateConf(context, createConfIntent);
                            }

                            @Override
                            public void onProgress(Conversation conversation, int progress) {
                            }
                        }, createConfIntent.fromCid);
                    }
                }
            }
        }
    }

    /**
     * Builds a video conf intent from a picked user list plus optional bundle options, then sends
     * it through navToCreateConf's gates. autoInviteMode and lastRoomId are read only when the
     * list is non-null.
     */
    public final void navToCreateConfWithUsers(Context context, List<UserIdentityObject> list, Bundle bundle, String bizType) {
        CreateConfIntent createConfIntent = new CreateConfIntent();
        if (list != null) {
            createConfIntent.calleeList = new LinkedList<>();
            for (UserIdentityObject userIdentityObject : list) {
                // Drops null entries and the current user. For example, [self, 42, null] becomes a
                // callee list of [42].
                if (userIdentityObject != null && userIdentityObject.uid != LongStrings.getSelfUid()) {
                    createConfIntent.calleeList.add(Long.valueOf(userIdentityObject.uid));
                }
            }
            if (bundle != null && bundle.getBoolean("conf_enable_choose_send_invite")) {
                createConfIntent.autoInviteMode = 2;
            }
            if (bundle != null) {
                createConfIntent.lastRoomId = bundle.getString("conf_last_room_id");
            }
        }
        createConfIntent.confType = ConfType.VideoConf.name();
        createConfIntent.bizType = bizType;
        if (bundle != null) {
            // The title and caller nick are removed from the parsed map, so the map written to
            // extInfo under "key_nickname_map_info" holds only the remaining entries.
            Map<String, String> nickMap = MapUtils.parseMap(bundle.getString("key_record_conf_nick_map"));
            if (nickMap != null) {
                createConfIntent.confTitle = nickMap.remove("key_record_conf_title");
                createConfIntent.callerNick = nickMap.remove("key_conf_caller_nick");
            }
            // conf_video_to_user_type defaults to 1. A value of 0 switches bizType to
            // "single_talk", but only after extInfo has been built from the original type.
            int toUserType = bundle.getInt("conf_video_to_user_type", 1);
            Map<String, String> extInfoMap = new HashMap<>();
            extInfoMap.put("key_nickname_map_info", MapUtils.toJsonString(nickMap));
            // With the fix flag on, push_im_record depends only on conf_single_video_conf. With it
            // off, the record is pushed only when the default-on flag is set and the type is 1.
            if (ConfFeatureFlags.isVideoTalkRecordFixEnabled()) {
                if (bundle.getBoolean("conf_single_video_conf", false)) {
                    extInfoMap.put("push_im_record", "1");
                }
            } else if (ConfFeatureFlags.isFeatureDefaultOnV1() && toUserType == 1) {
                extInfoMap.put("push_im_record", "1");
            }
            createConfIntent.extInfo = MapUtils.toJsonString(extInfoMap);
            if (toUserType == 0) {
                createConfIntent.bizType = "single_talk";
            }
            String conversationId = bundle.getString("conversation_id");
            if (!StringUtils.isEmpty(conversationId)) {
                createConfIntent.fromCid = conversationId;
            }
            createConfIntent.startSource = bundle.getString("k_start_source");
        }
        // When pre-creation is reported unsupported, needPreCreate is turned on, unless the
        // bundle's bizType is "2", which is copied instead. A disable_precreate flag in the bundle
        // always forces it back off.
        if (!ConfInfoHelper.isPreCreateSupported(ConfType.parse(createConfIntent.confType), createConfIntent.bizType)) {
            if (bundle != null && "2".equalsIgnoreCase(bundle.getString("bizType"))) {
                createConfIntent.bizType = "2";
            } else {
                createConfIntent.needPreCreate = true;
            }
            if (bundle != null && bundle.getBoolean("disable_precreate")) {
                createConfIntent.needPreCreate = false;
            }
        }
        navToCreateConf(context, createConfIntent);
    }

    /**
     * A null conversation is allowed and leaves fromCid (and the title) null. The title is copied
     * only under its flag, pre-creation is always requested, and the callee list may be null.
     */
    public final void navToCreateConfFromConversation(Context context, Conversation conversation, String bizType, List<Long> list) {
        CreateConfIntent createConfIntent = new CreateConfIntent();
        createConfIntent.confType = ConfType.VideoConf.name();
        createConfIntent.bizType = bizType;
        String confTitle = null;
        createConfIntent.fromCid = conversation == null ? null : conversation.conversationId();
        if (ConfFeatureFlags.isConversationGroupConfTitleEnabled()) {
            if (conversation != null) {
                confTitle = conversation.title();
            }
            createConfIntent.confTitle = confTitle;
        }
        createConfIntent.needPreCreate = true;
        createConfIntent.calleeList = list;
        navToCreateConf(context, createConfIntent);
    }

    @Override
    public boolean navToCurrentConf(Context context) {
        IConfSession currentConf = ConfEngine.getInstance().getCurrentConf();
        if (currentConf == null) {
            return false;
        }
        if (ConfInfoHelper.isProjectionConf(ConfEngine.getInstance().getCurrentConf()) && ProjectionUtils.isProjectionActive()) {
            ProjectionUtils.openProjection(context);
        } else if (FlashConfUtils.isFlashConf(currentConf)) {
            FlashConfController.INSTANCE.resumeSession(currentConf);
        } else if (ConfInfoHelper.isFlashMinutesConf(currentConf)) {
            ImLogger.log("tele_conf", "TeleConfMoziNavigator", "TeleConfMoziNaigator navToCurrentConf, start flash record");
            FlashMinutesManager.getInstance().startRecord(currentConf, context);
        } else {
            TeleVideoConfActivity.startCurrentConf(context, null);
        }
        return true;
    }

    @Override
    public void navToWaitingRoom(Context context, JoinConfIntent joinConfIntent) {
        StringBuilder sb = new StringBuilder();
        sb.append("navToWaitingRoom, ");
        sb.append(joinConfIntent.scheduleWaitingType);
        LogWriter.write("TeleConfMoziNavigator", sb.toString());
        joinConfIntent.needWaitingRoom = true;
        TeleVideoConfActivity.startJoinConf(context, joinConfIntent);
    }

    /**
     * A null bizType means a plain video conference; pre-creation is requested and only the start
     * source varies.
     */
    public void navToCreateVideoConf(Context context, String startSource) {
        CreateConfIntent createConfIntent = new CreateConfIntent();
        createConfIntent.confType = ConfType.VideoConf.name();
        createConfIntent.bizType = null;
        createConfIntent.needPreCreate = true;
        createConfIntent.startSource = startSource;
        navToCreateConf(context, createConfIntent);
    }

    /**
     * Ignores a null context or a uid that is not positive. It builds a one-callee "single_talk"
     * intent without pre-creation and hands it to createSingleTalk.
     */
    public void startSingleVideoTalk(Context context, long calleeUid, String confTitle) {
        if (context != null && calleeUid > 0) {
            CreateConfIntent createConfIntent = new CreateConfIntent();
            createConfIntent.confType = ConfType.VideoConf.name();
            createConfIntent.bizType = "single_talk";
            createConfIntent.confTitle = confTitle;
            createConfIntent.needPreCreate = false;
            createConfIntent.calleeList = new LinkedList<>();
            createConfIntent.calleeList.add(Long.valueOf(calleeUid));
            createSingleTalk(context, createConfIntent);
        }
    }

    /**
     * Direct p2p creation only for "single_talk", with the busy check done before the intent is
     * changed or a dialog shown. Unlike createConf it reports to no callback, so failures surface
     * only through dialogs, toasts or session release.
     */
    public final void createSingleTalk(final Context context, final CreateConfIntent createConfIntent) {
        if (!StringUtils4.isEqual(createConfIntent.bizType, "single_talk")) {
            return;
        }
        RequestType requestType = RequestType.REQUEST_CONF_VIDEO;
        DDProgressDialog progressDialog = null;
        if (isCallingCheck(context, requestType, null)) {
            return;
        }
        createConfIntent.rtcMode = "p2p";
        if ((context instanceof Activity) && ActivityUtils.isActivityValid((Activity) context)) {
            progressDialog = new DDProgressDialog(context);
        } else {
            Activity topActivity = ActivityTracker.getTopActivity();
            if (ActivityUtils.isActivityValid(topActivity)) {
                progressDialog = new DDProgressDialog(topActivity);
            }
        }
        if (progressDialog != null) {
            progressDialog.setMessage(ResourceUtils.getString(RingtoneStringIds.conf_txt_video_starting_conf));
            progressDialog.show();
        }
        final DDProgressDialog finalProgressDialog = progressDialog;
        ConfEngine.getInstance().createConf(JoinRequestFactory.buildCreateRequest(createConfIntent), new DDCallback<IConfSession>() {
            @Override
            public void onFail(ConfError confError) {
                if (finalProgressDialog != null) {
                    finalProgressDialog.dismiss();
                }
                // Failure branches are tried in order. The remote-version code gets its own
                // message text inside the generic failed-call dialog.
                if ("50413".equals(confError.getCode())) {
                    String message = DensityUtil.getString(RingtoneStringIds.dt_error_lwp_timeout);
                    confError.setMessage(message);
                    ConfInfoHelper.showErrorDialog(context, confError, message, DensityUtil.getString(RingtoneStringIds.dt_common_i_know), null, true);
                } else if ("50501".equals(confError.getCode())) {
                    String message = ResourceUtils.getString(RingtoneStringIds.dt_mozi_make_call_failed_tips);
                    confError.setMessage(DensityUtil.getString(RingtoneStringIds.dt_conf_talk_remote_version_not_supported));
                    ConfInfoHelper.showErrorDialog(context, confError, message, DensityUtil.getString(RingtoneStringIds.dt_common_i_know), null, true);
                } else if ("50428".equals(confError.getCode())) {
                    String message = ResourceUtils.getString(RingtoneStringIds.dt_mozi_make_call_failed_tips);
                    confError.setMessage(confError.getMessage());
                    ConfInfoHelper.showErrorDialog(context, confError, message, DensityUtil.getString(RingtoneStringIds.dt_common_i_know), null, true);
                } else if ("50428".equals(confError.getCode())) {
                    NotifyManager.getInstance().commonStringNotify(confError.getMessage());
                } else {
                    // For any other code, a session still held by the engine is released through
                    // JoinRequestFactory instead of showing a toast; the toast appears only when
                    // no session remains.
                    IConfSession currentConf = ConfEngine.getInstance().getCurrentConf();
                    if (currentConf != null) {
                        JoinRequestFactory.releaseSession(currentConf);
                    } else {
                        NotifyManager.getInstance().commonStringNotify(ResourceUtils.getString(RingtoneStringIds.dt_mozi_make_call_failed_tips));
                    }
                }
            }

            @Override
            public void onSuccess(IConfSession iConfSession) {
                if (finalProgressDialog != null) {
                    finalProgressDialog.dismiss();
                }
                if (iConfSession != null) {
                    iConfSession.getLocalExtension().put("ready_to_make_call", "1");
                    iConfSession.getLocalExtension().put("k_start_source", createConfIntent.startSource);
                    ConfCreateNavigator.this.navToCurrentConf(context);
                    return;
                }
                NotifyManager.getInstance().commonStringNotify(DensityUtil.getString(RingtoneStringIds.dt_mozi_make_call_failed_tips));
            }
        });
    }

    /**
     * Requires context, params and conf info to be non-null, otherwise nothing happens.
     * needPreJoin is the inverse of skipPreJoin: joinConfBySchedule sets skipPreJoin to true, so
     * that path joins without the pre-join screen.
     */
    public void navToPreJoinConf(Context context, JoinParams joinParams, MoziConfInfoObjectImpl moziConfInfoObjectImpl, IApiEventListener iApiEventListener) {
        if (context != null && joinParams != null && moziConfInfoObjectImpl != null) {
            ImLogger.log("tele_conf", "TeleConfMoziNavigator", "navToPreJoinConf");
            JoinConfIntent joinConfIntent = new JoinConfIntent();
            joinConfIntent.needPreJoin = !joinParams.skipPreJoin;
            joinConfIntent.joinCallback = iApiEventListener;
            joinConfIntent.continuityVendor = joinParams.continuityVendor;
            joinConfIntent.closeCamera = ConfFeatureFlags.isDefaultCameraClosed();
            ConfInfoHelper.fillJoinIntent(joinConfIntent, moziConfInfoObjectImpl);
            DDLog.logInfo("TeleConfMoziNavigator", "navToPreJoinConf, continuityVendor = " + joinConfIntent.continuityVendor);
            joinConfIntent.skipCheckMultiClient = joinParams.skipCheckMultiClient;
            if (joinParams instanceof ScheduledJoinParams) {
                ScheduledJoinParams scheduledJoinParams = (ScheduledJoinParams) joinParams;
                // These schedule fields are assigned after fillJoinIntent, so they win over
                // anything it set for the same fields. exParams is copied only under the calendar
                // flag.
                joinConfIntent.logicConfId = scheduledJoinParams.logicConfId;
                joinConfIntent.calendarScheduleId = scheduledJoinParams.calendarScheduleId;
                joinConfIntent.linkId = scheduledJoinParams.linkId;
                if (ConfFeatureFlags.isCalendarEventCallAllEnabled()) {
                    joinConfIntent.exParams = scheduledJoinParams.exParams;
                }
            }
            navToJoinConfWithCheck(context, joinConfIntent);
        }
    }

    /**
     * Carries only the conf id, plus exParams for scheduled params, into the checked join path.
     * moziConfInfoObject is dereferenced without a check, so it must not be null.
     */
    public void navToJoinConf(Context context, JoinParams joinParams, MoziConfInfoObject moziConfInfoObject) {
        JoinConfIntent joinConfIntent = new JoinConfIntent();
        joinConfIntent.confId = moziConfInfoObject.confId;
        if (joinParams != null && joinParams instanceof ScheduledJoinParams) {
            joinConfIntent.exParams = ((ScheduledJoinParams) joinParams).exParams;
        }
        navToJoinConfWithCheck(context, joinConfIntent);
    }

    /**
     * Reports failure to joinCallback with a code per gate: "1" network, "2" busy, "3" inner-conf
     * rejection, "5" engine failure. When ignoreMicDefaultMute is true the mic-default-mute setting
     * is not applied; every call in this class passes false.
     */
    public void joinConf(final Context context, final JoinConfIntent joinConfIntent, boolean ignoreMicDefaultMute) {
        if (joinConfIntent != null) {
            if (!JoinRequestFactory.checkNetwork(context, joinConfIntent.bizType)) {
                JoinRequestFactory.notifyJoinFailure(joinConfIntent.joinCallback, "1", "Network disconnect");
                return;
            }
            // When FeatureFlags3 is on, the busy check uses the bundle overload with extras
            // prepared by JoinRequestFactory.
            if (FeatureFlags3.isEnabled()) {
                Bundle bundle = new Bundle();
                JoinRequestFactory.prepareBundle(bundle);
                if (isCallingCheck(context, RequestType.REQUEST_CONF_VIDEO, null, bundle)) {
                    JoinRequestFactory.notifyJoinFailure(joinConfIntent.joinCallback, "2", "calling");
                    return;
                }
            } else if (isCallingCheck(context, RequestType.REQUEST_CONF_VIDEO, null)) {
                JoinRequestFactory.notifyJoinFailure(joinConfIntent.joinCallback, "2", "calling");
                return;
            }
            // Flash conf joins report success before handing off. A direct engine join happens
            // only when no pre-join is needed and, under the password flag, neither a password nor
            // the waiting room is needed. Everything else opens the join screen, reporting success
            // first.
            if (FlashConfUtils.isFlashConfJoin(joinConfIntent)) {
                JoinRequestFactory.notifyJoinSuccess(joinConfIntent.joinCallback, joinConfIntent.confId);
                FlashConfJoinHelper.handleJoin(joinConfIntent);
            } else if (!joinConfIntent.needPreJoin && (!ConfFeatureFlags.isConfPasswordEnabled() || (!joinConfIntent.needInputPassword() && !joinConfIntent.needShowWaitingRoom()))) {
                JoinConfRequest joinConfRequest = new JoinConfRequest(joinConfIntent.confId);
                // With no preset on the request, camera, mic and audio type keep whatever the
                // request defaults to.
                if (joinConfRequest.getPreset() != null) {
                    joinConfRequest.getPreset().setCameraOpen(!joinConfIntent.closeCamera);
                    joinConfRequest.getPreset().setMicOpen(!joinConfIntent.closeMic);
                    // The mute-by-default setting forces the mic off even when closeMic is false,
                    // except for flash_minutes joins or when ignoreMicDefaultMute is true.
                    if (!ignoreMicDefaultMute && !TextUtils.equals(joinConfIntent.bizType, "flash_minutes") && ((BooleanSetting) SettingsManager.INSTANCE.getSetting(TeleSettingKey.MicDefaultMutePreset)).getValue()) {
                        joinConfRequest.getPreset().setMicOpen(false);
                    }
                    joinConfRequest.getPreset().setAudioType(joinConfIntent.audioType);
                }
                joinConfRequest.setExtInfo(joinConfIntent.extInfo);
                String bizType = joinConfIntent.bizType;
                if (bizType != null) {
                    joinConfRequest.setBizType(bizType);
                }
                joinConfRequest.setMultiClientJoin(joinConfIntent.multiClientJoin);
                putAttribute(joinConfRequest, "link_id", joinConfIntent.linkId);
                // With the password flag, conf info comes from the intent's model. Otherwise the
                // shared cache is used only when its conferenceId matches; a cache for conf "A" is
                // ignored when joining "B".
                if (ConfFeatureFlags.isConfPasswordEnabled()) {
                    if (joinConfIntent.getConfInfoModel() != null) {
                        joinConfRequest.setConfInfo(joinConfIntent.getConfInfoModel());
                    } else {
                        AppLog2.log("TeleConfMoziNavigator", "conf info is null " + joinConfRequest.getConfId());
                    }
                } else {
                    MoziConfInfoModel cachedConfInfo = ConfInfoHelper.getCachedConfInfo();
                    if (cachedConfInfo == null || cachedConfInfo.conferenceId == null || !cachedConfInfo.conferenceId.equals(joinConfRequest.getConfId())) {
                        AppLog2.log("TeleConfMoziNavigator", "ConfInfoCache null " + joinConfRequest.getConfId());
                    } else {
                        joinConfRequest.setConfInfo(cachedConfInfo);
                    }
                }
                // The cache is cleared on every direct join, matched or not, so leftover info
                // cannot attach to a later join.
                ConfInfoHelper.clearConfInfoCache();
                // The inner-conf check needs attached conf info; with none, the join goes ahead
                // unchecked.
                if (joinConfRequest.getConfInfo() != null && !InnerConfUtils.isInnerConf(joinConfRequest.getConfInfo().extInfo)) {
                    ConfInfoHelper.showInnerConfTip();
                    JoinRequestFactory.notifyJoinFailure(joinConfIntent.joinCallback, "3", "InnerConf");
                } else {
                    ConfEngine.getInstance().joinConf(joinConfRequest, new DDCallback<IConfSession>() {
                        @Override
                        public void onSuccess(IConfSession iConfSession) {
                            JoinRequestFactory.notifyJoinSuccess(joinConfIntent.joinCallback, joinConfIntent.confId);
                            ConfCreateNavigator.this.navToCurrentConf(context);
                        }

                        @Override
                        public void onFail(ConfError confError) {
                            ImLogger.log("tele_conf", "TeleConfMoziNavigator", StringUtils.concat("join conf failed, ", joinConfIntent.confId));
                            ConfInfoHelper.showError(confError, RingtoneStringIds.conf_txt_join_video_conf_fail);
                            JoinRequestFactory.notifyJoinFailure(joinConfIntent.joinCallback, "5", "join conf failed");
                        }
                    });
                }
            } else {
                JoinRequestFactory.notifyJoinSuccess(joinConfIntent.joinCallback, joinConfIntent.confId);
                TeleVideoConfActivity.startJoinConf(context, joinConfIntent);
            }
        }
    }

    /**
     * Builds an intent holding only the conf id and sends it through the full check chain.
     */
    public void navToConfById(Context context, String confId) {
        JoinConfIntent joinConfIntent = new JoinConfIntent();
        joinConfIntent.confId = confId;
        navToJoinConfWithCheck(context, joinConfIntent);
    }

    /**
     * Decision order: classroom hand-off, then an already-current conf (just reopened), then
     * skipCheckMultiClient (join at once), else fetch join info first. A null intent is only
     * logged.
     */
    public final void navToJoinConfWithCheck(final Context context, final JoinConfIntent joinConfIntent) {
        ImLogger.log("mozi_conf", "TeleConfMoziNavigator", "join mozi video conf");
        if (joinConfIntent != null) {
            if (handleJoinClassroomScene(context, joinConfIntent)) {
                ImLogger.log("mozi_conf", "TeleConfMoziNavigator", "navToJoinConfWitchCheck handleJoinClassroomScene=true");
            } else if (isCurrentConf(joinConfIntent)) {
                navToCurrentConf(context);
            } else if (joinConfIntent.skipCheckMultiClient) {
                joinConf(context, joinConfIntent, false);
            } else {
                ConfEngine.getInstance().getJoinConfInfo(joinConfIntent.confId, new DDCallback<MoziGetJoinInfoResultModel>() {
                    @Override
                    public void onSuccess(MoziGetJoinInfoResultModel moziGetJoinInfoResultModel) {
                        // closeCamera starts true and ends up in the intent: it stays true only
                        // when cameraStatus converts to 1.
                        boolean closeCamera = true;
                        // Under the password flag the whole join-info model is stored on the
                        // intent; otherwise, with the nickname flag, only the self nick and the
                        // change-nick permission are taken.
                        if (ConfFeatureFlags.isConfPasswordEnabled()) {
                            joinConfIntent.setGetJoinInfoResultModel(moziGetJoinInfoResultModel);
                        } else if (ConfFeatureFlags.isAddGroupNicknameEnabled() && moziGetJoinInfoResultModel != null) {
                            MoziConfUserModel selfMember = MemberListUtils.findSelfMember(moziGetJoinInfoResultModel.confInfo);
                            if (selfMember != null) {
                                joinConfIntent.selfNick = selfMember.nick;
                            }
                            joinConfIntent.allowChangeNick = ConfFeatureChecker.isAllowChangeNick(moziGetJoinInfoResultModel.confInfo, true);
                        }
                        // Only the first entry of the filtered join list is used. For example,
                        // micStatus "1" gives closeMic true, and cameraStatus "0" gives
                        // closeCamera false.
                        List<MoziConfUserModel> joinMembers = MemberListUtils.filterJoinMembers(moziGetJoinInfoResultModel != null ? moziGetJoinInfoResultModel.joinList : null, context);
                        MoziConfUserModel moziConfUserModel = (joinMembers == null || joinMembers.isEmpty()) ? null : joinMembers.get(0);
                        if (moziConfUserModel != null) {
                            if (!InnerConfUtils.isInnerConf(moziConfUserModel.extInfo)) {
                                ConfInfoHelper.showInnerConfTip();
                                return;
                            }
                            joinConfIntent.closeMic = IntConverter.toInt(moziConfUserModel.micStatus) == 1;
                            if (IntConverter.toInt(moziConfUserModel.cameraStatus) != 1) {
                                closeCamera = false;
                            }
                            joinConfIntent.closeCamera = closeCamera;
                            // For a multi-client case the license map and the filtered list size
                            // are passed on, so the check screen knows how many clients are
                            // already in.
                            if (MemberListUtils.isMultiClient(moziGetJoinInfoResultModel.confInfo, moziConfUserModel)) {
                                joinConfIntent.licenseMap = moziGetJoinInfoResultModel.confInfo.licenseMap;
                                joinConfIntent.supportMultiClient = true;
                                joinConfIntent.multiClientCount = joinMembers.size();
                            }
                            TeleConfMultiClientCheckActivity.start(context, joinConfIntent);
                        } else if (moziGetJoinInfoResultModel == null || moziGetJoinInfoResultModel.confInfo == null) {
                            ConfCreateNavigator.this.joinConf(context, joinConfIntent, false);
                        } else {
                            String localNick = MemberListUtils.getLocalNick();
                            // Action 1 opens the waiting room and 2 shows its error message. Any
                            // other value copies the server's bizType onto the intent, so
                            // joinConf's network check and request use it.
                            int waitingRoomAction = WaitingRoomUtils.getWaitingRoomAction(localNick, moziGetJoinInfoResultModel.confInfo);
                            if (waitingRoomAction == 1) {
                                ConfCreateNavigator.this.navToWaitingRoom(context, joinConfIntent);
                            } else if (waitingRoomAction == 2) {
                                WaitingRoomUtils.showWaitingRoomError(WaitingRoomUtils.getWaitingRoomMessage(localNick, moziGetJoinInfoResultModel.confInfo));
                            } else {
                                joinConfIntent.bizType = moziGetJoinInfoResultModel.confInfo.bizType;
                                ConfCreateNavigator.this.joinConf(context, joinConfIntent, false);
                            }
                        }
                    }

                    @Override
                    public void onFail(ConfError confError) {
                        // Failure to fetch join info ends the flow with an error message; joinConf
                        // is never reached.
                        DDLog.logError("TeleConfMoziNavigator", StringUtils4.concat("getJoinConfInfo onFail: ", ConfError.describe(confError)));
                        ConfInfoHelper.showError(confError, RingtoneStringIds.dt_error_lwp_timeout);
                    }
                });
            }
        }
    }

    /**
     * Always requests the pre-join screen and also copies needWaitingRoom. joinParams is
     * dereferenced unchecked, so only conf info may be tested for null. The nickname comes from
     * the scheduled params, or else from the conf info.
     */
    public void navToPreJoinConfAlways(Context context, JoinParams joinParams, MoziConfInfoObjectImpl moziConfInfoObjectImpl, IApiEventListener iApiEventListener) {
        if (context != null && moziConfInfoObjectImpl != null) {
            ImLogger.log("tele_conf", "TeleConfMoziNavigator", "navToPreJoinConf");
            JoinConfIntent joinConfIntent = new JoinConfIntent();
            joinConfIntent.needPreJoin = true;
            joinConfIntent.joinCallback = iApiEventListener;
            joinConfIntent.continuityVendor = joinParams.continuityVendor;
            joinConfIntent.closeCamera = ConfFeatureFlags.isDefaultCameraClosed();
            DDLog.logInfo("TeleConfMoziNavigator", "navToPreJoinConf, continuityVendor = " + joinConfIntent.continuityVendor);
            joinConfIntent.skipCheckMultiClient = joinParams.skipCheckMultiClient;
            joinConfIntent.needWaitingRoom = joinParams.needWaitingRoom;
            if (joinParams instanceof ScheduledJoinParams) {
                ScheduledJoinParams scheduledJoinParams = (ScheduledJoinParams) joinParams;
                joinConfIntent.logicConfId = scheduledJoinParams.logicConfId;
                joinConfIntent.calendarScheduleId = scheduledJoinParams.calendarScheduleId;
                joinConfIntent.linkId = scheduledJoinParams.linkId;
                if (ConfFeatureFlags.isAddGroupNicknameEnabled()) {
                    joinConfIntent.selfNick = scheduledJoinParams.selfNick;
                    joinConfIntent.allowChangeNick = scheduledJoinParams.allowChangeNick;
                }
                if (ConfFeatureFlags.isCalendarEventCallAllEnabled()) {
                    joinConfIntent.exParams = scheduledJoinParams.exParams;
                }
            } else if (ConfFeatureFlags.isAddGroupNicknameEnabled()) {
                joinConfIntent.selfNick = moziConfInfoObjectImpl.selfNick;
                joinConfIntent.allowChangeNick = moziConfInfoObjectImpl.allowChangeNick;
            }
            // Here fillJoinIntent runs after every field above, the reverse of navToPreJoinConf,
            // so its values take precedence for any field both set.
            ConfInfoHelper.fillJoinIntent(joinConfIntent, moziConfInfoObjectImpl);
            navToJoinConfWithCheck(context, joinConfIntent);
        }
    }

    /**
     * Refused while a flash-minutes recording exists. The intent has a room code but no conf id,
     * so it opens the join screen directly, bypassing navToJoinConfWithCheck's classroom,
     * current-conf and multi-client checks.
     */
    public void navToPreJoinConfByRoomCode(Context context, String roomCode) {
        if (context != null && JoinRequestFactory.checkNetwork(context, null)) {
            if (FlashMinutesManager.getInstance().getRecordingConf() != null) {
                ImLogger.log("tele_conf", "TeleConfMoziNavigator", "navToPreJoinConf flashMinutesConf=true");
                ActivityUtils.showToast(RingtoneStringIds.dt_flash_minutes_recording_please_waiting);
                return;
            }
            ImLogger.log("tele_conf", "TeleConfMoziNavigator", StringUtils.concat("navToPreJoinConf roomId:", roomCode));
            JoinConfIntent joinConfIntent = new JoinConfIntent();
            joinConfIntent.needPreJoin = true;
            joinConfIntent.roomCode = roomCode;
            TeleVideoConfActivity.startJoinConf(context, joinConfIntent);
        }
    }

    @Override
    public boolean isCallingCheck(Context context, RequestType requestType, List<UserIdentityObject> list, Bundle bundle) {
        return CallRouter.getInstance().isCallingCheck(context, requestType, list, bundle);
    }

    public static ConfCreateNavigator getInstance() {
        return Holder.get();
    }

    /**
     * A null context is ignored. The intent gets no extra launch flags, so a non-Activity context
     * relies on the platform accepting the start.
     */
    public void openRuntimeSettings(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, TeleConfRuntimeSettingActivity.class));
        }
    }

    @Override
    public void createACall(Context context, UserIdentityObject userIdentityObject, String source, boolean video, TelBizNumInfo telBizNumInfo, String extra) {
        CallRouter.getInstance().createACall(context, userIdentityObject, source, video, telBizNumInfo, extra);
    }

    @Override
    public void createBizCall(Context context, long uid, TelBizNumInfo telBizNumInfo, VoipCallParams voipCallParams) {
        CallRouter.getInstance().createBizCall(context, uid, telBizNumInfo, voipCallParams);
    }

    /**
     * Conversation-based creation with bizType fixed to "audio_conf".
     */
    public void navToCreateAudioConfFromConversation(Context context, Conversation conversation, List<Long> list) {
        navToCreateConfFromConversation(context, conversation, "audio_conf", list);
    }

    /**
     * Routes through createVideoConf with bizType "audio_talk", so creation takes createConf's
     * direct p2p path. Only extInfo is passed on; the start source and preset are null.
     */
    public void createAudioTalk(Context context, long calleeUid, String extInfo) {
        createVideoConf(context, calleeUid, "audio_talk", extInfo, null, null);
    }

    /**
     * No conversation and no callees, so only the bizType, pre-creation and the optional title
     * flag shape the intent.
     */
    public final void navToCreateConfByBizType(Context context, String bizType) {
        navToCreateConfFromConversation(context, null, bizType, null);
    }

    /**
     * Always returns true, unlike the audio variant, which returns false when its flag is off.
     */
    public boolean navToCreateVideoConfWithUsers(Context context, List<UserIdentityObject> list, Bundle bundle) {
        navToCreateConfWithUsers(context, list, bundle, null);
        return true;
    }

    public void navToCreateVideoConfFromConversation(Context context, Conversation conversation, List<Long> list) {
        navToCreateConfFromConversation(context, conversation, null, list);
    }

    @Override
    public void rejoinConf(String confId, IConfSession session, int reason, long delay, String source, boolean silent) {
        JoinRequestFactory.rejoinConfSession(confId, session, reason, delay, source, silent);
    }

    // teleconf plugin: scheduled conferences
    private static ScheduledJoinParams toJoinParams(ConfStartParams confStartParams) {
        ScheduledJoinParams joinParams = new ScheduledJoinParams();
        joinParams.needWaitingRoom = confStartParams.needWaitingRoom;
        joinParams.logicConfId = confStartParams.logicConfId;
        joinParams.calendarScheduleId = confStartParams.calendarScheduleId;
        joinParams.linkId = confStartParams.linkId;
        joinParams.exParams = confStartParams.previewParams;
        return joinParams;
    }

    /** Joins the scheduled conference with its preview ("preview" "false") skipped; the listener hears once the join is under way. */
    public void navToPreview(Context context, String logicConfId, ApiEventListener<Void> listener, ConfStartParams confStartParams) {
        ScheduledJoinParams joinParams = toJoinParams(confStartParams);
        joinConfBySchedule(context, logicConfId, listener, joinParams);
    }

    /** Opens the scheduled conference's pre-join page always (to start it or enter its password). */
    public void navToCreate(Context context, ConfStartParams confStartParams, MoziConfInfoObjectImpl info, IApiEventListener listener) {
        navToPreJoinConfAlways(context, toJoinParams(confStartParams), info, listener);
    }

    /** Joins the scheduled conference through its pre-join page. */
    public void navToJoinOrCreate(Context context, ConfStartParams confStartParams, MoziConfInfoObjectImpl info, IApiEventListener listener) {
        navToPreJoinConf(context, toJoinParams(confStartParams), info, listener);
    }
}
