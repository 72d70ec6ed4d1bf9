package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoByLInkIdQuery;
import com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.mozi.activity.TeleRingtoneSettingsActivity;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.ConfMuteRequest;
import com.alibaba.dingtalk.telebase.models.NavToJoinConfRoomCodeParams;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ImLogger;
import unnamed.FoldDeviceHelper;
import unnamed.ConfCreateNavigator;
import unnamed.ResourceUtils;
import unnamed.RoomCodeParamsConverter;
import unnamed.AudioManagerHelper;
import unnamed.ConfInfoHelper;
import unnamed.ServiceLocator;
import unnamed.ConfResIds;
import unnamed.SpeakingMemberHelper;
import unnamed.ConfRequestService;
import unnamed.StringIds;
import unnamed.ConfParamsFetcher;
import unnamed.ActivityUtils;
import unnamed.ConfError;
import unnamed.ScreenShareLauncher;
import unnamed.ConversationConfHelper;
import unnamed.MapUtils;
import unnamed.RingtoneItem;
import unnamed.ConfTipHelper;
import unnamed.ConfFeatureFlags;
import unnamed.Navigator2;
import unnamed.ActivityTracker;
import unnamed.StringUtils4;
import unnamed.ServiceLocator2;
import unnamed.NumberParser;
import unnamed.ConfFeatureChecker;

