package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.flash.home.FlashHomeActivity;
import com.alibaba.android.flash.voice.FlashVoicePrintRecordActivity;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.activities.TeleConfSettingActivityV2;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialogWrapper;
import com.alibaba.android.teleconf.mozi.utils.ConfMemberUtils;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfDingSimCardHelper;
import com.alibaba.android.teleconf.operation.TeleConfPhoneHelper;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;
import com.alibaba.dingtalk.telebase.models.DingSimCardBaseSetting;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ImLogger;
import unnamed.ConfCreateNavigator;
import unnamed.VideoConfService;
import unnamed.VideoConfRequest;
import unnamed.MoziConfMgr;
import unnamed.ServiceLocator;
import unnamed.ConfSession;
import unnamed.VirtualBgHelper;
import unnamed.VirtualBgRequest;
import unnamed.ConfError;
import unnamed.AppContextHolder;
import unnamed.FlashLogger;
import unnamed.JoinByRoomRequest;
import unnamed.BackgroundExecutor;
import unnamed.ConfJoinService;
import unnamed.ScreenShareEvent;
import unnamed.ConfConfigHolder;
import unnamed.ShareConfRequest;
import unnamed.VideoConfResult;
import unnamed.ShareConfResult;
import unnamed.TerminateConfRequest;
import unnamed.StringUtils4;

