package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.models.AddAppModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.EfficiencyIslandManager;
import com.alibaba.android.teleconf.mozi.ConfInviteCallback;
import com.alibaba.android.teleconf.operation.BaseFloatingManager;
import com.alibaba.android.teleconf.operation.ConfQuickStartManager;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfDingSimCardHelper;
import com.alibaba.android.teleconf.operation.TeleConfLauncher;
import com.alibaba.android.teleconf.operation.TeleConfRequestParams;
import com.alibaba.android.teleconf.operation.TeleConfVoipHelper;
import com.alibaba.android.teleconf.operation.TeleFloatingConfManager;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.TeleConfCommonConsts$VoipStateType;
import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import java.util.List;

import owt.base.OWT;
import unnamed.ShareLinkHelper;
import unnamed.MoziConfMgr;
import unnamed.QuickStartRequest;
import unnamed.QuickStartResult;
import unnamed.ServiceLocator;
import unnamed.ConfSession;
import unnamed.ConfResIds;
import unnamed.ConfLoader;
import unnamed.ConfCapability;
import unnamed.InviteFlowHelper;
import unnamed.IntentParsers;
import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.ConfStatusHolder;
import unnamed.ConfCallLauncher;
import unnamed.ConfChecker;
import unnamed.ConversationConfHelper;
import unnamed.DingPasswordService;
import unnamed.ScreenShareEvent;
import unnamed.ConfFeatureFlags;
import unnamed.ConfCreateParams;
import unnamed.ConfCreator;
import unnamed.ConfListener;
import unnamed.ShareData;
import unnamed.VoipStateMapper;
import unnamed.FlashMinutesManager;

/**
 * Plugin entry registered as "module_teleConf_impl". Nearly every method forwards to a conference
 * helper or singleton and keeps no state of its own. Each method opens with the same guard. When
 * $surgeonFlag is set and InstrumentAPI.support accepts that method's key string, the call goes to
 * surgeon$dispatch and the body below is skipped. The dispatch gets an array holding this followed
 * by the parameters in declaration order. Where the method returns a value, the dispatch result is
 * cast to the return type and returned instead. Keep the key, the array order and the cast in step
 * with the signature when a method changes.
 */
