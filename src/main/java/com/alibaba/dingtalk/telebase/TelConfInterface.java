/*
 * Provides a single object through which other code reaches a large set of call, meeting,
 * screen-share and settings operations. Every instance method has the same shape. It reads the
 * static $surgeonFlag into a local and asks InstrumentAPI.support whether that hook handles the
 * method's own id string. If it does, the call is forwarded through surgeon$dispatch as this plus
 * the arguments, with primitives boxed, and any result is cast back. Otherwise a fixed fallback
 * runs: nothing for most void methods, null, false, 0, true or an empty string for queries, and an
 * immediate onException or onSuccess for some asynchronous methods. The hook field is the only
 * state, and no shown method requires any other to run first.
 */
package com.alibaba.dingtalk.telebase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.models.AddAppModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;
import com.alibaba.dingtalk.telebase.models.ConfMuteRequest;
import com.alibaba.dingtalk.telebase.models.ConfNetworkQuality;
import com.alibaba.dingtalk.telebase.models.DingSimCardBaseSetting;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.dingtalk.telebase.models.NavToJoinConfRoomCodeParams;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.settings.CloudSetting;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClassroomCreateParams;
import unnamed.BaseIMPlugin;
import unnamed.ConfCreateParams;
import unnamed.ConfInfo;
import unnamed.ConfInfoRequest;
import unnamed.ConfListener;
import unnamed.ConfMember;
import unnamed.ConfRequest;
import unnamed.ConfSettingRequest;
import unnamed.ConfSettingResult;
import unnamed.ConfStartModel;
import unnamed.JoinByRoomRequest;
import unnamed.MoziConfCreateParams;
import unnamed.ModuleManager;
import unnamed.InviteRequestModel;
import unnamed.JoinParams;
import unnamed.NetworkChangeEvent;
import unnamed.QuickStartRequest;
import unnamed.QuickStartResult;
import unnamed.RingtoneItem;
import unnamed.ShareConfRequest;
import unnamed.ShareData;
import unnamed.TabItem;
import unnamed.TerminateConfParams;
import unnamed.VideoConfRequest;
import unnamed.VideoConfResult;
import unnamed.VirtualBgRequest;

/**
 * The plugin key is given in the annotation. getInstance obtains the object from ModuleManager by
 * TelConfInterface.class instead of constructing one.
 */
@RegisterPlugin(value = "module_teleConf")
public class TelConfInterface extends BaseIMPlugin {
    // Hot-patch hook; when it supports a method id, the call is dispatched to it instead.
    private static transient ISurgeon $surgeonFlag;

    public TelConfInterface() {
    }

    /**
     * Hands the flag unchanged to the BaseIMPlugin constructor; this class does nothing further
     * with it.
     */
    public TelConfInterface(boolean flag) {
        super(flag);
    }

