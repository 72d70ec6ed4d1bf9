package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.flash.home.tabapp.FlashMinutesHomeContainerFragment;
import com.alibaba.android.flash.record.FlashRecordActivity;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.fragment.TeleMyConfMiniAppFragment;
import com.alibaba.android.teleconf.home.ui.ConfHomeEmbeddedFragment;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.android.teleconf.mozi.live.LiveManager;
import com.alibaba.android.teleconf.mozi.panel.settings.MoziVideoConfRunningLiveContainerFragment;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfFavoritesHelper;
import com.alibaba.android.teleconf.operation.TeleConfPhoneHelper;
import com.alibaba.android.teleconf.operation.TeleConfStateHolder;
import com.alibaba.android.teleconf.operation.TeleConfVoipHelper;
import com.alibaba.android.teleconf.service.incoming.AliveForegroundService;
import com.alibaba.android.teleconf.service.incoming.TeleBackgroundIncomingService;
import com.alibaba.android.teleconf.service.incoming.TeleBackgroundIncomingServiceV2;
import com.alibaba.android.teleconf.utils.ApplicationStateUtil;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationChangeListener;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.CollectionUtils2;
import unnamed.ConfContextInitializer;
import unnamed.ConfCreateNavigator;
import unnamed.ConfError;
import unnamed.ConfFeatureFlags;
import unnamed.ConfFeatureInitializer;
import unnamed.ConfInfoFetcher;
import unnamed.ConfInfoHelper;
import unnamed.ConfLockHelper;
import unnamed.ConfLockState;
import unnamed.ConfModuleInitializer;
import unnamed.ConfResIds;
import unnamed.ConfServiceManager;
import unnamed.FileUploadManager;
import unnamed.FlashMinutesManager;
import unnamed.FlashRecordSession;
import unnamed.ImLogger;
import unnamed.IncomingServiceConfig;
import unnamed.InnerConfUtils;
import unnamed.JoinConfParams;
import unnamed.LogWriter;
import unnamed.MoziConfMgr;
import unnamed.NetworkUtils;
import unnamed.NumberParser;
import unnamed.OssUploadManager;
import unnamed.PasswordJoinHelper;
import unnamed.ResourceUtils;
import unnamed.SessionActionRequest;
import unnamed.StringIds;
import unnamed.StringUtils4;
import unnamed.TabItem;
import unnamed.TeleConfBootstrap;
import unnamed.TeleConfPushHandler;
import unnamed.ToastUtils;