@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
    private static transient ISurgeon $surgeonFlag;
    public ITeleConfSetting teleConfSetting;

    /**
     * Fire-and-forget join: the boolean result of joinConference is dropped and the last argument
     * is false. joinConfWithResult passes true and returns the result. A confId of 0 is what
     * joinConfByCode sends when only a code is known.
     */
    public void joinConf(Activity activity, long confId, String code, String extra) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1437643126")) {
            surgeon.surgeon$dispatch("-1437643126", new Object[]{this, activity, confId, code, extra});
            return;
        }
        TeleConfLauncher.joinConference(activity, confId, null, code, extra, false);
    }

    @Override
    public AddAppModel buildAddAppModel(Context context, boolean z, View.OnClickListener onClickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-966179726")) {
            return (AddAppModel) surgeon.surgeon$dispatch("-966179726", new Object[]{this, context, z, onClickListener});
        }
        // The icon is the same either way; only the title changes. When z is true the voip_ext
        // title is used, otherwise the simplified video-conference title.
        return new AddAppModel(context, ConfResIds.icon_conf_video_fill, z ? ConfResIds.dt_conference_start_btntitle_voip_ext : ConfResIds.dt_conf_video_conf_simplified, false, onClickListener, null);
    }

    @Override
    public void startConference(Activity activity, String str, long j) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2100061184")) {
            surgeon.surgeon$dispatch("2100061184", new Object[]{this, activity, str, j});
            return;
        }
        // Always passes the fixed value 10100 as the last argument; callers cannot choose it.
        createBizCall(activity, str, j, 10100);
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
    public TeleConfCommonConsts$VoipStateType getVoipStateType(int i) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1514836378")) {
            return (TeleConfCommonConsts$VoipStateType) surgeon.surgeon$dispatch("1514836378", new Object[]{this, i});
        }
        return VoipStateMapper.toVoipStateType(i);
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
     * True when i and i2 share at least one set bit, not only when all bits of i2 are set. For
     * example, i = 0b0110 and i2 = 0b0100 gives true, and i2 = 0b1001 gives false. An i2 of 0 is
     * always false.
     */
    public final boolean hasFlag(int i, int i2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1248683729")) {
            return (Boolean) surgeon.surgeon$dispatch("-1248683729", new Object[]{this, i, i2});
        }
        return (i & i2) != 0;
    }

    @Override
    public void startVideoCall(Activity activity, Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1108980108")) {
            surgeon.surgeon$dispatch("1108980108", new Object[]{this, activity, conversation});
            return;
        }
        // Video is requested only when the global video flag is on and the conversation supports
        // it. Because of the short-circuit, supportsVideoCall is not consulted while the flag is
        // off. Otherwise the conference is created with false rather than refused.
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
        return FlashMinutesManager.getInstance().isRunning();
    }

    @Override
    public void hangUp() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1305018388")) {
            surgeon.surgeon$dispatch("-1305018388", new Object[]{this});
            return;
        }
        // Uses the application context from AppContextHolder, so the session does not depend on
        // any caller's activity.
        ConfSession.getInstance(AppContextHolder.getInstance().getContext()).hangUp();
    }

    @Override
    public void fetchConfig(String str, ApiEventListener<Boolean> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-647295962")) {
            surgeon.surgeon$dispatch("-647295962", new Object[]{this, str, apiEventListener});
            return;
        }
        TeleConfConfigCenter.getInstance().fetchConfig(str, apiEventListener);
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
    public void joinConfByCode(Activity activity, String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-737140190")) {
            surgeon.surgeon$dispatch("-737140190", new Object[]{this, activity, str, str2});
            return;
        }
        // 0L stands in for the conference id, so the join is resolved from the code alone.
        joinConf(activity, 0L, str, str2);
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
    public boolean joinConfWithResult(Activity activity, long j, String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "76416216")) {
            return (Boolean) surgeon.surgeon$dispatch("76416216", new Object[]{this, activity, j, str, str2});
        }
        return TeleConfLauncher.joinConference(activity, j, null, str, str2, true);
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
    public void setProcessStartupTime(long j) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2094887672")) {
            surgeon.surgeon$dispatch("2094887672", new Object[]{this, j});
            return;
        }
        OWT.getInstance().setProcessStartupTime(j);
    }

    public final void inviteFromConversation(Activity activity, Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "629944159")) {
            surgeon.surgeon$dispatch("629944159", new Object[]{this, activity, conversation});
            return;
        }
        // conversation is dereferenced here before the picker opens, so a null conversation throws
        // instead of being ignored. The callback holds on to activity and conversation until the
        // picker reports back.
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
                // A null or empty selection ends the flow silently and sends no invitation.
                if (list != null && !list.isEmpty()) {
                    Bundle bundle = new Bundle();
                    // The invite bundle carries only the source conversation id, under
                    // "conversation_id".
                    bundle.putString("conversation_id", conversation.conversationId());
                    ConfCallLauncher.inviteUsersWithExtras(activity, inviteResult.users, bundle);
                }
            }
        });
    }

    @Override
    public boolean joinConfWithCheck(Activity activity, String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1667005084")) {
            return (Boolean) surgeon.surgeon$dispatch("1667005084", new Object[]{this, activity, str, str2});
        }
        // Same as joinConfWithResult with a conference id of 0, so the join relies on the code in
        // str.
        return joinConfWithResult(activity, 0L, str, str2);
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
        // Constant true unless the dispatch returns something else. isSupported and isReady below
        // behave the same way.
        return true;
    }

    @Override
    public void quickStartWithUser(Activity activity, UserIdentityObject userIdentityObject, TelQuickStartSource telQuickStartSource) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2061141728")) {
            surgeon.surgeon$dispatch("-2061141728", new Object[]{this, activity, userIdentityObject, telQuickStartSource});
            return;
        }
        // A null activity or user makes this a no-op with no callback or error. A null source is
        // passed through unchecked.
        if (activity != null && userIdentityObject != null) {
            ConfQuickStartManager.getInstance().quickStartWithUser(activity, userIdentityObject, telQuickStartSource);
        }
    }

    @Override
    public void loadConfInfo(Activity activity, String str, ApiEventListener<Object> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-825915720")) {
            surgeon.surgeon$dispatch("-825915720", new Object[]{this, activity, str, apiEventListener});
            return;
        }
        ConfLoader.loadConfInfo(activity, str, apiEventListener);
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
    public void queryCount(Activity activity, String str, ApiEventListener<Integer> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1855076319")) {
            surgeon.surgeon$dispatch("1855076319", new Object[]{this, activity, str, apiEventListener});
            return;
        }
        ConfQuickStartManager.getInstance().queryCount(activity, str, apiEventListener);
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
    public void openBusinessConference(Context context, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "601780991")) {
            surgeon.surgeon$dispatch("601780991", new Object[]{this, context, str});
            return;
        }
        // Without a context there is nothing to navigate from, so the call returns quietly.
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
                // The reservation id is stored even when str is null. The receiving page then
                // reads a null extra rather than a missing one.
                intent.putExtra("conf_reservation_id", str);
                // a non-activity context needs a new task to start the page
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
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
        // Asks the config center for the default number info with false as the first argument.
        // queryBizNumInfo below looks the info up by id instead.
        TeleConfConfigCenter.getInstance().fetchBizNumInfo(false, apiEventListener);
    }

    @Override
    public void showTerminatedToast(Context context, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "92898856")) {
            surgeon.surgeon$dispatch("92898856", new Object[]{this, context, str});
            return;
        }
        // Only the fixed terminated text is shown; the context and str arguments are not used.
        ActivityUtils.showToast(ConfResIds.conf_txt_terminated);
    }

    @Override
    public void leaveConf() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1190144785")) {
            surgeon.surgeon$dispatch("1190144785", new Object[]{this});
            return;
        }
        // Like hangUp, this resolves the session through the application context, not a caller's
        // context.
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
    public void queryBizNumInfo(String str, ApiEventListener<TelBizNumInfo> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1654982317")) {
            surgeon.surgeon$dispatch("1654982317", new Object[]{this, str, apiEventListener});
            return;
        }
        TeleConfConfigCenter.getInstance().fetchBizNumInfoById(str, apiEventListener);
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
                    intent.addFlags(268435456);
                }
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. An existing list page on the back
                // stack is reused and the activities above it are closed, instead of stacking a
                // second copy.
                intent.addFlags(67108864);
                // The caller's extras are merged into the intent the navigator built. A null
                // bundle adds nothing. Keys that clash with ones already on the intent are
                // overwritten by these.
                Bundle bundle = extras;
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                return intent;
            }
        });
    }

    @Override
    @Deprecated
    public void legacyInit() {
        // No work follows the guard, so the call has an effect only when the dispatch accepts its
        // key.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1170267090")) {
            surgeon.surgeon$dispatch("1170267090", new Object[]{this});
        }
    }
}
