package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.flash.record.FlashRecordState;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundModel;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.biz.minutes.ConfMinutesWebBridge;
import com.alibaba.android.teleconf.mozi.sound.SoundManager;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfRequestParams;
import com.alibaba.android.teleconf.operation.TeleConfResultCallback;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ActivityStack;
import unnamed.ActivityUtils;
import unnamed.BaseStrings;
import unnamed.ConfCallLauncher;
import unnamed.ConfCallLauncher.CallParams;
import unnamed.ConfError;
import unnamed.ConfErrorHandler;
import unnamed.ConfFeatureFlags;
import unnamed.ConfSessionWebBridge;
import unnamed.ConfStrings;
import unnamed.ConversationChecks;
import unnamed.FlashMinutesManager;
import unnamed.FlashRecordSession;
import unnamed.ImLogger;
import unnamed.LongStrings;
import unnamed.MainHandler2;
import unnamed.MediaStatusRequest;
import unnamed.ResourceUtils;
import unnamed.RingtoneSettingItem;
import unnamed.RingtoneSettingsRequest;

@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    public static final String TAG;
    /**
     * Set by closeCameraThenRun when it closes the camera, and cleared by restoreCameraState.
     */
    public boolean cameraTurnedOffByCall = false;

    @Override
    public void startVoipCall(Context context, List<Long> userIds, Bundle extras) {
        if (context == null || userIds == null || userIds.isEmpty()) {
            return;
        }

        if (!ActivityUtils.isContextAvailable(context)) {
            ConfCallLauncher.handleNotLoggedIn(context);
            return;
        }

        // Excluding self.
        userIds.remove(Long.valueOf(LongStrings.getCurrentUserId()));
        // True only when exactly one other id remains after removing self.
        boolean cache = userIds.size() == 1;
        LongStrings.fetchProfilesFlagged(userIds, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> data) {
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

                // More than one resolved profile starts a group call and exactly one starts a
                // direct call. If every profile was null, the count is 0 and nothing starts.
                int counts = identityList.size();
                if (counts > 1) {
                    startVoipGroupCall(context, identityList, extras);
                } else if (counts == 1) {
                    UserIdentityObject uioUser = identityList.get(0);
                    CallParams callParams = new CallParams(uioUser);
                    // Both flags default to false when extras is null or the key is absent.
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
            // The action is posted in both onSuccess and onFail, so it always runs whether or not
            // the camera closes.
            session.toggleCamera(false, ConfMember.StateCause.Unknown, callback);

            // The status is saved with the camera marked open, right after the toggle request and
            // without waiting for its callback. A later restoreSaveStatus can then reopen the
            // camera.
            MediaStatusRequest statusRequest = new MediaStatusRequest();
            statusRequest.setCameraOpen(true);
            statusRequest.setOperationId(session.getMediaControl().getCameraOprationId());
            session.saveMediaStatus(statusRequest);
            // Set only on this branch, so restoreCameraState acts only after this method closed
            // the camera itself.
            cameraTurnedOffByCall = true;
        } else {
            MainHandler2.getInstance().post(action);
        }
    }

    @Override
    public void restoreCameraState() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session == null) {
            return;
        }

        // Restores at most once per closure. If the camera is already open again, nothing is
        // restored and the flag is left set.
        if (cameraTurnedOffByCall && !session.isCameraOpen()) {
            cameraTurnedOffByCall = false;
            ConfEngine.getInstance().getCurrentSession().restoreSaveStatus();
        }
    }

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

        if (bundle.getInt("conf_video_to_user_type", -1) == -1) {
            bundle.putInt("conf_video_to_user_type", 1);
        }

        bundle.putBoolean("conf_video_auto", true);
        bundle.putBoolean("conf_video_3g_remind_flag", true);
        // Only the first user in the list is called.
        ConfCallLauncher.openVideoTalk(context, users.get(0).uid);
    }

    public final void startVideoCallExcludingSelf(Context context, List<Long> userIdList, Bundle bundle) {
        if (context == null || userIdList == null || userIdList.isEmpty()) {
            return;
        }

        if (!ActivityUtils.isContextAvailable(context)) {
            ConfCallLauncher.handleNotLoggedIn(context);
            return;
        }

        // Same self-removal as in startVoipCall. startVideoCallByIds does not remove self.
        userIdList.remove(Long.valueOf(LongStrings.getCurrentUserId()));
        // This is the same list object as userIdList, not a copy.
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

                // Null profiles are skipped, so the member list can be shorter than the id list.
                startWithMembers(TelConfInterfaceImpl.this, context, list, bundle);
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

    public final void startVideoCallByIds(Context context, List<Long> userIdList, Bundle bundle) {
        if (context == null || userIdList == null || userIdList.isEmpty()) {
            return;
        }

        if (!ActivityUtils.isContextAvailable(context)) {
            ConfCallLauncher.handleNotLoggedIn(context);
            return;
        }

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

    @Override
    public void startBizNumberCall(Context context, Long userId, TelBizNumInfo numInfo) {
        // A user id must be positive. The context is not checked here.
        if (userId == null || userId <= 0 || numInfo == null) {
            return;
        }

        ConfCallLauncher.launchBizCall(context, userId, numInfo, null);
    }

    @Override
    public void attachMinutesWebView(Activity activity, WebViewWrapper webView, String url) {
        // The two bridges are looked up and attached independently. Either one is skipped when the
        // current session provides none.
        ConfMinutesWebBridge bridge = ConfMinutesWebBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (bridge != null) {
            bridge.attach(activity, webView, url);
        }
        ConfSessionWebBridge sessionBridge = ConfSessionWebBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (sessionBridge != null) {
            sessionBridge.attach(activity, webView, url);
        }
    }

    @Override
    public void startBizNumberCallById(Context context, String bizNumber, TelBizNumInfo numInfo) {
        if (context == null || TextUtils.isEmpty(bizNumber) || numInfo == null) {
            return;
        }

        ConfCallLauncher.launchBizCallById(context, bizNumber, numInfo, null);
    }

    @Override
    public void detachMinutesWebView(Activity activity) {
        // Mirrors attachMinutesWebView: each bridge present for the current session is detached.
        ConfMinutesWebBridge bridge = ConfMinutesWebBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (bridge != null) {
            bridge.detach(activity);
        }
        ConfSessionWebBridge sessionBridge = ConfSessionWebBridge.fromSession(ConfEngine.getInstance().getCurrentSession());
        if (sessionBridge != null) {
            sessionBridge.detach(activity);
        }
    }

    // Reads "biz_number" from the JSON, falling back to "bizNumber".
    public final String getBizNumber(String json) {
        // An empty or null input returns "", and so does malformed JSON (after tracking the
        // error).
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(json);
            String bizNumber = object.optString("biz_number");
            if (!TextUtils.isEmpty(bizNumber)) {
                return bizNumber;
            }
            // optString yields "" when the key is missing, so the result is "" when neither key is
            // present.
            return object.optString("bizNumber");
        } catch (JSONException e) {
            trackEvent("getBizNumber exception " + e.getMessage());
            return "";
        }
    }

    @Override
    public boolean isVoipConversation(Conversation conversation) {
        return ConversationChecks.getBizType(conversation) == TeleConfConfigCenter.voipBizType;
    }

    @Override
    @Deprecated
    public boolean isBizNumberValid(String bizNumber) {
        if (TextUtils.isEmpty(bizNumber)) {
            return false;
        }
        // The biz number is passed on as a conversation id, and it is valid only when that id maps
        // to the VoIP biz type.
        return ConversationChecks.getBizTypeByCid(bizNumber) == TeleConfConfigCenter.voipBizType;
    }

    @Override
    public void clearCallbackAndParams(long convId, boolean isOpenVideo) {
        TeleConfResultCallback.getInstance().removeCallback(convId);
        TeleConfRequestParams.getInstance().removeParams(convId);
    }

    @Override
    public void createBizCallFromConv(Activity activity, Conversation conversation, String content, int type) {
        // Only single chats with non-empty content start a call. Anything else is only logged.
        if (activity != null && conversation != null && !TextUtils.isEmpty(content) && conversation.isSingleChat()) {
            long bizConvType = ConversationChecks.getBizType(conversation);
            createBizCall(activity, content, bizConvType, type);
        } else {
            ImLogger.log("tele_conf", TAG, "Invalid param for create biz-call from conv");
        }
    }

    @Override
    public void refreshConfConfig(UserProfileExtensionObject extension) {
        if (ConfFeatureFlags.isDefaultAllowed1()) {
            // 60000 ms is a 60-second timeout. It is set before refreshConfig so the refresh runs
            // with the chosen timeout.
            TeleConfConfigCenter.getInstance().setTimeoutMillis(60000L);
        } else {
            TeleConfConfigCenter.getInstance().resetTimeout();
        }
        TeleConfConfigCenter.getInstance().refreshConfig(true, null);

        // The sound manager is reset after every config refresh.
        SoundManager.INSTANCE.reset();
    }

    public final void getRingtoneSettings(RingtoneSettingsRequest request, Callback<List<RingtoneSettingItem>> callback) {
        // Items are added VoIP first (type 0), then meeting (type 1). A missing ringtone leaves
        // its item out, and an empty list still reports success.
        List<RingtoneSettingItem> list = new LinkedList<>();
        SoundManager soundManager = SoundManager.INSTANCE;
        MoziSoundModel voipSound = soundManager.getRingtone(true);
        if (voipSound != null) {
            RingtoneSettingItem item = new RingtoneSettingItem();
            item.type = 0;
            item.title = ResourceUtils.getString(ConfStrings.dt_conf_ringtone_voip);
            item.detail = ResourceUtils.getString(ConfStrings.dt_conf_ringtone_voip_detail);
            // A default sound shows the localized "default" label instead of its sound name.
            if (soundManager.isDefaultSound(voipSound)) {
                item.value = ResourceUtils.getString(BaseStrings.dt_conf_ringtone_default);
            } else {
                item.value = voipSound.soundName;
            }
            list.add(item);
        }
        MoziSoundModel meetingSound = soundManager.getRingtone(false);
        if (meetingSound != null) {
            RingtoneSettingItem item = new RingtoneSettingItem();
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
        CallbackUtils.onSuccess(callback, list);
    }

    @Override
    public void startVideoCallWithBizType(Context activity, List<Long> modelList, Bundle bundle) {
        // When bizType is "2", it is written back unchanged and the bundle is passed on as is.
        // Otherwise conf_video_to_user_type is set to 2.
        if (bundle != null && String.valueOf(2).equalsIgnoreCase(bundle.getString("bizType"))) {
            bundle.putString("bizType", String.valueOf(2));
            startVideoCallByIds(activity, modelList, bundle);
        } else {
            if (bundle == null) {
                // A new bundle is made only when none was passed. A passed bundle is modified in
                // place.
                bundle = new Bundle();
            }
            bundle.putInt("conf_video_to_user_type", 2);
            startVideoCallByIds(activity, modelList, bundle);
        }
    }

    @Override
    public void pauseFlashMinutes(final String uuid, final ApiEventListener<Object> callback) {
        FlashRecordSession flashRecordSession = FlashMinutesManager.getInstance().getSession();
        if (flashRecordSession == null) {
            // Error code 16301 is used both when there is no session and when it is not recording.
            // The callback must not be null.
            callback.onException(String.valueOf(16301), "no flash minutes");
            return;
        }
        // Only a running recording can be paused. Any other state is reported as an error.
        if (flashRecordSession.getRecordState() != FlashRecordState.Running) {
            callback.onException(String.valueOf(16301), "flash minutes is not recording");
            return;
        }

        trackEvent("pauseFlashMinutes, uuid: " + uuid);

        // The recording is stopped, and success is reported at once without waiting for the stop
        // to finish.
        flashRecordSession.stopRecord(null);
        callback.onDataReceived(null);
    }

    // Flag 1 shows an error, flag 2 opens the given url in a web view.
    public final void handleActionFlags(String source, int flags, String url, String message) {
        // Zero means no action. Both flags can apply in one call, error first.
        if (flags == 0) {
            return;
        }
        if (hasFlag(flags, 1)) {
            // The error is shown on the current top activity with code "10000".
            ConfErrorHandler.showError(ActivityStack.getTopActivity(), ConfError.create("10000", message), null, null);
        }
        // Flag 2 does nothing when the url is empty.
        if (hasFlag(flags, 2) && !TextUtils.isEmpty(url)) {
            Activity activity = ActivityStack.getTopActivity();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle);
        }
    }
}