    public static TelConfInterface getInstance() {
        // The static field is copied into a local so that the support check and the dispatch below
        // use the same object even if the field is reassigned between the two calls; every method
        // repeats this step for the same reason.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1296102658")) {
            // As a static method it has no receiver, so the argument array is empty; every
            // instance method instead puts this at index 0, followed by its parameters in declared
            // order.
            return (TelConfInterface) surgeon.surgeon$dispatch("1296102658", new Object[0]);
        }
        // Without the hook, the result is whatever ModuleManager returns for this class, passed
        // through without a null check.
        return ModuleManager.getInstance().getModule(TelConfInterface.class);
    }

    /**
     * The boolean is boxed with Boolean.valueOf before dispatch. Without the hook the callback is
     * never invoked, so a caller that waits on it gets no answer at all.
     */
    public void applyAudioSetting(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1880144333")) {
            surgeon.surgeon$dispatch("-1880144333", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * Falls back to null, so callers must treat a missing id as the normal case, not an error.
     */
    public String getCurrentConfId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "400884277")) {
            return (String) surgeon.surgeon$dispatch("400884277", new Object[]{this});
        }
        return null;
    }

    /**
     * Forwards the activity and conversation unchanged; without the hook the call has no effect.
     */
    public void startConfInChat(Activity activity, Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1288738009")) {
            surgeon.surgeon$dispatch("-1288738009", new Object[]{this, activity, conversation});
        }
    }

    /**
     * Has the same shape as applyAudioSetting: the boolean is boxed, the raw Callback is
     * forwarded, and with no hook the callback is never invoked.
     */
    public void applyVideoSetting(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "713358903")) {
            surgeon.surgeon$dispatch("713358903", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * The dispatched result is cast to Integer and unboxed with intValue, so a null result throws
     * NullPointerException and a non-Integer result throws ClassCastException; without the hook it
     * returns 0.
     */
    public int getCallState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "193649938")) {
            return ((Integer) surgeon.surgeon$dispatch("193649938", new Object[]{this})).intValue();
        }
        return 0;
    }

    /**
     * Unlike checkConfPermission, this method has no fallback notification, so the listener stays
     * silent when the hook is absent.
     */
    public void sendCustomEvent(Context context, Map<String, String> map, ApiEventListener<String> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1520598710")) {
            surgeon.surgeon$dispatch("-1520598710", new Object[]{this, context, map, apiEventListener});
        }
    }

    /**
     * The primitive long is boxed with Long.valueOf; for example, j = 42 arrives as Long 42 at
     * index 2, after this at index 0 and the context at index 1.
     */
    public void openConfDetail(Context context, long j, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1548768881")) {
            surgeon.surgeon$dispatch("1548768881", new Object[]{this, context, Long.valueOf(j), str});
        }
    }

    /**
     * This is one of the few queries whose fallback is true, so it reports enabled when no hook
     * handles it, whereas isSupported reports false in the same situation.
     */
    public boolean isFeatureEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1415996219")) {
            return ((Boolean) surgeon.surgeon$dispatch("1415996219", new Object[]{this})).booleanValue();
        }
        return true;
    }

    /**
     * Forwards the context and string as given; no check on the string is made here.
     */
    public void openConfWithLink(Context context, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1699202377")) {
            surgeon.surgeon$dispatch("-1699202377", new Object[]{this, context, str});
        }
    }

    /**
     * A single UserIdentityObject is forwarded; callUsers and callUsersWithExtra take a list of
     * them instead.
     */
    public void callUser(Context context, UserIdentityObject userIdentityObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-861631857")) {
            surgeon.surgeon$dispatch("-861631857", new Object[]{this, context, userIdentityObject});
        }
    }

    /**
     * The result is cast to a raw Map, so its key and value types are not verified at this point;
     * a wrong entry type only fails where an entry is read as a String. The fallback is null.
     */
    public Map<String, String> getConfParams(String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-209304998")) {
            return (Map) surgeon.surgeon$dispatch("-209304998", new Object[]{this, str, str2});
        }
        return null;
    }

    /**
     * Array order is this, context, str, then the boxed boolean at index 3.
     */
    public void setConfLocked(Context context, String str, boolean z) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1135620355")) {
            surgeon.surgeon$dispatch("-1135620355", new Object[]{this, context, str, Boolean.valueOf(z)});
        }
    }

    /**
     * The list reference itself goes into the array, so whatever handles the dispatch sees later
     * changes the caller makes to the same list.
     */
    public void inviteMembers(Context context, List<Long> list) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1560820303")) {
            surgeon.surgeon$dispatch("-1560820303", new Object[]{this, context, list});
        }
    }

    /**
     * Shares the cast and null fallback of getConfParams, under its own id.
     */
    public Map<String, String> getExtraParams(String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1085279443")) {
            return (Map) surgeon.surgeon$dispatch("1085279443", new Object[]{this, str, str2});
        }
        return null;
    }

    /**
     * Falls back to false, and unboxes with booleanValue, so a null dispatch result throws
     * NullPointerException.
     */
    public boolean isConfEnabledInChat(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2016884582")) {
            return ((Boolean) surgeon.surgeon$dispatch("2016884582", new Object[]{this, conversation})).booleanValue();
        }
        return false;
    }

    /**
     * Takes the same ids list as inviteMembers plus a Bundle at index 3 of the dispatched array.
     */
    public void inviteMembersWithExtra(Context context, List<Long> list, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1151907715")) {
            surgeon.surgeon$dispatch("1151907715", new Object[]{this, context, list, bundle});
        }
    }

    /**
     * Forwards both strings and the callback when the hook handles it.
     */
    public void fetchConfToken(String str, String str2, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "804233592")) {
            surgeon.surgeon$dispatch("804233592", new Object[]{this, str, str2, callback});
        } else if (callback != null) {
            // Both arguments are empty strings here; nothing in this class gives them further
            // meaning.
            callback.onException("", "");
        }
    }

    /**
     * JSONException is declared as checked, so callers must handle it even though this body never
     * throws it itself; the listener is not notified without the hook.
     */
    public void parseConfPayload(JSONObject jSONObject, ApiEventListener<Map<String, String>> apiEventListener) throws JSONException {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "351018820")) {
            surgeon.surgeon$dispatch("351018820", new Object[]{this, jSONObject, apiEventListener});
        }
    }

    /**
     * Takes Long ids plus a Bundle, in the same layout as inviteMembersWithExtra, under a
     * different id.
     */
    public void callMembers(Context context, List<Long> list, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2036060826")) {
            surgeon.surgeon$dispatch("-2036060826", new Object[]{this, context, list, bundle});
        }
    }

    /**
     * The click listener is only handed on through dispatch; the fallback returns null and the
     * listener is never referenced.
     */
    public AddAppModel buildAddAppModel(Context context, boolean useVoipTitle, View.OnClickListener onClickListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1001776897")) {
            return (AddAppModel) surgeon.surgeon$dispatch("1001776897", new Object[]{this, context, Boolean.valueOf(useVoipTitle), onClickListener});
        }
        return null;
    }

    /**
     * Without the hook the runnable is neither run nor stored, so code that depends on it
     * executing must not assume it will.
     */
    public void runOnConfReady(Runnable runnable) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "721699436")) {
            surgeon.surgeon$dispatch("721699436", new Object[]{this, runnable});
        }
    }

    /**
     * The long is boxed with Long.valueOf and placed at index 3, after the activity and the
     * string.
     */
    public void launchConfRoom(Activity activity, String str, long j) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1101485007")) {
            surgeon.surgeon$dispatch("1101485007", new Object[]{this, activity, str, Long.valueOf(j)});
        }
    }

    /**
     * Falls back to 0 and carries the same unboxing risk as getCallState: a null result throws
     * NullPointerException.
     */
    public int getConfMemberCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1947097934")) {
            return ((Integer) surgeon.surgeon$dispatch("-1947097934", new Object[]{this})).intValue();
        }
        return 0;
    }

    /**
     * Takes no arguments besides this; the fallback does nothing.
     */
    public void hangUpConf() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1167623326")) {
            surgeon.surgeon$dispatch("1167623326", new Object[]{this});
        }
    }

    /**
     * The parameter is already a Long object, so it goes into the array without boxing and a null
     * value stays null, unlike the primitive long in openConfDetail.
     */
    public void showBizNumInfo(Context context, Long l, TelBizNumInfo telBizNumInfo) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1723561226")) {
            surgeon.surgeon$dispatch("-1723561226", new Object[]{this, context, l, telBizNumInfo});
        }
    }

    /**
     * The int is boxed with Integer.valueOf; the fallback is null rather than any enum constant,
     * so callers must check for null before switching on the result.
     */
    public TeleConfCommonConsts$VoipStateType getVoipState(int i) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "28493033")) {
            return (TeleConfCommonConsts$VoipStateType) surgeon.surgeon$dispatch("28493033", new Object[]{this, Integer.valueOf(i)});
        }
        return null;
    }

    /**
     * Forwards the activity, the WebViewWrapper and the string in declared order.
     */
    public void openWebConf(Activity activity, WebViewWrapper webViewWrapper, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2103839853")) {
            surgeon.surgeon$dispatch("2103839853", new Object[]{this, activity, webViewWrapper, str});
        }
    }

    /**
     * Uses the same argument layout as showBizNumInfo, but with a String where that method has a
     * Long.
     */
    public void showBizNumDialog(Context context, String str, TelBizNumInfo telBizNumInfo) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-282591935")) {
            surgeon.surgeon$dispatch("-282591935", new Object[]{this, context, str, telBizNumInfo});
        }
    }

    /**
     * Whether the intent was handled; the fallback leaves the intent untouched and answers false
     * (the implementation overrides it).
     */
    public boolean handleIntent(Intent intent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1211091538")) {
            return (Boolean) surgeon.surgeon$dispatch("-1211091538", new Object[]{this, intent});
        }
        return false;
    }

    /**
     * Has no effect without the hook; onActivityPaused is its counterpart and is likewise a no-op.
     */
    public void onActivityResumed(Activity activity) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-468197522")) {
            surgeon.surgeon$dispatch("-468197522", new Object[]{this, activity});
        }
    }

    /**
     * Builds a five-element array and boxes the int; for example, i = 3 travels as Integer 3 at
     * index 4, after this, the activity, the conversation and the string.
     */
    public void showConfInChat(Activity activity, Conversation conversation, String str, int i) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-247394009")) {
            surgeon.surgeon$dispatch("-247394009", new Object[]{this, activity, conversation, str, Integer.valueOf(i)});
        }
    }

    /**
     * Forwards the extension object by reference.
     */
    public void updateProfileExtension(UserProfileExtensionObject userProfileExtensionObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1705757581")) {
            surgeon.surgeon$dispatch("-1705757581", new Object[]{this, userProfileExtensionObject});
        }
    }

    /**
     * Falls back to null, so a header must be null-checked before use.
     */
    public TeleConfHeaderObject getConfHeader(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1665347008")) {
            return (TeleConfHeaderObject) surgeon.surgeon$dispatch("-1665347008", new Object[]{this, conversation});
        }
        return null;
    }

    /**
     * Takes Long ids and a Bundle, like callMembers, under its own id.
     */
    public void startCallGroup(Context context, List<Long> list, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-883373411")) {
            surgeon.surgeon$dispatch("-883373411", new Object[]{this, context, list, bundle});
        }
    }

    /**
     * Falls back to false; the result is unboxed, so a null dispatch result throws
     * NullPointerException.
     */
    public boolean isChatConfActive(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1383164963")) {
            return ((Boolean) surgeon.surgeon$dispatch("1383164963", new Object[]{this, conversation})).booleanValue();
        }
        return false;
    }

    /**
     * The listener is not called in the fallback, unlike fetchBizNumInfo, which calls onException.
     */
    public void queryConfInfo(String str, ApiEventListener<Object> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1610635133")) {
            surgeon.surgeon$dispatch("1610635133", new Object[]{this, str, apiEventListener});
        }
    }

    /**
     * Takes UserIdentityObject entries, not the Long ids that callMembers and inviteMembers use.
     */
    public void callUsers(Context context, List<UserIdentityObject> list) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "558993591")) {
            surgeon.surgeon$dispatch("558993591", new Object[]{this, context, list});
        }
    }

    /**
     * Although deprecated, it still dispatches like the others; the fallback is false.
     */
    @Deprecated
    public boolean isLegacyEnabled(String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1082650457")) {
            return ((Boolean) surgeon.surgeon$dispatch("1082650457", new Object[]{this, str})).booleanValue();
        }
        return false;
    }

    /**
     * Both primitives are boxed; for example, j = 7 and z = true give {this, Long 7,
     * Boolean.TRUE}, since Boolean.valueOf returns the shared TRUE and FALSE instances.
     */
    public void setConfMuted(long j, boolean z) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2058174513")) {
            surgeon.surgeon$dispatch("2058174513", new Object[]{this, Long.valueOf(j), Boolean.valueOf(z)});
        }
    }

    /**
     * Takes the same arguments as startConfInChat but uses a separate id, so the hook can handle
     * one without the other.
     */
    public void joinChatConf(Activity activity, Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1337832165")) {
            surgeon.surgeon$dispatch("-1337832165", new Object[]{this, activity, conversation});
        }
    }

    /**
     * Falls back to false.
     */
    public boolean isInConf() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1897180261")) {
            return ((Boolean) surgeon.surgeon$dispatch("1897180261", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Has no effect without the hook; leaveConfWithTip is the variant that takes a context, a
     * string and a listener.
     */
    public void leaveConf() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1401513231")) {
            surgeon.surgeon$dispatch("-1401513231", new Object[]{this});
        }
    }

    /**
     * Forwards the activity and the string.
     */
    public void openConfRecord(Activity activity, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "105666385")) {
            surgeon.surgeon$dispatch("105666385", new Object[]{this, activity, str});
        }
    }

    /**
     * Falls back to false; stopRecording is never triggered from here.
     */
    public boolean isRecording() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "417322177")) {
            return ((Boolean) surgeon.surgeon$dispatch("417322177", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Takes only this; the fallback does nothing.
     */
    public void stopRecording() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "979762493")) {
            surgeon.surgeon$dispatch("979762493", new Object[]{this});
        }
    }

    /**
     * Although it takes the same Callback<String> type as fetchConfToken, this method never calls
     * the callback in the fallback.
     */
    public void requestConfAuth(Activity activity, String str, String str2, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1230714284")) {
            surgeon.surgeon$dispatch("1230714284", new Object[]{this, activity, str, str2, callback});
        }
    }

    /**
     * Forwards the string and the listener when handled.
     */
    public void checkConfPermission(String str, ApiEventListener<Boolean> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1608187893")) {
            surgeon.surgeon$dispatch("1608187893", new Object[]{this, str, apiEventListener});
        } else if (apiEventListener != null) {
            apiEventListener.onException("", "");
        }
    }

    /**
     * The observer is not stored by this class; registration and the paired
     * removeScreenShareObserver only take effect through the hook.
     */
    public void addScreenShareObserver(ScreenShareObserver screenShareObserver) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "437900085")) {
            surgeon.surgeon$dispatch("437900085", new Object[]{this, screenShareObserver});
        }
    }

    /**
     * The long is boxed and placed at index 2, after the activity.
     */
    public void openConfById(Activity activity, long j) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "573387525")) {
            surgeon.surgeon$dispatch("573387525", new Object[]{this, activity, Long.valueOf(j)});
        }
    }

    /**
     * Falls back to false, matching isAudioOn.
     */
    public boolean isVideoOn() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "753501956")) {
            return ((Boolean) surgeon.surgeon$dispatch("753501956", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Takes only this; the fallback leaves nothing changed because this class holds no meeting
     * state of its own.
     */
    public void resetConfState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "259548383")) {
            surgeon.surgeon$dispatch("259548383", new Object[]{this});
        }
    }

    /**
     * Forwards the activity and two strings in declared order.
     */
    public void launchConf(Activity activity, String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1876276941")) {
            surgeon.surgeon$dispatch("-1876276941", new Object[]{this, activity, str, str2});
        }
    }

    /**
     * Falls back to false.
     */
    public boolean isAudioOn() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1027670618")) {
            return ((Boolean) surgeon.surgeon$dispatch("1027670618", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Has the same shape as queryConfInfo, with a silent listener in the fallback, under a
     * different id.
     */
    public void queryConfStatus(String str, ApiEventListener<Object> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-390409082")) {
            surgeon.surgeon$dispatch("-390409082", new Object[]{this, str, apiEventListener});
        }
    }

    /**
     * Falls back to true, so a caller that treats false as a refusal is never refused when the
     * hook is absent; the long is boxed at index 2.
     */
    public boolean checkJoinConf(Activity activity, long j, String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1534647081")) {
            return ((Boolean) surgeon.surgeon$dispatch("1534647081", new Object[]{this, activity, Long.valueOf(j), str, str2})).booleanValue();
        }
        return true;
    }

    /**
     * Falls back to false.
     */
    public boolean isConfOwner(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1015143783")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1015143783", new Object[]{this, conversation})).booleanValue();
        }
        return false;
    }

    /**
     * The long is boxed with Long.valueOf before dispatch.
     */
    public void removeConfMember(long j) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "84701257")) {
            surgeon.surgeon$dispatch("84701257", new Object[]{this, Long.valueOf(j)});
        }
    }

    /**
     * Like checkJoinConf, it returns true when unhandled.
     */
    public boolean checkCallPermission(Activity activity, String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-779807189")) {
            return ((Boolean) surgeon.surgeon$dispatch("-779807189", new Object[]{this, activity, str, str2})).booleanValue();
        }
        return true;
    }

    /**
     * The false fallback agrees with getScreenShareState, whose fallback is NotSharing.
     */
    public boolean isScreenSharing() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2146704165")) {
            return ((Boolean) surgeon.surgeon$dispatch("-2146704165", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * The boolean is boxed and the callback gets onException in the fallback when it is non-null.
     */
    public void fetchCloudSetting(boolean z, Callback<CloudSetting> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "780580408")) {
            surgeon.surgeon$dispatch("780580408", new Object[]{this, Boolean.valueOf(z), callback});
        } else if (callback != null) {
            callback.onException("", "");
        }
    }

    /**
     * Takes UserIdentityObject entries plus a Bundle.
     */
    public void callUsersWithExtra(Context context, List<UserIdentityObject> list, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-178934867")) {
            surgeon.surgeon$dispatch("-178934867", new Object[]{this, context, list, bundle});
        }
    }

    /**
     * Falls back to false.
     */
    public boolean isConfActive() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1453627354")) {
            return ((Boolean) surgeon.surgeon$dispatch("1453627354", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Has no callback, so the result of the change is not reported; setSpeakerphone is the variant
     * that takes one.
     */
    public void setSpeakerOn(boolean z) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1708454281")) {
            surgeon.surgeon$dispatch("-1708454281", new Object[]{this, Boolean.valueOf(z)});
        }
    }

    /**
     * The parameters object is forwarded by reference; when the hook is absent, a non-null
     * callback receives onException.
     */
    public void createConf(Context context, ConfCreateParams confCreateParams, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1753828044")) {
            surgeon.surgeon$dispatch("-1753828044", new Object[]{this, context, confCreateParams, callback});
        } else if (callback != null) {
            callback.onException("", "");
        }
    }

    /**
     * Falls back to false, the opposite of isFeatureEnabled's true.
     */
    public boolean isSupported() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1278631905")) {
            return ((Boolean) surgeon.surgeon$dispatch("1278631905", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Forwards the context and two strings.
     */
    public void openConfWithName(Context context, String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "5016352")) {
            surgeon.surgeon$dispatch("5016352", new Object[]{this, context, str, str2});
        }
    }

    /**
     * Takes the same layout as callUsersWithExtra, under its own id.
     */
    public void inviteUsersWithExtra(Context context, List<UserIdentityObject> list, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1802417862")) {
            surgeon.surgeon$dispatch("1802417862", new Object[]{this, context, list, bundle});
        }
    }

    /**
     * The listener is neither retained nor called without the hook.
     */
    public void onConfEvent(ConfListener confListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "979812726")) {
            surgeon.surgeon$dispatch("979812726", new Object[]{this, confListener});
        }
    }

    /**
     * Here the string comes before the conversation, and the array keeps that declared order.
     */
    public void bindConfToChat(String str, Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1795095531")) {
            surgeon.surgeon$dispatch("1795095531", new Object[]{this, str, conversation});
        }
    }

    /**
     * Has the same layout as inviteUsersWithExtra, with a separate id.
     */
    public void startCallUsers(Context context, List<UserIdentityObject> list, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-650771977")) {
            surgeon.surgeon$dispatch("-650771977", new Object[]{this, context, list, bundle});
        }
    }

    /**
     * Builds a five-element array of this, the activity, the request, the source and the listener.
     */
    public void quickStartConf(Activity activity, QuickStartRequest quickStartRequest, TelQuickStartSource telQuickStartSource, ApiEventListener<QuickStartResult> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-797954682")) {
            surgeon.surgeon$dispatch("-797954682", new Object[]{this, activity, quickStartRequest, telQuickStartSource, apiEventListener});
        } else if (apiEventListener != null) {
            apiEventListener.onException("", "");
        }
    }

    /**
     * Falls back to false, and no shown method sets anything that would change this.
     */
    public boolean isConfInitialized() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1534565638")) {
            return ((Boolean) surgeon.surgeon$dispatch("1534565638", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Deprecated but still dispatchable; without the hook it does nothing.
     */
    @Deprecated
    public void clearConfCache() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1641975096")) {
            surgeon.surgeon$dispatch("-1641975096", new Object[]{this});
        }
    }

    /**
     * Forwards the activity, the user and the source; the fallback does nothing.
     */
    public void quickCallUser(Activity activity, UserIdentityObject userIdentityObject, TelQuickStartSource telQuickStartSource) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-223625425")) {
            surgeon.surgeon$dispatch("-223625425", new Object[]{this, activity, userIdentityObject, telQuickStartSource});
        }
    }

    /**
     * The listener stays silent in the fallback.
     */
    public void queryUserState(Activity activity, String str, ApiEventListener<Object> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-73971575")) {
            surgeon.surgeon$dispatch("-73971575", new Object[]{this, activity, str, apiEventListener});
        }
    }

    /**
     * Falls back to false.
     */
    public boolean isP2PCall() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "867852189")) {
            return ((Boolean) surgeon.surgeon$dispatch("867852189", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Without the hook no Integer is delivered; a non-null listener gets onException instead.
     */
    public void getConfCount(Activity activity, String str, ApiEventListener<Integer> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "473684078")) {
            surgeon.surgeon$dispatch("473684078", new Object[]{this, activity, str, apiEventListener});
        } else if (apiEventListener != null) {
            apiEventListener.onException("", "");
        }
    }

    /**
     * The map comes before the context, unlike most methods here, and the array mirrors that
     * order.
     */
    public void handlePushParams(Map<String, String> map, Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-259275616")) {
            surgeon.surgeon$dispatch("-259275616", new Object[]{this, map, context});
        }
    }

    /**
     * A non-null callback receives onException in the fallback.
     */
    public void loadConfInfo(ShareData shareData, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1497061472")) {
            surgeon.surgeon$dispatch("-1497061472", new Object[]{this, shareData, callback});
        } else if (callback != null) {
            callback.onException("", "");
        }
    }

    /**
     * Falls back to false.
     */
    public boolean isMuted() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1506206090")) {
            return ((Boolean) surgeon.surgeon$dispatch("1506206090", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Falls back to false and unboxes the dispatched Boolean, so a null result throws
     * NullPointerException.
     */
    public boolean handleDeepLink(Intent intent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-509460119")) {
            return ((Boolean) surgeon.surgeon$dispatch("-509460119", new Object[]{this, intent})).booleanValue();
        }
        return false;
    }

    /**
     * Takes only this; the fallback does nothing.
     */
    public void release() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1915743561")) {
            surgeon.surgeon$dispatch("1915743561", new Object[]{this});
        }
    }

    /**
     * Does nothing without the hook, and no shown method checks whether it has run, so this class
     * imposes no ordering between init and the other calls.
     */
    public void init() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "540332812")) {
            surgeon.surgeon$dispatch("540332812", new Object[]{this});
        }
    }

    /**
     * The listener stays silent in the fallback.
     */
    public void queryConfByCode(String str, ApiEventListener<Object> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2023549204")) {
            surgeon.surgeon$dispatch("-2023549204", new Object[]{this, str, apiEventListener});
        }
    }

    /**
     * Forwards the context and the string.
     */
    public void openConfScreen(Context context, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-598471794")) {
            surgeon.surgeon$dispatch("-598471794", new Object[]{this, context, str});
        }
    }

    /**
     * Falls back to false.
     */
    public boolean isAutoJoin() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1171102707")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1171102707", new Object[]{this})).booleanValue();
        }
        return false;
    }

    /**
     * Takes an Activity where startCallUsers takes a Context, under its own id.
     */
    public void startCallWithExtra(Activity activity, List<UserIdentityObject> list, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-91749764")) {
            surgeon.surgeon$dispatch("-91749764", new Object[]{this, activity, list, bundle});
        }
    }

    /**
     * With no hook, a non-null listener gets onException instead of a TelBizNumInfo.
     */
    public void fetchBizNumInfo(ApiEventListener<TelBizNumInfo> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "580192136")) {
            surgeon.surgeon$dispatch("580192136", new Object[]{this, apiEventListener});
        } else if (apiEventListener != null) {
            apiEventListener.onException("", "");
        }
    }

    /**
     * Forwards the context and the string.
     */
    public void openInviteScreen(Context context, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "811202167")) {
            surgeon.surgeon$dispatch("811202167", new Object[]{this, context, str});
        }
    }

    /**
     * Takes only this and does nothing in the fallback.
     */
    public void refreshConfState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "172710434")) {
            surgeon.surgeon$dispatch("172710434", new Object[]{this});
        }
    }

    /**
     * Does nothing without the hook; this class has no resources of its own to free.
     */
    public void onDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1889818365")) {
            surgeon.surgeon$dispatch("1889818365", new Object[]{this});
        }
    }

    /**
     * Follows the fetchBizNumInfo pattern, with the string at index 1.
     */
    public void fetchBizNumByCode(String str, ApiEventListener<TelBizNumInfo> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "11160702")) {
            surgeon.surgeon$dispatch("11160702", new Object[]{this, str, apiEventListener});
        } else if (apiEventListener != null) {
            apiEventListener.onException("", "");
        }
    }

    /**
     * Forwards the context and the Bundle.
     */
    public void openSettings(Context context, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2004578986")) {
            surgeon.surgeon$dispatch("2004578986", new Object[]{this, context, bundle});
        }
    }

    /**
     * Takes only this.
     */
    public void syncConfState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-418879005")) {
            surgeon.surgeon$dispatch("-418879005", new Object[]{this});
        }
    }

    /**
     * The Map<String, Object> is forwarded by reference at index 3.
     */
    public void reportEvent(String str, String str2, Map<String, Object> map) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2115954308")) {
            surgeon.surgeon$dispatch("-2115954308", new Object[]{this, str, str2, map});
        }
    }

    /**
     * Unlike fetchConfToken, the callback is never called in the fallback.
     */
    public void fetchConfUrl(String str, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "942688718")) {
            surgeon.surgeon$dispatch("942688718", new Object[]{this, str, callback});
        }
    }

    /**
     * Has the same layout as openSettings, with a separate id.
     */
    public void openConfSettings(Context context, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2076521330")) {
            surgeon.surgeon$dispatch("-2076521330", new Object[]{this, context, bundle});
        }
    }

    /**
     * Forwards the event object unchanged.
     */
    public void onNetworkChanged(NetworkChangeEvent networkChangeEvent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "744908706")) {
            surgeon.surgeon$dispatch("744908706", new Object[]{this, networkChangeEvent});
        }
    }

    /**
     * The callback stays silent in the fallback.
     */
    public void fetchNetworkQuality(Callback<ConfNetworkQuality> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1517723682")) {
            surgeon.surgeon$dispatch("-1517723682", new Object[]{this, callback});
        }
    }

    /**
     * The callback stays silent in the fallback.
     */
    public void fetchConfDetail(String str, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-334419217")) {
            surgeon.surgeon$dispatch("-334419217", new Object[]{this, str, callback});
        }
    }

    /**
     * The array holds only this and the context.
     */
    public void openConfLobby(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1647780052")) {
            surgeon.surgeon$dispatch("-1647780052", new Object[]{this, context});
        }
    }

    /**
     * The boolean is boxed at index 2.
     */
    public void setConfFlag(String str, boolean z) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1087185978")) {
            surgeon.surgeon$dispatch("-1087185978", new Object[]{this, str, Boolean.valueOf(z)});
        }
    }

    /**
     * The raw Callback is forwarded and stays silent in the fallback.
     */
    public void submitConfRequest(InviteRequestModel inviteRequestModel, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "51113176")) {
            surgeon.surgeon$dispatch("51113176", new Object[]{this, inviteRequestModel, callback});
        }
    }

    /**
     * Falls back to null.
     */
    public String getConfName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "641396456")) {
            return (String) surgeon.surgeon$dispatch("641396456", new Object[]{this});
        }
        return null;
    }

    /**
     * The activity may be null and is placed in the array as null.
     */
    public void onActivityPaused(@Nullable Activity activity) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1560910331")) {
            surgeon.surgeon$dispatch("1560910331", new Object[]{this, activity});
        }
    }

    /**
     * Takes only this.
     */
    public void clearSession() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "943539606")) {
            surgeon.surgeon$dispatch("943539606", new Object[]{this});
        }
    }

    /**
     * The listener stays silent in the fallback.
     */
    public void fetchConfInfo(Activity activity, ConfInfoRequest confInfoRequest, ApiEventListener<ConfInfo> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2097987512")) {
            surgeon.surgeon$dispatch("2097987512", new Object[]{this, activity, confInfoRequest, apiEventListener});
        }
    }

    /**
     * Falls back to an empty string rather than null; a null can only come from a dispatched
     * result.
     */
    public String getChatConfId(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "619675917")) {
            return (String) surgeon.surgeon$dispatch("619675917", new Object[]{this, conversation});
        }
        return "";
    }

    /**
     * Forwards the activity and the parameters.
     */
    public void showConfDialog(Activity activity, ClassroomCreateParams classroomCreateParams) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1693708132")) {
            surgeon.surgeon$dispatch("-1693708132", new Object[]{this, activity, classroomCreateParams});
        }
    }

    /**
     * Pairs with addScreenShareObserver only through the hook, since neither method keeps
     * observers here.
     */
    public void removeScreenShareObserver(ScreenShareObserver screenShareObserver) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1674481788")) {
            surgeon.surgeon$dispatch("1674481788", new Object[]{this, screenShareObserver});
        }
    }

    /**
     * The raw Callback stays silent in the fallback.
     */
    public void sendConfRequest(ConfRequest confRequest, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-156086856")) {
            surgeon.surgeon$dispatch("-156086856", new Object[]{this, confRequest, callback});
        }
    }

    /**
     * The result is cast to String; the fallback is null.
     */
    public String getUserDisplayName(UserProfileObject userProfileObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "28645752")) {
            return (String) surgeon.surgeon$dispatch("28645752", new Object[]{this, userProfileObject});
        }
        return null;
    }

    /**
     * Forwards the activity and the Bundle.
     */
    public void onCreateConf(Activity activity, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-46861611")) {
            surgeon.surgeon$dispatch("-46861611", new Object[]{this, activity, bundle});
        }
    }

    /**
     * Nothing is stored locally; without the hook the key and value are dropped.
     */
    public void putConfValue(String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1692111127")) {
            surgeon.surgeon$dispatch("1692111127", new Object[]{this, str, str2});
        }
    }

    /**
     * Has the same boolean-plus-callback shape as the audio and video settings, and stays silent
     * without the hook.
     */
    public void setVoipEnabled(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "477267404")) {
            surgeon.surgeon$dispatch("477267404", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * The raw Map cast leaves the value types unchecked; the fallback is null.
     */
    public Map<String, Object> getConfExtras() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1143367542")) {
            return (Map) surgeon.surgeon$dispatch("-1143367542", new Object[]{this});
        }
        return null;
    }

    /**
     * The callback is not called in the fallback.
     */
    public void openConfWithCallback(Activity activity, Bundle bundle, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2094125900")) {
            surgeon.surgeon$dispatch("2094125900", new Object[]{this, activity, bundle, callback});
        }
    }

    /**
     * Takes two strings, in the same layout as putConfValue.
     */
    public void removeConfValue(String str, String str2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1328118847")) {
            surgeon.surgeon$dispatch("-1328118847", new Object[]{this, str, str2});
        }
    }

    /**
     * The boolean is boxed; the callback stays silent without the hook.
     */
    public void setAutoRecord(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1759390950")) {
            surgeon.surgeon$dispatch("-1759390950", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * Returns synchronously, unlike fetchConfToken; the fallback is null.
     */
    public String getConfToken() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1652636241")) {
            return (String) surgeon.surgeon$dispatch("1652636241", new Object[]{this});
        }
        return null;
    }

    /**
     * Forwards the activity and the parameters.
     */
    public void showConfMenu(Activity activity, MoziConfCreateParams moziConfCreateParams) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1751555819")) {
            surgeon.surgeon$dispatch("-1751555819", new Object[]{this, activity, moziConfCreateParams});
        }
    }

    /**
     * Takes a single string after this.
     */
    public void removeConfKey(String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-254559326")) {
            surgeon.surgeon$dispatch("-254559326", new Object[]{this, str});
        }
    }

    /**
     * The callback stays silent without the hook.
     */
    public void setNoiseCancel(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-895889740")) {
            surgeon.surgeon$dispatch("-895889740", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * Falls back to null.
     */
    public DingSimCardBaseSetting getSimCardSetting() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1089638327")) {
            return (DingSimCardBaseSetting) surgeon.surgeon$dispatch("1089638327", new Object[]{this});
        }
        return null;
    }

    /**
     * Forwards the activity and the Bundle.
     */
    public void onConfStart(Activity activity, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1506300550")) {
            surgeon.surgeon$dispatch("-1506300550", new Object[]{this, activity, bundle});
        }
    }

    /**
     * The activity comes before the intent in the array.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "443655929")) {
            surgeon.surgeon$dispatch("443655929", new Object[]{this, activity, intent});
        }
    }

    /**
     * The boolean is boxed; the callback stays silent without the hook.
     */
    public void setBeautyEnabled(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1179336239")) {
            surgeon.surgeon$dispatch("1179336239", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * Falls back to null, so no fragment exists unless the hook supplies one.
     */
    public BaseTeleEmbeddedFragment getEmbeddedFragment() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "775043329")) {
            return (BaseTeleEmbeddedFragment) surgeon.surgeon$dispatch("775043329", new Object[]{this});
        }
        return null;
    }

    /**
     * Has the same layout as onConfStart, under a separate id.
     */
    public void onConfResume(Activity activity, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1573714174")) {
            surgeon.surgeon$dispatch("-1573714174", new Object[]{this, activity, bundle});
        }
    }

    /**
     * Unlike setSpeakerOn, this takes a callback, though the callback is not called in the
     * fallback.
     */
    public void setSpeakerphone(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-763255851")) {
            surgeon.surgeon$dispatch("-763255851", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * The map is forwarded by reference.
     */
    public void openConfWithParams(Context context, Map<String, String> map) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1041052857")) {
            surgeon.surgeon$dispatch("-1041052857", new Object[]{this, context, map});
        }
    }

    /**
     * The boolean is boxed; the callback stays silent without the hook.
     */
    public void setCameraFacing(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1985674295")) {
            surgeon.surgeon$dispatch("-1985674295", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * Both parameters may be null; a null request is still forwarded, and in the fallback only a
     * non-null callback gets onException.
     */
    public void fetchMoziConfInfo(@Nullable JoinByRoomRequest joinByRoomRequest, @Nullable Callback<MoziConfInfoObject> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1608290877")) {
            surgeon.surgeon$dispatch("1608290877", new Object[]{this, joinByRoomRequest, callback});
        } else if (callback != null) {
            callback.onException("", "");
        }
    }

    /**
     * Forwards the context and the Bundle.
     */
    public void openConfDialog(Context context, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2056297957")) {
            surgeon.surgeon$dispatch("2056297957", new Object[]{this, context, bundle});
        }
    }

    /**
     * The callback stays silent without the hook.
     */
    public void setVideoMirror(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-470540082")) {
            surgeon.surgeon$dispatch("-470540082", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * The raw List cast leaves the element type unchecked until an element is read; the fallback
     * is null.
     */
    public List<ConfMember> getConfMembers(String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2047597127")) {
            return (List) surgeon.surgeon$dispatch("2047597127", new Object[]{this, str});
        }
        return null;
    }

    /**
     * Forwards the context and the Bundle.
     */
    public void openConfSetup(Context context, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "830774487")) {
            surgeon.surgeon$dispatch("830774487", new Object[]{this, context, bundle});
        }
    }

    /**
     * The callback stays silent without the hook.
     */
    public void setPushEnabled(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-917036361")) {
            surgeon.surgeon$dispatch("-917036361", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * Falls back to null rather than an empty list.
     */
    public List<String> getConfIds() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1218084668")) {
            return (List) surgeon.surgeon$dispatch("1218084668", new Object[]{this});
        }
        return null;
    }

    /**
     * Forwards the context and the Bundle.
     */
    public void openConfLink(Context context, Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1051898422")) {
            surgeon.surgeon$dispatch("-1051898422", new Object[]{this, context, bundle});
        }
    }

    /**
     * The boolean is boxed; the screen-share state queries are not updated by this method itself.
     */
    public void setScreenShare(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1063878390")) {
            surgeon.surgeon$dispatch("-1063878390", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * Declares the checked JSONException without throwing it here; the fallback is null.
     */
    public JSONObject getConfJson() throws JSONException {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1443393467")) {
            return (JSONObject) surgeon.surgeon$dispatch("-1443393467", new Object[]{this});
        }
        return null;
    }

    /**
     * Forwards the context and the model.
     */
    public void startConfWithModel(Context context, ConfStartModel confStartModel) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "958977048")) {
            surgeon.surgeon$dispatch("958977048", new Object[]{this, context, confStartModel});
        }
    }

    /**
     * The callback stays silent without the hook.
     */
    public void setLowPower(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-695383433")) {
            surgeon.surgeon$dispatch("-695383433", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * Falls back to null, like getEmbeddedFragment, but under its own id.
     */
    public BaseTeleEmbeddedFragment getConfFragment() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "398947503")) {
            return (BaseTeleEmbeddedFragment) surgeon.surgeon$dispatch("398947503", new Object[]{this});
        }
        return null;
    }

    /**
     * Unlike openConfLobby, this adds a string at index 2.
     */
    public void openConfLobbyWith(Context context, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "583637712")) {
            surgeon.surgeon$dispatch("583637712", new Object[]{this, context, str});
        }
    }

    /**
     * The callback stays silent without the hook.
     */
    public void setHdVideo(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-539035111")) {
            surgeon.surgeon$dispatch("-539035111", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * A non-null callback gets onException in the fallback.
     */
    public void fetchConfSetting(ConfSettingRequest confSettingRequest, Callback<ConfSettingResult> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1837651861")) {
            surgeon.surgeon$dispatch("-1837651861", new Object[]{this, confSettingRequest, callback});
        } else if (callback != null) {
            callback.onException("", "");
        }
    }

    public void leaveConfWithTip(@NonNull Context context, @NonNull String str, @Nullable ApiEventListener<Void> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-516590828")) {
            surgeon.surgeon$dispatch("-516590828", new Object[]{this, context, str, apiEventListener});
        }
    }

    /**
     * The raw Callback stays silent without the hook.
     */
    public void muteConfMember(ConfMuteRequest confMuteRequest, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1299509004")) {
            surgeon.surgeon$dispatch("1299509004", new Object[]{this, confMuteRequest, callback});
        }
    }

    /**
     * This is the only method whose fallback reports success rather than an exception.
     */
    public void fetchConfMembers(Callback<List<RingtoneItem>> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1126658406")) {
            surgeon.surgeon$dispatch("-1126658406", new Object[]{this, callback});
        } else {
            // Passes a null result through CallbackUtils.onSuccess; there is no null check on the
            // callback here, so any check is left to CallbackUtils.
            CallbackUtils.onSuccess(callback, null);
        }
    }

    /**
     * All three parameters may be null and are forwarded as they are.
     */
    public void navToJoinConfRoom(@Nullable Activity activity, @Nullable NavToJoinConfRoomCodeParams navToJoinConfRoomCodeParams, @Nullable Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "839693246")) {
            surgeon.surgeon$dispatch("839693246", new Object[]{this, activity, navToJoinConfRoomCodeParams, bundle});
        }
    }

    /**
     * The boolean is boxed; the callback stays silent without the hook.
     */
    public void setAutoMute(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "999509448")) {
            surgeon.surgeon$dispatch("999509448", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * Falls back to null.
     */
    public String getConfTitle() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-612444669")) {
            return (String) surgeon.surgeon$dispatch("-612444669", new Object[]{this});
        }
        return null;
    }

    /**
     * Builds a five-element array; the listener is not called in the fallback.
     */
    public void inviteToConf(@NonNull Context context, @NonNull String str, @NonNull String str2, ApiEventListener<Void> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1738418535")) {
            surgeon.surgeon$dispatch("1738418535", new Object[]{this, context, str, str2, apiEventListener});
        }
    }

    /**
     * The callback stays silent without the hook.
     */
    public void setFaceBeauty(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-41677432")) {
            surgeon.surgeon$dispatch("-41677432", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * The fallback is 0; the implementation overrides it with the conference state it keeps.
     */
    public int getConfState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "325529334")) {
            return (Integer) surgeon.surgeon$dispatch("325529334", new Object[]{this});
        }
        return 0;
    }

    /**
     * Builds a six-element array; the nullable str3 sits at index 4, and null is forwarded as
     * null.
     */
    public void joinConfWithToken(@NonNull Context context, @NonNull String str, @NonNull String str2, @Nullable String str3, ApiEventListener<Void> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1820830563")) {
            surgeon.surgeon$dispatch("-1820830563", new Object[]{this, context, str, str2, str3, apiEventListener});
        }
    }

    /**
     * The callback stays silent without the hook.
     */
    public void setHostControl(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2014037090")) {
            surgeon.surgeon$dispatch("-2014037090", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * The dispatched result is returned without any cast; the fallback is null.
     */
    public Object getConfExtraObject() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-898957573")) {
            return surgeon.surgeon$dispatch("-898957573", new Object[]{this});
        }
        return null;
    }

    /**
     * Builds a seven-element array: this, context, str, str2, str3, map, listener; both nullable
     * values pass through unchanged.
     */
    public void joinConfWithParams(@NonNull Context context, @NonNull String str, @NonNull String str2, @Nullable String str3, @Nullable Map<String, String> map, ApiEventListener<Void> apiEventListener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1520721278")) {
            surgeon.surgeon$dispatch("1520721278", new Object[]{this, context, str, str2, str3, map, apiEventListener});
        }
    }

    /**
     * The callback stays silent without the hook.
     */
    public void setAudioOnly(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1871931295")) {
            surgeon.surgeon$dispatch("-1871931295", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * The result is cast to ScreenShareState.
     */
    public ScreenShareState getScreenShareState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1979137400")) {
            return (ScreenShareState) surgeon.surgeon$dispatch("-1979137400", new Object[]{this});
        }
        // Returns a concrete constant instead of null, so callers can compare it directly; this
        // matches isScreenSharing's false fallback.
        return ScreenShareState.NotSharing;
    }

    /**
     * Forwards the context and the string.
     */
    public void openConfSearch(Context context, String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "18840937")) {
            surgeon.surgeon$dispatch("18840937", new Object[]{this, context, str});
        }
    }

    /**
     * The callback stays silent without the hook.
     */
    public void setEchoCancel(boolean z, Callback callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-606924350")) {
            surgeon.surgeon$dispatch("-606924350", new Object[]{this, Boolean.valueOf(z), callback});
        }
    }

    /**
     * Returns synchronously, unlike fetchConfUrl; the fallback is null.
     */
    public String getConfUrl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-425447353")) {
            return (String) surgeon.surgeon$dispatch("-425447353", new Object[]{this});
        }
        return null;
    }

    /**
     * Forwards the context and the item.
     */
    public void showConfMember(Context context, RingtoneItem ringtoneItem) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2029143285")) {
            surgeon.surgeon$dispatch("2029143285", new Object[]{this, context, ringtoneItem});
        }
    }

    /**
     * Hands an audio or video file shared from another app to flash minutes; the base does
     * nothing (system share sheet).
     */
    public void shareToFlash(Activity activity, Intent intent) {
    }

    // teleconf plugin
    /** Called once when the program starts; nothing to do for the base. */
    public void onApplicationCreate() {
    }

    // What TelConfInterfaceImpl (the teleconf plugin) overrides: declared here so that callers reach
    // it through getInstance(); without the plugin each answers nothing.
    public void startVoipCall(Context context, List<Long> userIds, Bundle extras) {
    }

    public void closeCameraThenRun(Runnable action) {
    }

    public void restoreCameraState() {
    }

    public void startBizNumberCall(Context context, Long userId, TelBizNumInfo numInfo) {
    }

    public void attachMinutesWebView(Activity activity, WebViewWrapper webView, String url) {
    }

    public void startBizNumberCallById(Context context, String bizNumber, TelBizNumInfo numInfo) {
    }

    public void detachMinutesWebView(Activity activity) {
    }

    public boolean isVoipConversation(Conversation conversation) {
        return false;
    }

    public boolean isBizNumberValid(String bizNumber) {
        return false;
    }

    public void clearCallbackAndParams(long convId, boolean isOpenVideo) {
    }

    public void createBizCallFromConv(Activity activity, Conversation conversation, String content, int type) {
    }

    public void refreshConfConfig(UserProfileExtensionObject extension) {
    }

    public void startVideoCallWithBizType(Context activity, List<Long> modelList, Bundle bundle) {
    }

    public void pauseFlashMinutes(String uuid, ApiEventListener<Object> callback) {
    }

    public void initConfModule() {
    }

    public void startConfByConversation(Activity activity, String jsonArgs) {
    }

    public void startCloudCall(Activity activity, String source, String jsonParam, Callback<String> callback) {
    }

    public void createSystemCall(Activity activity, long uid) {
    }

    public void releaseConfModule() {
    }

    public void resumeFlashMinutes(String uuid, ApiEventListener<Object> apiEventListener) {
    }

    public void setTeleNotificationSetting(boolean isForward, Callback<CloudSetting> callback) {
    }

    public boolean isInConference2() {
        return false;
    }

    public void setUserPreferCameraEnabled2(boolean enabled) {
    }

    public void shareConfFlashMinutes(Context context, String confUuid, String minutesUuid) {
    }

    public void gotoVideoConf(Context context, List<UserIdentityObject> userIdentityObjectList, Bundle otherBundle) {
    }

    public void shareConfToConversation(String confId, Conversation conversation) {
    }

    public void gotoVoipConf(Context context, List<UserIdentityObject> attendeeList, Bundle extInfo) {
    }

    public void startCallByUids(Activity activity, List<UserIdentityObject> attendeeList, Bundle extInfo) {
    }

    public void getCloudCallInfo(String requestId, Callback<String> callback) {
    }

    public void getCloudCallList(String translationParamsJson, Callback<String> callback) {
    }

    public void openCollaborativeLink(String url, String type, Map<String, Object> options) {
    }

    public void updateCollaborativeDocRoomStatus(String presenterUid, String isFollowing) {
    }

    public String getFlashMinutesSessionId() {
        return null;
    }

    public void startFlashRecord(Map<String, String> params, Context context) {
    }

    public void finishFlashMinutes(String recordId, ApiEventListener<Object> listener) {
    }

    public void confToggleCamera(boolean enabled, Callback callback) {
    }

    public void confToggleBeautify(boolean enabled, Callback callback) {
    }

    public void confToggleAnnotateLimit(boolean enabled, Callback callback) {
    }

    public void confInvite(InviteRequestModel model, Callback callback) {
    }

    public void confGetNetworkQuality(Callback<ConfNetworkQuality> callback) {
    }

    public String getConfOngoingTag(Conversation conversation) {
        return null;
    }

    public void navToCreateMoziAudioConf(Activity activity, Bundle params) {
    }

    public void navToCreateMoziVideoConf(Activity activity, Bundle params) {
    }

    public void navToCreateClassroom(@Nullable Activity activity, @Nullable ClassroomCreateParams params) {
    }

    public void navToCreateMoziConf(Activity activity, MoziConfCreateParams params) {
    }

    public void showAudioTalkPoster(String posterData) {
    }

    public void updateTeleConfSetting(String configKey, String configValue) {
    }

    public void handleSystemShare(Activity activity, Intent intent) {
    }

    public BaseTeleEmbeddedFragment createHomeFragment() {
        return null;
    }

    public void navToCreateVideoTalk(Activity activity, Bundle bundle) {
    }

    public void startSessionIfValid(boolean toStart, Callback callback) {
    }

    public void navToCurrentMinutes(Context ctx, Map<String, String> ext) {
    }

    public void toggleConfLock(boolean lock, Callback callback) {
    }

    public void setSessionFlag(boolean toStart, Callback callback) {
    }

    public void toggleConfToLive(boolean toStart, Callback callback) {
    }

    public List<TabItem> getNavItems(String itemName) {
        return null;
    }

    public BaseTeleEmbeddedFragment createEmbeddedFragment() {
        return null;
    }

    public void navToJoinConfByCode(Context context, String confCode) {
    }

    public void navToJoinConf(Context context, JoinParams joinParams) {
    }

    public void navToJoinConfByLinkId(@NonNull Context context, @NonNull String linkId, ApiEventListener<Void> eventListener) {
    }

    public void toggleConfMute(ConfMuteRequest request, Callback callback) {
    }

    public void getRingtoneInfos(Callback<List<RingtoneItem>> callback) {
    }

    public void navToJoinConfRoomCode(@Nullable Activity activity, @Nullable NavToJoinConfRoomCodeParams params, @Nullable Bundle bundle) {
    }

    public String getChatConversationId() {
        return null;
    }

    public void toggleScreenShare(boolean enable, Callback callback) {
    }

    public void toggleStickyNote(boolean enable, Callback callback) {
    }

    public void navToJoinScheduledConf(Context context, String confId, String calendarId, String linkId, Map<String, String> params, ApiEventListener<Void> listener) {
    }

    public void toggleSubtitle(boolean enable, Callback callback) {
    }

    public String getHelpUrl() {
        return null;
    }

    public void openRingtoneSettings(Context context, RingtoneItem item) {
    }

    public String getConfListUrl() {
        return null;
    }

    public void startConfFromConversation(Activity activity, Conversation conversation) {
    }

    public int getMaxConfMembers() {
        return 0;
    }

    public void startVideoCall(Context context, List<Long> userIds) {
    }

    public boolean isConfConversation(Conversation conversation) {
        return false;
    }

    public void sendConfRequest(String apiUrl, String body, Callback<String> callback) {
    }

    public void fetchConfParams(JSONObject params, ApiEventListener<Map<String, String>> eventListener) throws JSONException  {
    }

    public void startConference(Activity activity, String corpId, long calleeUid) {
    }

    public TeleConfCommonConsts$VoipStateType getVoipStateType(int state) {
        return null;
    }

    public void prepareVoip(Intent intent) {
    }

    public void inviteUsers(Context context, List<UserIdentityObject> list) {
    }

    public void startVideoCall(Activity activity, Conversation conversation) {
    }

    public boolean isFlashMinutesRunning() {
        return false;
    }

    public void hangUp() {
    }

    public void fetchConfig(String key, ApiEventListener<Boolean> apiEventListener) {
    }

    public void registerScreenShareObserver(ScreenShareObserver screenShareObserver) {
    }

    public boolean isConfFeatureOn() {
        return false;
    }

    public void joinConfByCode(Activity activity, String code, String extra) {
    }

    public boolean shouldShowSimCard() {
        return false;
    }

    public boolean joinConfWithResult(Activity activity, long confId, String code, String extra) {
        return false;
    }

    public boolean hasActiveConf(Conversation conversation) {
        return false;
    }

    public void setProcessStartupTime(long time) {
    }

    public boolean joinConfWithCheck(Activity activity, String code, String extra) {
        return false;
    }

    public boolean isAllowed() {
        return false;
    }

    public void inviteUsersWithBundle(Context context, List<UserIdentityObject> list, Bundle bundle) {
    }

    public boolean isVoipRunning() {
        return false;
    }

    public void addListener(ConfListener confListener) {
    }

    public void quickStart(Activity activity, QuickStartRequest quickStartRequest, TelQuickStartSource telQuickStartSource, ApiEventListener<QuickStartResult> apiEventListener) {
    }

    public boolean canJoinFromQr() {
        return false;
    }

    public void quickStartWithUser(Activity activity, UserIdentityObject userIdentityObject, TelQuickStartSource telQuickStartSource) {
    }

    public void loadConfInfo(Activity activity, String confId, ApiEventListener<Object> apiEventListener) {
    }

    public boolean isMultiConf() {
        return false;
    }

    public void queryCount(Activity activity, String source, ApiEventListener<Integer> apiEventListener) {
    }

    public void shareConf(ShareData shareData, Callback<String> callback) {
    }

    public void showFloatingWindow() {
    }

    public void releaseResources() {
    }

    public void openBusinessConference(Context context, String reservationId) {
    }

    public boolean isReady() {
        return false;
    }

    public void queryDefaultBizNumInfo(ApiEventListener<TelBizNumInfo> apiEventListener) {
    }

    public void showTerminatedToast(Context context, String str) {
    }

    public void clearCache() {
    }

    public void queryBizNumInfo(String id, ApiEventListener<TelBizNumInfo> apiEventListener) {
    }

    public void openConfList(Context context, Bundle extras) {
    }

    public void legacyInit() {
    }

    public void init(Application application) {
    }

    public void openConfListV2(Context context, Bundle bundle) {
    }

    public void terminateConf(TerminateConfParams request) {
    }

    public void openConfList(Context context) {
    }

    public String getConfConfigInfo() {
        return null;
    }

    public void openConfSetting(@Nullable Activity activity) {
    }

    public void shareConf(Activity activity, ShareConfRequest request, ApiEventListener listener) {
    }

    public void confSetVirtualBackground(VirtualBgRequest request, Callback callback) {
    }

    public String getConfUserInfo(UserProfileObject userProfileObject) {
        return null;
    }

    public Map<String, Object> getConfMemberInfo() {
        return null;
    }

    public void joinConf(Activity activity, Bundle params, Callback callback) {
    }

    public DingSimCardBaseSetting getDingSimCardSetting() {
        return null;
    }

    public void confToggleMic(boolean enable, Callback callback) {
    }

    public void joinConfByRoom(@Nullable JoinByRoomRequest joinByConfRequest, @Nullable Callback<MoziConfInfoObject> callback) {
    }

    public void openFlash(Context context, Bundle params) {
    }

    public void openFlashHome(Context context, Bundle params) {
    }

    public List<String> getPhoneNumbers() {
        return null;
    }

    public void openFlashVoicePrintRecord(Context context, Bundle params) {
    }

    public JSONObject getConfConfigJson() throws JSONException  {
        return null;
    }

    public void confToggleMuteAll(boolean enable, Callback callback) {
    }

    public void startVideoConf(VideoConfRequest request, Callback<VideoConfResult> callback) {
    }

    public void confToggleBeauty(boolean enable, Callback callback) {
    }

    public void joinByRoomCode(Context context, String roomCode, String nickname, ApiEventListener<Void> apiEventListener) {
    }

    public void joinByRoomCode(Context context, String roomCode, String nickname, String joinType, ApiEventListener<Void> eventListener) {
    }

    public void openConference(Context context, String confCode) {
    }

    public void confToggleVirtualBackground(boolean openVirtualBg, Callback callback) {
    }

    public void setRecordingEnabled(boolean enable, Callback callback) {
    }

    public void setHostOption(boolean allowParticipantUnMuteSelf, Callback callback) {
    }

    public void startFlashMinutes(Context context, Map<String, String> params, ApiEventListener<String> listener) {
    }

    public void createCallToUser(Context context, long uid, String source) {
    }

    public boolean isTeleNotificationEnabled() {
        return false;
    }

    public void joinConf(Context context, String confString) {
    }

    public void createCallToIdentity(Context context, UserIdentityObject identityObject) {
    }

    public Map<String, String> getThirdPartyAppConfData(String appId, String key) {
        return null;
    }

    public void joinConfByCode(Context context, String number, boolean flag) {
    }

    public Map<String, String> getThirdPartyAppUserData(String appId, String key) {
        return null;
    }

    public void createVideoCall(Context context, List<Long> userIds, Bundle bundle) {
    }
}
