package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2;
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.flash.idl.service.PortalMinutesI;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.dialog.StartCallDialog;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.android.teleconf.mozi.manager.OnceSystemMessageHandlerImpl;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.RequestType;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfMenuManager;
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils;
import com.alibaba.android.teleconf.operation.ConfQuickStartManager;
import com.alibaba.android.teleconf.widget.MenuDialog;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt___CollectionsKt;
import unnamed.ImLogger;
import unnamed.ConfCreateNavigator;
import unnamed.ResourceUtils;
import unnamed.CollectionUtils;
import unnamed.InnerConfUtils;
import unnamed.ServerErrorInfo;
import unnamed.MoziConfMgr;
import unnamed.WaitingRoomUtils;
import unnamed.ConfInfoHelper;
import unnamed.ConfResIds;
import unnamed.MemberListUtils;
import unnamed.ConfCapability;
import unnamed.ConfInfoCache;
import unnamed.ActivityUtils;
import unnamed.ConversationChecks;
import unnamed.ConfError;
import unnamed.AppContextHolder;
import unnamed.LongStrings;
import unnamed.ConfCallLauncher;
import unnamed.ConfChecker;
import unnamed.ConfFeatureFlags;
import unnamed.ConversationSource;
import unnamed.NotifyManager;
import unnamed.ServiceLocator2;
import unnamed.NumberParser;
import unnamed.ConfFeatureChecker;
import unnamed.SpmTracker;
import unnamed.NetworkUtils;
import unnamed.FlashMinutesSharer;
import unnamed.ConfInfoConverter;
import unnamed.ToastUtils;
import unnamed.ConfStartParams;
import unnamed.UtTracker;
import unnamed.ConfSessionManager;