@RegisterPlugin(value = "module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    public static final String TAG = TelConfInterfaceImpl.class.getSimpleName();
    public ITeleConfSetting teleConfSetting;

    @Override
    public void init(Application application) {
        // The process id goes into the log because init may run in more than one process, and the
        // pid shows which one this was.
        ImLogger.write("tele_conf", TAG, StringUtils.concat("init ", String.valueOf(android.os.Process.myPid())));
    }

    @Override
    public void openConfListV2(Context context, Bundle bundle){
        if (context == null) {
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                .from(context)
                .to("https://qr.dingtalk.com/page/confenencelistv2", new IntentRewriter() {
                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        // Starting an activity from a non-Activity context such as the Application
                        // needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch; an Activity
                        // context keeps the page in the caller's task.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        // If the conference list is already in the task, the activities above it
                        // are cleared and it is brought forward, rather than a second copy being
                        // stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // A null bundle adds no extras. Otherwise every key in it is copied onto
                        // the intent.
                        if (bundle != null) {
                            intent.putExtras(bundle);
                        }
                        return intent;
                    }});
    }

    @Override
    public void terminateConf(TerminateConfRequest request) {
        MoziConfMgr.terminateConf(request);
    }

    @Override
    public void openConfList(Context context) {
        // Same as the two-argument form with no extras.
        openConfList(context, null);
    }

    @Override
    public String getConfConfigInfo() {
        return TeleConfConfigCenter.getConfigInfo();
    }

    @Override
    public void openConfSetting(@Nullable Activity activity) {
        // A null activity makes this a no-op.
        if (activity != null) {
            activity.startActivity(new Intent(activity, TeleConfSettingActivityV2.class));
        }
    }

    @Override public void refreshConfSession() {
        ConfSession.getInstance(AppContextHolder.getInstance().getContext()).refresh();
    }

    @Override
    public void shareConf(Activity activity, ShareConfRequest request, ApiEventListener listener) {
        // Progress events from the dialog are ignored. Only success and failure reach the
        // listener, and a null listener is allowed.
        ShareConfSelectDialogWrapper.show(activity, request, new Callback<ShareConfResult>() {
            @Override
            public void onProgress(ShareConfResult moziConfInfoObject, int i) {
            }

            @Override
            public void onSuccess(ShareConfResult moziConfInfoObject) {
                if (listener != null) {
                    listener.onDataReceived(moziConfInfoObject);
                }
            }

            @Override
            public void onException(String s, String s1) {
                // Failures are logged even when no listener is given, so they still leave a trace.
                DDLog.log(TAG, StringUtils4.concat("confInvite failed, code: ", s, ", reason: ", s1));
                if (listener != null) {
                    listener.onException(s, s1);
                }
            }
        });
    }

    @Override
    public void registerScreenShareObserver(ScreenShareObserver observer) {
        ServiceLocator.getInstance().getService(ScreenShareEvent.class).addObserver(observer);
    }

    @Override
    public void confSetVirtualBackground(final VirtualBgRequest request, final Callback callback) {
        // The session lookup and image save run on BackgroundExecutor, so the callback fires from
        // that background work and not on the caller's stack.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // TelConfInterfaceImpl.this is needed because a bare "this" here would be the
                // Runnable. The callback is handed to getSession, and this branch itself only logs
                // and returns without calling it.
                final IConfSession session = getSession(TelConfInterfaceImpl.this, callback);
                if (null == session) {
                    DDLog.log(TAG, "[confSetVirtualBackground] failed: no session");
                    return;
                }
                final VirtualBackgroundService api = session.getAPI(VirtualBackgroundService.class);
                if (null == api) {
                    DDLog.log(TAG, "[confSetVirtualBackground] failed: no service");
                    // "401" always means the session has no VirtualBackgroundService. "402" is
                    // used both for a failed image save and for an unsupported open, so callers
                    // must read the message to tell them apart.
                    CallbackUtils.onException(callback, "401", "no service");
                    return;
                }

                String dirFile = VirtualBgHelper.getDirPath();
                String parentFile = VirtualBgHelper.getParentPath(Doraemon.getContext());
                // The request and its background must be non-null, since imageKey is read without
                // a check.
                String resImageKey = request.background.imageKey;
                VirtualBgHelper.saveImage(dirFile, parentFile, resImageKey, new DDCallback<String>() {
                    @Override
                    public void onSuccess(String saveImgPath) {
                        // A null or empty saved path is treated as a failure even though saveImage
                        // reported success, so the callback then gets "402".
                        if (!TextUtils.isEmpty(saveImgPath)) {
                            DDLog.print(TAG, "[confSetVirtualBackground] success:" + saveImgPath);
                            // The selected background and the saved one are both set to the same
                            // path, so they always agree after a successful save.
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
                        // The ConfError code and reason are passed through unchanged as the two
                        // onException arguments.
                        CallbackUtils.onException(callback, error.getCode(), error.getReason());
                    }
                });
            }
        });
    }

    @Override
    public String getConfUserInfo(UserProfileObject userProfileObject) {
        // A null profile returns null without consulting the config center.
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
        // Adapts the MoziConfInfoObjectImpl callback to the caller's Callback<MoziConfInfoObject>.
        // Every event is forwarded, and a null callback drops them silently.
        MoziConfMgr.joinByRoom(joinByConfRequest, new Callback<MoziConfInfoObjectImpl>() {
            @Override
            public void onSuccess(MoziConfInfoObjectImpl moziConfInfoObject) {
                if (callback != null) {
                    callback.onSuccess(moziConfInfoObject);
                }
            }

            @Override
            public void onProgress(MoziConfInfoObjectImpl moziConfInfoObject, int i) {
                if (callback != null) {
                    callback.onProgress(moziConfInfoObject, i);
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

    @Override public void confToggleCamera(boolean enable, Callback callback) {
    }

    @Override
    public List<String> getPhoneNumbers() {
        return TeleConfPhoneHelper.getInstance().getPhoneNumbers();
    }

    @Override
    public void openFlashVoicePrintRecord(Context context, Bundle params) {
        FlashVoicePrintRecordActivity.start(context, params);
    }

    @Override public void confToggleSpeaker(boolean enable, Callback callback) {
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
        // Same as the five-argument overload with joinType null.
        joinByRoomCode(context, roomCode, nickname, null, apiEventListener);
    }

    @Override
    public void joinByRoomCode(Context context, String roomCode, String nickname, String joinType, ApiEventListener<Void> eventListener) {
        // Fills the remaining argument with null and forwards everything else unchanged.
        joinByRoomCode(context, roomCode, nickname, joinType, null, eventListener);
    }

    @Override
    public ScreenShareState getScreenShareState() {
        return ServiceLocator.getInstance().getService(ScreenShareEvent.class).getState();
    }

    @Override
    public void openConference(Context context, String confCode) {
        ConfCreateNavigator.getInstance().open(context, confCode);
    }

    @Override
    public void confToggleVirtualBackground(boolean openVirtualBg, final Callback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                IConfSession session = getSession(TelConfInterfaceImpl.this, callback);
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
                    // An empty string clears both the selected and the saved background; the
                    // callback then succeeds with a null result.
                    api.setSelectedVirtualBg("");
                    api.saveSelectedVirtualBg("");
                    CallbackUtils.onSuccess(callback, null);
                    return;
                }

                // Any request with openVirtualBg true ends here and always fails with "402" / "not
                // support".
                DDLog.log(TAG, "[confToggleVirtualBackground] open not support");
                CallbackUtils.onException(callback, "402", "not support");
            }
        });
    }

    /**
     * Wraps a Callback as a DDCallback: success passes its object straight through, and a
     * ConfError becomes onException(code, reason).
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
