package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.flash.record.FlashRecordState;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfLauncher;
import com.alibaba.android.teleconf.operation.TeleConfPhoneHelper;
import com.alibaba.android.teleconf.operation.TeleConfVoipHelper;
import com.alibaba.android.teleconf.operation.TeleConfResultCallback;
import com.alibaba.android.teleconf.operation.TeleConfRequestParams;
import com.alibaba.android.teleconf.sdk.idl.model.ExtensionNumModel;
import com.alibaba.android.teleconf.sdk.observers.ConfObserverCenter;
import com.alibaba.android.teleconf.service.incoming.IncomingConfManager;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.TelPhoneContactInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.settings.CloudSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import unnamed.ImLogger;
import unnamed.ConfCleaner;
import unnamed.LogWriter;
import unnamed.ConfCreateNavigator;
import unnamed.FlashRecordSession;
import unnamed.ConfResIds;
import unnamed.TeleConfSettingImpl;
import unnamed.ActivityUtils;
import unnamed.ConfObserverHub;
import unnamed.AppContextHolder;
import unnamed.LongStrings;
import unnamed.CollabContextParser;
import unnamed.MapUtils;
import unnamed.ConfFeatureFlags;
import unnamed.ConfPageRouter;
import unnamed.UidListParser;
import unnamed.FlashMinutesManager;
import unnamed.NumberParser;

/**
 * Registered under this plugin name as the implementation of TelConfInterface.
 */