/**
 * Tele conf interface's implementation.
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    private static transient ISurgeon $surgeonFlag;
    public static final String TAG;
    public ITeleConfSetting teleConfSetting;

    /**
     * Routes a scheduled-conference query result to one of several pages: the waiting room, the
     * server-error handler, the multi-client check, the preview, or the create/join page. Each
     * path that returns here reports to the listener at most once. The waiting-room, server-error
     * and inner-access paths call onException, and the multi-client and create/join paths call
     * onDataReceived. The preview path hands the listener to navToPreview and does not call it
     * here. The listener may be null.
     */
    public final void navToPreJoinConf(Context context, MoziScheduleConfQueryResultModel resultModel,
                                  String logicConfId, String calendarScheduleId, String calendarId,
                                  Map<String, String> openDetailParams, ApiEventListener<Void> listener) {
        // When the instrumentation supports this method id, the call and all its arguments are
        // forwarded and the body below is skipped. Every method and callback in this class opens
        // the same way.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "629203238")) {
            surgeon.surgeon$dispatch("629203238", new Object[]{this, context, resultModel, logicConfId,
                    calendarScheduleId, calendarId, openDetailParams, listener});
            return;
        }
        // A missing or unparsable reason code becomes 0. For a schedule-waiting code with the
        // password feature off, the user goes to the waiting room and nothing else runs. With the
        // password feature on, the code is only logged and the normal join flow continues.
        if (WaitingRoomUtils.isScheduleWaitingCode(NumberParser.parseIntOrDefault(resultModel.systemMsgReasonCode, 0))) {
            if (!ConfFeatureFlags.isConfPasswordEnabled()) {
                JoinConfIntent intent = new JoinConfIntent();
                intent.scheduleWaitingType = "schedule_waiting_type_calendar_id_join";
                intent.confTitle = resultModel.title;
                intent.logicConfId = logicConfId;
                intent.calendarScheduleId = calendarScheduleId;
                intent.startTime = NumberParser.parseLong(resultModel.startTime);
                ConfCreateNavigator.getInstance().navToWaitingRoom(context, intent);
                if (listener != null) {
                    // The caller sees the waiting-room handoff as an exception with code "-1,",
                    // not as data received.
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
        // With the password feature on, the object comes from the whole schedule result and
        // nothing is cached. Otherwise it comes from confInfo, both caches are filled, and a
        // minimal object is built from logicConfId, title and joinList when conversion gives null.
        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            confInfoObject = ConfInfoConverter.fromScheduleResult(resultModel);
        } else {
            confInfoObject = ConfInfoConverter.fromConfInfo(resultModel.confInfo);
            ConfInfoHelper.cacheConfInfo(resultModel.confInfo);
            ConfInfoHelper.storeInfoCache(ConfInfoCache.from(resultModel));
            if (confInfoObject == null) {
                confInfoObject = new MoziConfInfoObjectImpl();
                confInfoObject.confId = logicConfId;
                confInfoObject.title = resultModel.title;
                if (!CollectionUtils.isEmpty(resultModel.joinList)) {
                    // activeConfMembers is left unset when joinList is empty. Otherwise each entry
                    // is mapped through parseUserId.
                    confInfoObject.activeConfMembers = CollectionsKt___CollectionsKt
                            .E0(resultModel.joinList, model -> parseUserId(model));
                }
            }
        }
        // This access check runs before any navigation, so a failure never opens a conference
        // page. It reports the localized error text to the listener.
        if (!InnerConfUtils.isInnerConfAccessible(confInfoObject.extInfo)) {
            ConfInfoHelper.onInnerConfCheckFailed();
            if (listener != null) {
                listener.onException("-1,", ResourceUtils.getString(ConfResIds.dt_conf_internal_conf_error_tips));
            }
            return;
        }
        ConfStartParams confStartParams = new ConfStartParams();
        // Without confInfo, the flag on the converted object decides. With confInfo, the per-user
        // flag decides, and only the value 1 means a waiting room is needed.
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
        if (ConfFeatureFlags.isChangeNickPreConfEnabled()) {
            MoziConfUserModel hostModel = MemberListUtils.getHostModel(resultModel.confInfo);
            if (hostModel != null) {
                confStartParams.hostNick = hostModel.nick;
            }
            confStartParams.extraInfo = ConfFeatureChecker.buildStartExtras(resultModel, true);
        }
        if (ConfFeatureFlags.isCalendarEventCallAllEnabled()) {
            if (openDetailParams != null) {
                confStartParams.previewParams = openDetailParams;
            }
        }

        // When the current user is already in joinList, the multi-client check page takes over,
        // and the preview and create/join paths are skipped. This branch reads
        // resultModel.confInfo.licenseMap, so it relies on confInfo being present.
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

        if (ConfFeatureFlags.isCalendarEventCallAllEnabled()) {
            // Preview opens only when previewParams holds "preview" mapped to the exact string
            // "false", and either the password feature is off or no password is needed. A missing
            // key compares unequal through Objects.equals. previewParams is non-null only when
            // this flag is on and openDetailParams was given.
            if (confStartParams.previewParams != null && Objects
                    .equals(confStartParams.previewParams.get("preview"), "false")
                    && (!ConfFeatureFlags.isConfPasswordEnabled() || !confInfoObject.isNeedPassword())) {
                ConfCreateNavigator.getInstance().navToPreview(context, logicConfId, listener, confStartParams);
                return;
            }
        }

        // With the password feature on, the create page is always used. Otherwise the
        // join-or-create page is used.
        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            ConfCreateNavigator.getInstance().navToCreate(context, confStartParams, confInfoObject, null);
        } else {
            ConfCreateNavigator.getInstance().navToJoinOrCreate(context, confStartParams, confInfoObject, null);
        }
        if (listener != null) {
            listener.onDataReceived(null);
        }
    }

    @Override
    public boolean isInConference2() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2038797173")) {
            return (Boolean) surgeon.surgeon$dispatch("-2038797173", new Object[]{this});
        }
        // Reports being in a conference if either the session manager or the engine has a current
        // session.
        return ConfSessionManager.getInstance().getSession() || ConfEngine.getInstance().getCurrentSession() != null;
    }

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
        // With a null activity or conversation no menu is shown. A conversation that is neither a
        // group nor a single chat also shows nothing.
        if (activity == null || conversation == null) {
            return;
        }
        if (conversation.isGroupChat()) {
            // 120000 ms means the teleconference config expires after two minutes.
            TeleConfConfigCenter.getInstance().setConfigExpireTime(120000L);
            SpmTracker.getInstance().ctrlClicked("chat_calllist_button_click");

            final TeleConfMenuManager dialog = new TeleConfMenuManager(activity);
            List<MenuDialog.MenuWrapper> menus = new ArrayList<>();
            MenuDialog.MenuWrapper conf = dialog.createConfMenu(new ConfMenuClickListener(this, conversation, activity));
            MenuDialog.MenuWrapper instant = dialog.createInstantConfMenu(
                    new InstantConfMenuClickListener(this, conversation, activity), false, true);

            // In a JsApi conversation with this flag on, the conference, instant and
            // tele-conference entries are all left out. Only the live entry can remain, so the
            // sheet has no entries when showLive is false.
            boolean showJsApiMenu = ConfFeatureFlags.isAlwaysEnabledTwo()
                && IMInterface.getInstance().isJsApiConversation(conversation, UserEngineInterface.getInstance().getCurrentUid());
            if (!showJsApiMenu) {
                menus.add(conf);
                menus.add(instant);
            }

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
                        // Network reachability is checked before the conflict check. When the
                        // network is unreachable, a toast is shown and no conflict query is made.
                        if (NetworkUtils.isReachable() == false) {
                            ToastUtils.show(activity, ResourceUtils.getString(ConfResIds.dt_conf_network_not_reachable_alert));
                            return;
                        }
                        // A conflicting conference stops the launch, so neither the join flow nor
                        // the click tracking below runs.
                        if (ConfCallLauncher
                                .hasConflictConf(activity, RequestType.REQUEST_CONF_VIDEO, null)) {
                            return;
                        }
                        String title = activity.getResources().getString(ConfResIds.dt_conference_start_btntitle_voipconf);
                        String label = activity.getResources().getString(ConfResIds.conf_txt_conference_launch_text);
                        int trackType = TeleConfConfigCenter.getInstance().getTrackType();
                        // The UI v2 flag picks handleConversation. Otherwise forwardJoinRoom runs
                        // with the tele-conference activity identifier.
                        if (!ConfFeatureFlags.isPhoneConfUiV2Enabled()) {
                            TelConfInterfaceImpl.forwardJoinRoom(TelConfInterfaceImpl.this, activity, title, label, trackType,
                                    conversation.conversationId(), "ACTIVITY_IDENTIFY_TELE_CONFERENCE");
                        } else {
                            TelConfInterfaceImpl.handleConversation(TelConfInterfaceImpl.this, activity, conversation);
                        }
                        UtTracker.click("a21hs.b45805089", "createTeleMeeting");
                        SpmTracker.getInstance().ctrlClicked(null, "chat_calllist_telconf_click", null);
                    }
                });
                menus.add(video);
            }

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

            // The sheet title mentions live only when the live entry is offered.
            String title = ResourceUtils.getString(
                    showLive ? ConfResIds.dt_tips_start_conf_or_live : ConfResIds.dt_conference_callcenter_startconference);

            TeleConfMenuManager.MenuSheetConfig builder = new TeleConfMenuManager.MenuSheetConfig();
            builder.title = title;
            builder.menus = menus;
            builder.pageName = "Meeting_ActionSheet";
            builder.spmB = "a21hs.b45805089";
            builder.source = new ConversationSource(conversation.conversationId());
            StartCallDialog qs = new StartCallDialog(activity);
            qs.setTitle(title);
            qs.setMenus(menus);
            // Entries appear in the order they were added: conference, instant, tele-conference,
            // then live.
            qs.show(TelQuickStartSource.MSG_CHAT);


        } else if (conversation.isSingleChat()) {
            SpmTracker.getInstance().ctrlClicked("chat_videocall_dropdowns");
            long uid = ConversationChecks.getPeerUid(conversation);
            // A menu is built only for a positive peer uid that differs from the user's own.
            // Otherwise, when uid equals the account's current uid, a call-yourself prompt is
            // shown, and a non-positive uid shows nothing.
            if (uid > 0 && uid != LongStrings.getMyUid()) {
                //消息中弹出菜单
                TeleConfMenuManager dialog = new TeleConfMenuManager(activity);
                List<MenuDialog.MenuWrapper> menus = new ArrayList();
                // Both call listeners capture the same one-element uid list and the same Bundle,
                // which carries the conversation id.
                final List<Long> array = Arrays.asList(uid);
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
                        TelConfInterfaceImpl.this.makeVoiceCall(activity, array, bundle);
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
                UserProfileObject user = LongStrings.getUserProfile(uid);
                if (user != null) {
                    TextUtils.isEmpty(user.alias);
                    String nick = user.nick;
                    // The peer's nick is appended only when it is non-empty. For example, title T
                    // and nick N give "T N".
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
                // The quick-start binding is made only for single chats, after the dialog is
                // shown.
                ConfQuickStartManager.getInstance()
                        .bindQuickStart(source, dialog, menus, null);
            } else if (uid == AppContextHolder.getInstance().getAccount().getCurrentUid()) {
                ActivityUtils.showToast(AppContextHolder.getInstance().getContext().getString(ConfResIds.conf_txt_call_myself_prompt));
            }
        }
    }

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
                        // A null response or null data is logged and nothing is shared.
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
                        // A failure is only logged, and the user sees no feedback.
                        DDLog.e(TAG, "minutesDetailV2 failed " + errorCode + ", "
                                + reason);
                    }
                });
    }

    /**
     * Returns the engine's current session. When there is none, it reports "400", "no conf"
     * through the callback and returns null, so callers must handle null.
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


    @Override
    public void gotoVideoConf(Context context, List<UserIdentityObject> userIdentityObjectList, Bundle otherBundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "541876021")) {
            surgeon.surgeon$dispatch("541876021", new Object[]{this, context, userIdentityObjectList, otherBundle});
            return;
        }
        // A null context or a null or empty user list is ignored silently.
        if (context != null && userIdentityObjectList != null && !userIdentityObjectList.isEmpty()) {
            ImLogger.info("tele_conf", TAG, "Goto video conf direct.");
            Bundle bundle = otherBundle != null ? otherBundle : new Bundle();
            // The user type defaults to 1 only when the caller left it unset, which reads as -1. A
            // caller's value is kept. The auto and 3G-remind flags are always forced to true, and
            // a caller-supplied Bundle is changed in place.
            if (bundle.getInt("conf_video_to_user_type", -1) == -1) {
                bundle.putInt("conf_video_to_user_type", 1);
            }

            bundle.putBoolean("conf_video_auto", true);
            bundle.putBoolean("conf_video_3g_remind_flag", true);
            ConfCallLauncher
                    .startVideoConf(context, userIdentityObjectList, bundle);
        }
    }

    @Override
    public void shareConfToConversation(String confId, Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1595163802")) {
            surgeon.surgeon$dispatch("1595163802", new Object[]{this, confId, conversation});
            return;
        }
        // A null conversation or empty conversation id is logged and skipped without notifying the
        // user. confId is passed on unchecked.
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
                // A failure shows the share-failed notice. Success shows the shared-to-chat tip
                // instead.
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
}