/**
 * Conference entry points registered as the "module_teleConf_impl" plugin. Every method first asks
 * the instrumentation hook whether it takes over that method's id; if it does, the arguments go to
 * the hook with this first, and the method's own body does not run.
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    /**
     * Instrumentation hook checked at the top of each method. While it is null or does not support
     * an id, the normal body runs.
     */
    private static transient ISurgeon $surgeonFlag;
    public static final String TAG;
    public ITeleConfSetting teleConfSetting;

    @Override
    public void navToJoinConfByLinkId(@NonNull Context context, @NonNull String linkId, ApiEventListener<Void> eventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "166424835")) {
            surgeon.surgeon$dispatch("166424835", new Object[]{this, context, linkId, eventListener});
            return;
        }
        DDLog.e(TAG, StringUtils.concat("navToJoinConfByLinkId() navToJoinConfByLinkId = ", linkId));
        if (TextUtils.isEmpty(linkId)) {
            ConfTipHelper.show(context, ResourceUtils.getString(ConfResIds.dt_mozi_conf_join_failed_ended));
            return;
        }
        MoziConfAppService service = ServiceLocator2.getService(MoziConfAppService.class);
        ScheduleConfInfoByLInkIdQuery query = new ScheduleConfInfoByLInkIdQuery();
        query.linkId = linkId;
        // A fresh request id is made for every query, so two calls never share one.
        query.requestId = RpcHelper.generateRequestIdV3();
        service.queryScheduleConfByLinkId(query, new RequestCallback<MoziScheduleConfQueryResultModel>() {
            // Anonymous callbacks keep their own hook field, separate from the outer class's one,
            // so their methods are taken over by id on their own.
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(MoziScheduleConfQueryResultModel resultModel) {
                ISurgeon surgeon1 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon1, "2032159179")) {
                    surgeon1.surgeon$dispatch("2032159179", new Object[]{this, resultModel});
                    return;
                }
                DDLog.e(TelConfInterfaceImpl.TAG, "navToJoinConfByLinkId onSuccess");
                // A null result counts as a failure. The timeout toast is shown and the listener,
                // if any, gets an exception.
                if (resultModel == null) {
                    DDLog.log(TelConfInterfaceImpl.TAG, "navToJoinConfByLinkId: resultModel is null");
                    ActivityUtils.showToast(ConfResIds.dt_error_lwp_timeout);
                    ApiEventListener apiEventListener = eventListener;
                    if (apiEventListener != null) {
                        apiEventListener.onException("-1,", "confInfo is null");
                    }
                    return;
                }
                // A missing or non-numeric roomStatus becomes -1, so it falls into the ended
                // branch below.
                int status = NumberParser.toInt(resultModel.roomStatus, -1);
                DDLog.e(TelConfInterfaceImpl.TAG, "navToJoinConfByLinkId with room status: " + status + ", linkId: " + linkId);
                // Both 1 and 0 join. Status 0 always passes virtualRoomId in the confId slot;
                // status 1 passes it only when the join-optimize flag is on, and null otherwise.
                if (status == 1) {
                    if (ConfFeatureFlags.isJoinOptimizeEnabled()) {
                        TelConfInterfaceImpl.joinConfFromModel(TelConfInterfaceImpl.this, context, resultModel, resultModel.virtualRoomId, null, linkId, null, eventListener);
                    } else {
                        TelConfInterfaceImpl.joinConfFromModel(TelConfInterfaceImpl.this, context, resultModel, null, null, linkId, null, eventListener);
                    }
                } else if (status == 0) {
                    DDLog.e(TelConfInterfaceImpl.TAG, "navToJoinConfByLinkId with schedule room");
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
                // The server reason is set as the error detail before it is logged and shown. The
                // listener gets the code and reason from the built error, not the raw values.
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

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void toggleConfMute(ConfMuteRequest request, Callback callback) {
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
        if (request.memberType == ConfMuteRequest.MemberType.Self) {
            DDLog.log(TAG, "[confToggleMute] self success");
            // switchMic takes the mic's on state, so it is the inverse of request.mute.
            AudioManagerHelper.switchMic(session, !request.mute, currentAct);
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        ConfMember self = session.getSelf();
        // A non-host is refused with code 401 and the host-only message before any control call is
        // made.
        if (!self.isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), ResourceUtils.getContext().getString(StringIds.dt_conf_live_host_only));
            return;
        }
        ControlService controlService = session.getAPI(ControlService.class);
        if (request.memberType == ConfMuteRequest.MemberType.All) {
            if (request.mute) {
                controlService.muteAll(false, wrapCallback(callback));
            } else {
                controlService.unMuteAll(wrapCallback(callback));
            }
        } else if (request.memberType == ConfMuteRequest.MemberType.SpeakingMember) {
            ConfMember speakingMember = SpeakingMemberHelper.INSTANCE.findSpeakingMember(session);
            // If no one is speaking, success is still reported and nothing is muted.
            if (speakingMember != null) {
                controlService.mute(speakingMember.getAgent(), request.mute, wrapCallback(callback));
            } else {
                CallbackUtils.onSuccess(callback, null);
            }
        } else if (request.memberType == ConfMuteRequest.MemberType.Uid) {
            // Uids with no matching member are skipped. Each mute is sent with no callback, so
            // success below is reported once all requests are sent, whatever their outcome.
            for (String uid : request.uids) {
                ConfMember member = session.getMember(uid);
                if (member != null) {
                    controlService.mute(member.getAgent(), request.mute, null);
                }
            }
            CallbackUtils.onSuccess(callback, null);
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void getRingtoneInfos(Callback<List<RingtoneItem>> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-360426679")) {
            surgeon.surgeon$dispatch("-360426679", new Object[]{this, callback});
            return;
        }
        DDLog.e(TAG, "getRingtoneInfos directly");
        // Loads the ringtones with a null first argument and hands the list to the callback.
        loadRingtones(null, callback);
    }

    @Override
    public void navToJoinConfRoomCode(@Nullable Activity activity, @Nullable NavToJoinConfRoomCodeParams params, @Nullable Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1437338961")) {
            surgeon.surgeon$dispatch("-1437338961", new Object[]{this, activity, params, bundle});
        } else if (params == null) {
        } else {
            if (!ActivityUtils.isActive(activity)) {
                DDLog.e(TAG, "navToJoinConfRoomCode activity is not active");
                return;
            }
            // The room-code join page is used when the general flag is on, or when the source is
            // the no-login one and its own flag is on. Otherwise the params are converted for
            // Navigator2.
            if (ConfFeatureFlags.isRoomCodeJoinEnabled() || (NavToJoinConfRoomCodeParams.SOURCE_NO_LOGIN.equals(params.source) && ConfFeatureFlags.isNoLoginRoomCodeJoinEnabled())) {
                ConfCreateNavigator.getInstance().joinByRoomCode(activity, params.roomCode);
            } else {
                Navigator2.navToJoinRoomCode(activity, RoomCodeParamsConverter.convert(params), bundle);
            }
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public String getChatConversationId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "849291444")) {
            return (String) surgeon.surgeon$dispatch("849291444", new Object[]{this});
        }
        // Returns null when there is no current session, conf info or extension. It also returns
        // null when the parsed extension has no "chat_conversation_id" key. The cast expects that
        // value to be a String.
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session == null || session.getConfInfo() == null || session.getConfInfo().getExtension() == null) {
            return null;
        }
        return (String) MapUtils.parse(session.getConfInfo().getExtension()).get("chat_conversation_id");
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void toggleScreenShare(boolean enable, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1840206583")) {
            surgeon.surgeon$dispatch("1840206583", new Object[]{this, Boolean.valueOf(enable), callback});
            return;
        }
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        // Both directions report success when the state already matches, so repeated calls do not
        // start or stop sharing twice.
        if (enable) {
            if (session.getScreencastService().isScreencasting()) {
                CallbackUtils.onSuccess(callback, null);
            } else if (ConfFeatureChecker.isScreenShareRestricted(session) && !session.getSelf().isHost(true)) {
                CallbackUtils.onException(callback, String.valueOf(401), ResourceUtils.getContext().getString(ConfResIds.dt_mozi_screen_share_forbidden_tips));
            } else {
                ScreenShareLauncher.start(ActivityTracker.getTopActivity(), session);
                // Success is reported once the launcher is started, not once capture is known to
                // be running.
                CallbackUtils.onSuccess(callback, null);
            }
        } else if (!session.getScreencastService().isScreencasting()) {
            CallbackUtils.onSuccess(callback, null);
        } else {
            session.getScreencastService().stopScreencast();
            CallbackUtils.onSuccess(callback, null);
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void toggleStickyNote(boolean enable, Callback callback) {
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

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void navToJoinScheduledConf(Context context, String confId, String calendarId, String linkId, Map<String, String> params, ApiEventListener<Void> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-569273875")) {
            surgeon.surgeon$dispatch("-569273875", new Object[]{this, context, confId, calendarId, linkId, params, listener});
            return;
        }
        DDLog.e(TAG, StringUtils.concat("navToJoinScheduledConf() called with: confId = [", String.valueOf(confId), "], calendarId = [", String.valueOf(calendarId), "], linkId = [", String.valueOf(linkId), "]"));
        MoziConfAppService service = ServiceLocator2.getService(MoziConfAppService.class);
        ScheduleConfInfoQuery query = new ScheduleConfInfoQuery();
        query.logicalRoomId = confId;
        Long calendarIdValue = null;
        try {
            // An empty or non-numeric calendarId leaves the field null, so the query still goes
            // out without a calendar id instead of failing.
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
                // The server reason is set as the error detail only while the join-optimize flag
                // is on.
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

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void toggleSubtitle(boolean enable, Callback callback) {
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

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public String getHelpUrl() {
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

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void openRingtoneSettings(Context context, RingtoneItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1330368348")) {
            surgeon.surgeon$dispatch("-1330368348", new Object[]{this, context, item});
        } else {
            // The "talk_or_conf" extra is true only for items of type 0. Every other type opens
            // the settings page with false.
            context.startActivity(new Intent(context, TeleRingtoneSettingsActivity.class).putExtra("talk_or_conf", item.type == 0));
        }
    }

    private void onUrlClicked(String url, View view) {
        // The code is read from the URL text, and the clicked view's context is used for
        // navigation.
        navToJoinConfByCode(view.getContext(), url);
    }

    private void trackEvent(String eventId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1147242658")) {
            surgeon.surgeon$dispatch("1147242658", new Object[]{this, eventId});
        } else {
            // Events are logged under the "tele_conf" category, with this class's TAG as the
            // second argument.
            ImLogger.logEvent("tele_conf", TAG, eventId);
        }
    }

    // Static bridges that let nested classes reach this class's members.
    public static void accessNavToConfPage(TelConfInterfaceImpl impl, Activity activity, String s1, String s2, int i1, String s3,
            String s4) {
        impl.navToConfPage(activity, s1, s2, i1, s3, s4);
    }

    public static IConfSession accessGetConfSession(TelConfInterfaceImpl impl, Callback callback) {
        return impl.getConfSession(callback);
    }

    public static void accessHandleConversationConf(TelConfInterfaceImpl impl, Activity activity, Conversation conversation) {
        impl.handleConversationConf(activity, conversation);
    }

    public static void accessStartConfWithUsers(TelConfInterfaceImpl impl, Context context, List list, Bundle bundle) {
        impl.startConfWithUsers(context, list, bundle);
    }

    public static void accessHandleMemberList(TelConfInterfaceImpl impl, List list) {
        impl.handleMemberList(list);
    }

    /**
     * Arguments are forwarded in navToPreJoinConf order: s1 fills the confId slot, s2 calendarId,
     * s3 linkId, then params and listener. The link-id join passes virtualRoomId or null as s1,
     * and the link id as s3.
     */
    public static void joinConfFromModel(TelConfInterfaceImpl impl, Context context, MoziScheduleConfQueryResultModel model, String s1,
            String s2, String s3, Map map, ApiEventListener listener) {
        impl.navToPreJoinConf(context, model, s1, s2, s3, map, listener);
    }

    public static String accessGetParamValue(TelConfInterfaceImpl impl, Map map, String s1) {
        return impl.getParamValue(map, s1);
    }

    public static void accessRequestIfAllowed(TelConfInterfaceImpl impl, Function1 function, long l1, Map map, String s1, Callback callback) {
        impl.requestIfAllowed(function, l1, map, s1, callback);
    }

    public static void accessTrackEvent(TelConfInterfaceImpl impl, String s1) {
        impl.trackEvent(s1);
    }

    public static void accessReportConfStat(TelConfInterfaceImpl impl, String s1, int i1, String s2, String s3) {
        impl.reportConfStat(s1, i1, s2, s3);
    }

    @Override
    public String getConfListUrl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-382809050")) {
            return (String) surgeon.surgeon$dispatch("-382809050", new Object[]{this});
        }
        return "https://qr.teleconf.example/page/confenencelist";
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void startConfFromConversation(Activity activity, Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1818265174")) {
            surgeon.surgeon$dispatch("1818265174", new Object[]{this, activity, conversation});
        } else {
            // The false flag is passed on to createConfFromConversation unchanged.
            createConfFromConversation(activity, conversation, false);
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public int getMaxConfMembers() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1782796033")) {
            return ((Integer) surgeon.surgeon$dispatch("1782796033", new Object[]{this})).intValue();
        }
        // The limit comes from the config center each time it is asked for, so config changes take
        // effect on the next call.
        return TeleConfConfigCenter.getInstance().getMaxConfMembers();
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void startVideoCall(Context context, List<Long> userIds) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "78576608")) {
            surgeon.surgeon$dispatch("78576608", new Object[]{this, context, userIds});
        } else {
            // A video call is started with no extra bundle.
            createVideoCall(context, userIds, null);
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public boolean isConfConversation(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1298581271")) {
            return ((Boolean) surgeon.surgeon$dispatch("1298581271", new Object[]{this, conversation})).booleanValue();
        }
        return ConversationConfHelper.isConfConversation(conversation);
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void sendConfRequest(String apiUrl, String body, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-396289177")) {
            surgeon.surgeon$dispatch("-396289177", new Object[]{this, apiUrl, body, callback});
        } else {
            ServiceLocator.getInstance().getService(ConfRequestService.class).request(apiUrl, body, callback);
        }
    }

    @Override // com.alibaba.dingtalk.telebase.TelConfInterface
    public void fetchConfParams(JSONObject params, ApiEventListener<Map<String, String>> eventListener) throws JSONException {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1286474483")) {
            surgeon.surgeon$dispatch("1286474483", new Object[]{this, params, eventListener});
            return;
        }
        // The parameter JSON is passed through unchanged. A null listener is allowed: results and
        // failures are then dropped.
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
}