@RegisterPlugin(value = "module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    public static final String TAG;
    public ITeleConfSetting teleConfSetting;

    @Override
    public void initConfModule() {
        ImLogger.info("tele_conf", TAG, "pullConfConfig");
        TeleConfConfigCenter.getInstance().updateConfig();
        TeleConfConfigCenter.getInstance().updateSettings();
        // When this flag is on, the number-info RPC is skipped at module init.
        if (ConfFeatureFlags.isNumberInfoOptEnabled()) {
            ImLogger.info("tele_conf", TAG, "opt getNumberInfo rpc");
        } else {
            TeleConfConfigCenter.getInstance().getNumberInfo(true, null);
        }
        TelPhoneContactInterface.getInstance().onApplicationCreate();
        // The local config is loaded off the calling thread. Its exceptions are logged so they do
        // not escape the worker thread.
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
        TeleConfPhoneHelper.getInstance().registerListeners();
        TeleConfPhoneHelper.getInstance().init();

        IncomingConfManager.getInstance().init();
    }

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
                        // A null conversation is dropped, and failures in onException are not
                        // passed on, so the caller gets no signal either way.
                        if (conversation != null) {
                            startVideoCall(activity, conversation);
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {

                    }
                }, Callback.class, activity), jsonArgs);
    }

    @Override
    public void startCloudCall(final Activity activity, final String source, String jsonParam, final Callback<String> callback) {
        // The callback is dereferenced on every path, so it must be non-null. Empty input fails
        // fast with 408 before any parsing.
        if (TextUtils.isEmpty(jsonParam)) {
            callback.onException("408", "Invalid params");
            return;
        }

        Map<String, String> paramMap = MapUtils.fromJson(jsonParam);
        String appExtInfo = paramMap.get("appExtInfo");
        String corpId = paramMap.get("corpId");
        String calleeNumber = paramMap.get("calleeNumber");
        // corpId, appExtInfo and calleeNumber are read before attribute_info is merged, so values
        // inside attribute_info never change them.
        final long corpIdLong = LongStrings.toLong(corpId);
        if (ConfFeatureFlags.isAttributeInfoEnabled() && paramMap.containsKey("attribute_info")) {
            // Keys inside attribute_info overwrite top-level keys of the same name. The wrapper
            // key itself is then dropped so it is not forwarded.
            paramMap.putAll(MapUtils.fromJson(paramMap.get("attribute_info")));
            paramMap.remove("attribute_info");
        }
        final Function1 callbackWrapperFunction = new Function1<Long, Boolean>() {
            @Override
            public Boolean invoke(Long calleeUid) {
                // The copy is taken before "from" is added below, so "from" never reaches the JSON
                // extInfo. It only reaches the lookupParam path. Each invocation writes "from"
                // into the shared paramMap.
                Map<String, String> bizParamsMap = new HashMap<>(paramMap);
                bizParamsMap.put("biz_number", paramMap.get("bizNumber"));
                paramMap.put("from", source);
                // A null activity falls back to the application context, and the same rule applies
                // in createConfFromBundle.
                ContextWrapper curContext = (activity == null) ? AppContextHolder.getInstance().getContext() : activity;
                CreateConfIntent intent = new CreateConfIntent();
                intent.confType = ConfType.VideoConf.name();
                intent.bizType = "cloud_call";
                intent.extInfo = ConfFeatureFlags.isCloudCallExtInfoEnabled() ? lookupParam(TelConfInterfaceImpl.this, paramMap, source) : MapUtils.toJson(bizParamsMap);
                // A cloud call always has exactly one callee.
                intent.calleeList = Collections.singletonList(calleeUid);
                intent.startSource = source;

                intent.createCallback = new IApiEventListener.Adapter() {
                    @Override
                    public void onDataReceived(IpcResult ipcResult) {
                        // A null result is still reported through onSuccess, with a null payload,
                        // not as an exception. The sessionId is cast to String.
                        if (ipcResult != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("code", "200");
                            map.put("sessionId", (String) ipcResult.getValue());
                            ImLogger.info("tele_conf", TAG, "createCloudCall, success: " + ipcResult.getValue());
                            callback.onSuccess(MapUtils.toJson(map));
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {
                        ImLogger.info("tele_conf", TAG, "createCloudCall, failed: " + code);
                        callback.onException(code, reason);
                    }

                    @Override
                    public void onProgress(IpcResult ipcResult, int progress) {

                    }
                };
                ConfCreateNavigator.getInstance().createConf(curContext, intent);
                return true;
            }
        };

        // A non-empty calleeNumber takes precedence. appExtInfo is consulted only when
        // calleeNumber is empty, and the calleeNumber path never falls back to it.
        if (!TextUtils.isEmpty(calleeNumber)) {
            ConfObserverHub.getInstance().getExtensionCallNum(corpIdLong, calleeNumber, new ConfObserverCenter.OperConfObserver<ExtensionNumModel>() {
                @Override
                public void onOperSuccess(ExtensionNumModel extensionNumModel) {
                    // A uid of 0 is treated the same as a missing result and reported as 408.
                    if (extensionNumModel != null && extensionNumModel.uid != 0) {
                        ImLogger.info("tele_conf", TAG, "createCloudCall, getExtensionCallNum success");
                        queryConfById(TelConfInterfaceImpl.this, callbackWrapperFunction, extensionNumModel.uid, paramMap, source, callback);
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
            if (!TextUtils.isEmpty(appExtInfo)) {
                Map<String, String> map = MapUtils.fromJson(appExtInfo);
                long calleeUid = NumberParser.parseLong(map.get("calleeUid"));
                // A calleeUid of 0 falls through to the 408 error below.
                if (calleeUid != 0) {
                    createCloudCall(callbackWrapperFunction, calleeUid, paramMap, source, callback);
                    return;
                }
            }
            ImLogger.info("tele_conf", TAG, "createCloudCall failed, no invalid params");
            callback.onException("408", "No invalid params");
        }
    }

    @Override
    public void createSystemCall(Activity activity, long uid) {
        // A null activity or a uid of 0 or below is ignored silently, with no dialog and no log.
        if (activity == null || uid <= 0) {
            return;
        }

        // The loading dialog is shown only for DingtalkBaseActivity. Every exit below dismisses
        // it, so a new exit path must do the same.
        if (activity instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) activity).showLoadingDialog(ConfResIds.conf_txt_call_checking_permission_tip);
        }

        // With a network, the full profile is fetched to build the identity. Without one, the call
        // starts with an identity carrying only the uid.
        if (ActivityUtils.isNetworkAvailable(null)) {
            LongStrings.fetchUserProfile(uid, new ApiEventListener<UserProfileObject>() {

                @Override
                public void onDataReceived(UserProfileObject userProfileObject) {
                    // A null profile stops here without starting the call, and nothing else is
                    // reported.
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

    @Override
    public void releaseConfModule() {
        // This teardown mirrors initConfModule. Listeners are unregistered before the phone helper
        // is released.
        TeleConfVoipHelper.release();
        TeleConfPhoneHelper.getInstance().unregisterListeners();
        TeleConfPhoneHelper.getInstance().release();
        TeleConfRequestParams.getInstance().clear();
        TeleConfResultCallback.getInstance().clear();
        TeleConfConfigCenter.getInstance().clear();
        ConfCleaner.clean();
    }

    public final void createConfFromBundle(Activity activity, Bundle bundle, boolean audioOnly) {
        ContextWrapper context = activity;
        if (activity == null) {
            context = AppContextHolder.getInstance().getContext();
        }

        CreateConfIntent intent = new CreateConfIntent();
        intent.confType = ConfType.VideoConf.name();
        intent.needPreCreate = true;
        // Audio-only is expressed through bizType. Video leaves bizType null while confType stays
        // VideoConf.
        intent.bizType = audioOnly ? "audio_conf" : null;
        // With a null bundle the intent carries no title, callees, conversation id or extInfo.
        if (bundle != null) {
            intent.fromCid = bundle.getString("conversation_id");
            intent.confTitle = bundle.getString("title");
            List<Long> calleeList = UidListParser.parse(bundle.getString("user_id"));
            Map<String, String> bizParamsMap = new HashMap<>();
            // Missing bundle keys are stored as null values in the map.
            bizParamsMap.put("save_replay", bundle.getString("save_replay"));
            bizParamsMap.put("subject_code", bundle.getString("subject_code"));
            bizParamsMap.put("subject_name", bundle.getString("subject_name"));
            bizParamsMap.put("ui_template", bundle.getString("ui_template"));
            String collaborativeContext = bundle.getString("collaborative_context");
            if (!TextUtils.isEmpty(collaborativeContext)) {
                // Collaborative-context entries overwrite the four fixed keys above if names
                // collide. Attribute entries merged after them overwrite both.
                bizParamsMap.putAll(CollabContextParser.parse(collaborativeContext));
            }
            if (ConfFeatureFlags.isAttributeInfoEnabled()) {
                if (bundle.containsKey("agent_id")) {
                    bizParamsMap.put("agent_id", bundle.getString("agent_id"));
                }
                if (bundle.containsKey("attribute_info")) {
                    bizParamsMap.putAll(MapUtils.fromJson(bundle.getString("attribute_info")));
                    bizParamsMap.remove("attribute_info");
                }
            }
            intent.extInfo = MapUtils.toJson(bizParamsMap);
            intent.calleeList = calleeList;
        }
        ConfCreateNavigator.getInstance().createConf(context, intent);
    }

    @Override
    public void resumeFlashMinutes(String uuid, ApiEventListener<Object> apiEventListener) {
        FlashRecordSession session = FlashMinutesManager.getInstance().getCurrentSession();
        if (session == null) {
            apiEventListener.onException(String.valueOf(16301), "no flash minutes");
            return;
        }
        // Only a Paused session can be resumed. No session and a wrong state both report the same
        // error code, so callers cannot tell them apart by code.
        if (session.getRecordState() != FlashRecordState.Paused) {
            apiEventListener.onException(String.valueOf(16301), "flash minutes is not paused");
            return;
        }
        trackEvent("resumeFlashMinutes, uuid: " + uuid);
        session.startRecord(null);
        // Success is reported as soon as startRecord returns, with null data.
        apiEventListener.onDataReceived(null);
    }

    public final void openMemberPicker(Activity activity, String title, String subTitle, int limit, String bizType, String activityIdentify) {

        // A limit of 0 is accepted. A negative limit, or an empty title, bizType or
        // activityIdentify, returns without opening the picker.
        if (TextUtils.isEmpty(title) || limit < 0 || TextUtils.isEmpty(activityIdentify) || TextUtils.isEmpty(bizType)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("choose_mode", 0);
        bundle.putInt("count_limit", limit);
        bundle.putString("activity_identify", activityIdentify);
        bundle.putInt("count_limit_tips", ConfResIds.conference_choose_limit);

        ArrayList<UserIdentityObject> losers = new ArrayList<>();
        // The current user's identity is passed under "unchecked_users".
        losers.add(UserIdentityObject.getUserIdentityObject(LongStrings.getCurrentUserProfile()));
        bundle.putParcelableArrayList("unchecked_users", losers);

        ConfPageRouter.openContactPicker(activity, bizType, title, subTitle, bundle);
    }

    @Override
    public void setTeleNotificationSetting(boolean isForward, Callback<CloudSetting> callback) {
        // The setting object is created on first use and reused by later calls.
        if (teleConfSetting == null) {
            teleConfSetting = new TeleConfSettingImpl();
        }
        teleConfSetting.setTeleNotificationSetting(isForward, callback);
    }
}