/**
 * Registered as a plugin under "module_teleConf_impl"; the conference entry points are reached
 * through this name.
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    public static final String TAG = "TelConfInterfaceImpl";
    public ITeleConfSetting teleConfSetting;
    public ITeleConfInjectedInterface injectedInterface;

    @Override
    public void handleSystemShare(Activity activity, Intent intent) {
        Bundle bundle = new Bundle();
        // "from" tells the flash minutes screen the entry came from a system share.
        bundle.putString("from", "system_share_upload");
        FlashMinutesInterface.getInstance().navToFlashMinutes(activity, bundle);
        // The flash minutes screen is opened first, then the flag picks the OSS or the plain file
        // upload manager for the shared content.
        if (ConfFeatureFlags.isUploadToOssEnabled()) {
            OssUploadManager.Companion.getInstance().uploadFromSystem(intent);
        } else {
            FileUploadManager.Companion.getInstance().uploadFromSystem(intent);
        }
    }

    @Override
    public BaseTeleEmbeddedFragment createHomeFragment() {
        FlashMinutesHomeContainerFragment fragment = new FlashMinutesHomeContainerFragment();
        Bundle extra = new Bundle();
        // The home fragment is tagged with "home" as its entry source.
        extra.putString("from", "home");
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    public void navToCreateVideoTalk(Activity activity, Bundle bundle) {
        DDLog.debug(TAG, "navToCreateMoziVideoTalk");
        final String title = bundle.getString("title");
        // "user_id" arrives as a string and is parsed to a long staff id.
        final long staffId = NumberParser.parseLong(bundle.getString("user_id"));
        // Falls back to the application context when no activity is given.
        Context context = activity != null ? activity : AppContextHolder.getInstance().getContext();
        ConfCreateNavigator.getInstance().createVideoTalk(context, staffId, title);
    }

    @Override
    public void startSessionIfValid(boolean toStart, final Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        SessionActionRequest start = new SessionActionRequest();
    }

    @Override
    public void navToCurrentMinutes(Context ctx, Map<String, String> ext) {
        FlashRecordSession session = FlashMinutesManager.getInstance().getCurrentSession();
        if (session != null) {
            String uuid = ext != null ? ext.get("uuid") : null;
            trackEvent("navToCurrentMinutes, session exist!, uuid: " + uuid);
            // The recording screen opens only when no uuid is given or the uuid matches the
            // current session's; a different uuid is logged and ignored.
            if (TextUtils.isEmpty(uuid) || TextUtils.equals(uuid, session.getUuid())) {
                FlashRecordActivity.start(ctx);
            }
        } else {
            trackEvent("navToCurrentMinutes, session null!");
        }
    }

    @Override
    public void toggleConfLock(final boolean lock, final Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        // Only the host may lock or unlock; anyone else gets code "401" with an empty reason.
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        // Asking for the state the conference already has reports success at once, with no lock or
        // unlock request, so repeated toggles are harmless.
        if (lock == ConfLockState.isLocked(session)) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        if (lock) {
            // Locking takes the top activity cast to FragmentActivity, while unlocking needs only
            // the session.
            ConfLockHelper.lock((FragmentActivity) ActivityTracker.getTopActivity(), session, wrapCallback(callback));
        } else {
            ConfLockHelper.unlock(session, wrapCallback(callback));
        }
    }

    @Override
    public void setSessionFlag(boolean toStart, final Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {
            return;
        }
        // Same host-only rule as the conference lock: non-hosts get code "401".
        if (!session.getSelf().isHost(true)) {
            CallbackUtils.onException(callback, String.valueOf(401), "");
            return;
        }
        boolean isStarted = ConfInfoHelper.isSessionFlagOn(session);
        // A request matching the current flag succeeds at once, without calling MoziConfMgr.
        if (isStarted == toStart) {
            CallbackUtils.onSuccess(callback, null);
            return;
        }
        MoziConfMgr.updateSessionFlag(session, toStart, true, wrapCallback(callback));
    }

    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();
        // The process id is logged so entries from different processes can be told apart.
        ImLogger.write("tele_conf", TAG, StringUtils.concat("onApplicationCreate ", String.valueOf(android.os.Process.myPid())));
        Context context = AppContextHolder.getInstance().getContext();
        ConfServiceManager.getInstance(context).start();
        ConfContextInitializer.init(context);
        TeleConfBootstrap.init();
        TeleConfVoipHelper.getInstance().init();
        ConfModuleInitializer.getInstance().start();
        AliveForegroundService.init(context);
        ActivityUtils.createTask(TAG).start(new Runnable() {
            @Override
            public void run() {
                // One try block: if one helper's init throws, the helpers after it in this block
                // are skipped, but the rest of onApplicationCreate still runs.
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

        TeleConfPushHandler.init(null);
        ConfFeatureInitializer.getInstance().init();
        // Both incoming-call service variants are registered on the shared config so either can be
        // started later.
        IncomingServiceConfig.getInstance().serviceClass = TeleBackgroundIncomingService.class;
        IncomingServiceConfig.getInstance().serviceClassV2 = TeleBackgroundIncomingServiceV2.class;
        IMEngine.getIMService(ConversationService.class).addConversationChangeListener(new ConversationChangeListener() {
            @Override
            public void onExtensionChanged(List<Conversation> conversations) {
                // Changed conversations go through the same member-list handling as the initial
                // lookup below.
                List<Conversation> cs = CollectionUtils2.toList(conversations);
                TelConfInterfaceImpl.handleMemberList(TelConfInterfaceImpl.this, cs);
            }
        });

        // Without a config the key stays null, and getConversation is still called with it.
        String conversationKey = null;
        if (TeleConfConfigCenter.getConfig() != null) {
            conversationKey = TeleConfConfigCenter.getConversationId();
        }
        // Only a successful lookup is handled, wrapped as a one-element list; errors and progress
        // are ignored.
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation data) {
                TelConfInterfaceImpl.handleMemberList(TelConfInterfaceImpl.this, Collections.singletonList(data));
            }

            @Override
            public void onException(String code, String reason) {

            }

            @Override
            public void onProgress(Conversation data, int progress) {

            }
        }, conversationKey);
    }

    @Override
    public void toggleConfToLive(final boolean toStart, final Callback callback) {
        IConfSession session = getConfSession(callback);
        if (session == null) {

            DDLog.info(TAG, "[confToggleConfToLive] failed: no session");
            return;
        }
        // Only the host may start or stop a live stream; others get code "401" with the host-only
        // message.
        if (!session.getSelf().isHost(true)) {
            DDLog.info(TAG, "[confToggleConfToLive] failed: only host");
            CallbackUtils.onException(callback, String.valueOf(401),
                    ResourceUtils.getContext().getString(StringIds.dt_conf_live_host_only));
            return;
        }

        // With no LiveManager for this session, the method returns without calling the callback.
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
        // Stopping refreshes the live panel right away, while creating refreshes it only in the
        // success callback.
        if (manager.isLiving()) {
            DDLog.info(TAG, "[confToggleConfToLive] stop");
            manager.stopLive();
            MoziVideoConfRunningLiveContainerFragment.Companion.refresh(activity.getSupportFragmentManager());
        } else {
            DDLog.info(TAG, "[confToggleConfToLive] create");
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

    @Override
    public List<TabItem> getNavItems(String itemName) {
        List<TabItem> tabItems = new LinkedList<>();
        if (TextUtils.equals(itemName, "flash_minutes")) {
            TabItem item1 = new TabItem();
            item1.id = "flash_minutes_pause";
            item1.type = 1;
        }
        return tabItems;
    }

    @Override
    public BaseTeleEmbeddedFragment createEmbeddedFragment() {
        // The embedded fragment depends on whether the main module is enabled.
        return MainModuleInterface.getInstance().isEnabled()
                ? new ConfHomeEmbeddedFragment()
                : new TeleMyConfMiniAppFragment();
    }

    @Override
    public void navToJoinConfByCode(Context context, String confCode) {
        // An empty code is dropped silently; navToJoinConf is not called.
        if (!StringUtils.isEmpty(confCode)) {
            JoinConfParams joinParams = new JoinConfParams();
            joinParams.code = confCode;
            navToJoinConf(context, joinParams);
        }
    }

    @Override
    public void navToJoinConf(final Context context, final JoinConfParams joinParams) {
        // Null params or an empty code are rejected before the network check, so no toast is shown
        // for them.
        if (joinParams == null || TextUtils.isEmpty(joinParams.code)) {
            DDLog.warn(TAG, "navToJoinConf with illegal arguments");
            return;
        }

        DDLog.event(TAG, "navToJoinConf, continuityVendor = " + joinParams.continuityVendor);

        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(context, ResourceUtils.getString(ConfResIds.dt_net_unreachable_warning));
            return;
        }

        // The login check applies only to "dingPassword" joins from an AppCompatActivity; other
        // contexts skip it. Without login, the user is sent to log in carrying the code, and the
        // join stops here.
        if (TextUtils.equals(joinParams.source, "dingPassword") && context instanceof AppCompatActivity) {
            boolean isLogined = ConfFeatureFlags.isLoginRequirementMet();
            DDLog.event(TAG, StringUtils.formatBoolean("SOURCE_DING_PASSWORD", isLogined));
            if (!isLogined) {
                PasswordJoinHelper.navToLogin((AppCompatActivity) context, joinParams.code);
                return;
            }
        }

        ConfInfoFetcher.getConfInfoDetail(joinParams.code, false, new DDCallback<MoziConfInfoObjectImpl>() {
            @Override
            public void onSuccess(MoziConfInfoObjectImpl confInfo) {
                DDLog.event(TAG, "getJoinConfInfo onSuccess");
                // A success carrying no conference info is shown with the same timeout message as
                // a failure.
                if (confInfo == null) {
                    DDLog.info(TAG, "getJoinConfInfo onSuccess: confInfo is null");
                    ActivityUtils.showToast(ConfResIds.dt_error_lwp_timeout);
                    return;
                }
                if (!InnerConfUtils.isSupported(confInfo.extInfo)) {
                    ConfInfoHelper.onUnsupported();
                    return;
                }

                // Branch order matters: when the password flag is on, it wins over directJoin, and
                // directJoin joins by confId alone, so the params and extra are not passed on.
                if (ConfFeatureFlags.isConfPasswordEnabled()) {
                    ConfCreateNavigator.getInstance().joinConfNew(
                            context,
                            joinParams,
                            confInfo,
                            joinParams.extra);
                    return;
                }

                if (joinParams.directJoin) {
                    ConfCreateNavigator.getInstance().joinConfById(context, confInfo.confId);
                    return;
                }

                ConfCreateNavigator.getInstance().joinConf(context, joinParams, confInfo, joinParams.extra);
            }

            @Override
            public void onFail(ConfError error) {
                DDLog.info(TAG, StringUtils4.concat("getJoinConfInfo onFail: ", ConfError.describe(error)));
                // The timeout string is passed as the fallback message for this error.
                ConfInfoHelper.showError(error, ConfResIds.dt_error_lwp_timeout);
            }
        });
    }
}
