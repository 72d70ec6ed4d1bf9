/*
 * Drives the pre-join screen of a video conference. It keeps the user's mic, camera and
 * audio-route choices in the join request's preset, mirrors them to the fragment, and turns a conf
 * id, a schedule or a typed room code into a join. start() registers phone-call and audio-device
 * listeners and asks the engine for a blank session; onBlankConfCreated stores that session, syncs
 * conference info into it and starts the preview. Joins flow through joinConfInner, which by
 * feature flag verifies a password, resolves a scheduled conference and checks the waiting room
 * before ConfInfoHelper.joinConf runs with a JoinConfCallback. Room-code lookups leave through
 * joinByRoomCode and return via PreJoinRoomCodeCallback and its tasks, tied together by
 * pendingRoomCode, lastRoomCode and pendingJoin. destroy() undoes start() and leaves the session
 * unless the running page or the waiting room took it.
 */
package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.audio.AbstractAudioDevice;
import com.alibaba.android.mozisdk.audio.AudioDeviceListener;
import unnamed.AudioManagerHelper;
import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfRender;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.virtualbg.IVBReviewListener;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConfInfoByShareInfoResultModel;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.JoinScheduleConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.dialog.PasswordVerifyDialog;
import com.alibaba.android.teleconf.mozi.activity.HardwareMicStateTrackerService;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.android.teleconf.mozi.biz.purchase.DingPhoneBizUtils;
import com.alibaba.android.teleconf.mozi.dialog.MultiDeviceJoinDialog;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;
import com.alibaba.android.teleconf.mozi.template.UiTemplate;
import com.alibaba.android.teleconf.mozi.utils.PermissionChecker;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.TeleVideoConfPreJoinFragmentV5;
import com.alibaba.dingtalk.runtimebase.ResultCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class PreJoinPresenter implements AudioDeviceListener {
    /**
     * Hook checked at the top of most methods and callbacks below: when InstrumentAPI.support
     * reports a handler for the method's id, the arguments (with this first for instance methods)
     * go to surgeon$dispatch and the method body is skipped, returning the dispatched result where
     * there is one.
     */
    private static transient ISurgeon $surgeonFlag;
    private static final String TAG = "PreJoinPresenter";
    /**
     * Bounds for the length check in isValidRoomCode, set once in the static block below; being
     * static, every presenter shares them.
     */
    public static int minRoomCodeLength, maxRoomCodeLength;

    // Room code length range, configured as "min,max"
    static {
        // Both bounds default to 11, so without configuration only codes of exactly 11 characters
        // pass the length check.
        minRoomCodeLength = 11;

        maxRoomCodeLength = 11;


        String roomCodeLengthInfo = ConfFeatureFlags.getRoomCodeLengthInfo();
        if (!TextUtils.isEmpty(roomCodeLengthInfo)) {

            try {
                String[] values = roomCodeLengthInfo.split(",");
                // Only a value with exactly two comma-separated parts is applied: "9,12" gives min
                // 9 and max 12, while "9" or "9,12,15" keeps the defaults. Any parse error is
                // swallowed, keeping whatever values were assigned before it.
                if (values.length == 2) {
                    minRoomCodeLength = Integer.parseInt(values[0]);
                    maxRoomCodeLength = Integer.parseInt(values[1]);
                }

            } catch (Exception ignore) {

            }

        }
    }

    /**
     * Null until onBlankConfCreated receives the engine's blank session. Several methods below
     * dereference it without a check (the sync helpers, handleWaitingRoomState,
     * notNavToWaitingRoom), so they must only run after that point.
     */
    public IConfSession confSession;
    /**
     * Its preset carries the user's mic, camera and audio-route choices, and the UI reads those
     * states back from it. A room-code or schedule lookup can replace the whole request, after
     * which the preset values are carried into the new one.
     */
    public JoinConfRequest joinRequest;
    /**
     * Also written to: handleScheduleConfInfo and RoomCodeResultTask fill it with looked-up
     * conference info and then rebuild the join request from it.
     */
    public final JoinConfIntent intent;
    public final TeleVideoConfPreJoinFragmentV5 fragment;


    /**
     * Preview view, created in onBlankConfCreated only when the session is not audio-only, so
     * startRender and stopRender treat null as nothing to do.
     */
    public ConfVideoView renderer;

    /**
     * Read once per presenter; when false, start() never registers the phone listener and isInCall
     * always returns false.
     */
    public final boolean listenPhoneState = FeatureFlags3.isPhoneStateListenEnabled();
    /**
     * Set only when start() registers the call-state listener; destroy() needs both this and
     * phoneStateListener to unregister.
     */
    public TelephonyManager telephonyManager;
    public PhoneStateListener phoneStateListener;

    /**
     * Caller profile, filled by the asynchronous fetch in refreshPreJoinUi; showIncomingInfo
     * returns early while it is null.
     */
    public McsUserInfo userInfo;

    /**
     * Captured in the constructor; when true, turning the camera on goes through PermissionChecker
     * until permissionGranted becomes true, after which later toggles skip the check.
     */
    public final boolean needPermissionCheck;
    public boolean permissionGranted;

    /**
     * pendingJoin is set by an explicit join and consumed by finishPendingJoin, so a lookup that
     * finishes without one only prepares the request. pendingCameraOff records that
     * closeCameraIfRequired turned the camera off, so that joinByRoomCode can turn it back on when
     * the code changes.
     */
    public boolean pendingJoin, pendingCameraOff;
    /**
     * pendingRoomCode is the cleaned code of the lookup in flight; result tasks drop replies whose
     * code no longer matches it. lastRoomCode is the last cleaned code seen, used to skip repeated
     * lookups while typing. resetRoomCodes clears both so the same code can be retried.
     */
    public String pendingRoomCode, lastRoomCode;
    /**
     * When true, isValidRoomCode ignores the configured length range; the same feature flag also
     * makes sanitizeDialInput keep *, # and commas.
     */
    public final boolean extendedRoomCodeRules;

    /**
     * True only on a pad with the pre-layout flag on; onBlankConfCreated then sets aspect fill for
     * both scale types of the renderer.
     */
    public boolean useScaleFill;

    /**
     * Registered with the session's HardwareMicStateTrackerService in onBlankConfCreated and
     * removed in destroy; each call writes the preset's mic flag through setMicOpen2, which also
     * refreshes the mic button.
     */
    public Function1<Boolean, Unit> presetUpdateHandler = new Function1<Boolean, Unit>() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public Unit invoke(Boolean open) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1315267455")) {
                return (Unit) surgeon.surgeon$dispatch("1315267455", new Object[]{this, open});
            }
            setMicOpen2(open);

            return null;
        }
    };

    public PreJoinPresenter(TeleVideoConfPreJoinFragmentV5 fragment, JoinConfIntent intent, JoinConfRequest joinRequest) {
        this.fragment = fragment;
        this.intent = intent;
        this.joinRequest = joinRequest;

        // These three flags are read once and kept in final fields, so a flag change while the
        // page is open has no effect on it.
        needPermissionCheck = ConfFeatureFlags.isDeviceFlagUnset();
        extendedRoomCodeRules = ConfFeatureFlags.isSipMcuPassportEnabled();
        useScaleFill = PlatformCheck.isPad() && ConfFeatureFlags.isPadPreLayoutEnabled();
    }

    public IConfSession getConfSession() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1243100124")) {
            return (IConfSession) surgeon.surgeon$dispatch("1243100124", new Object[]{this});
        }
        return confSession;
    }

    public JoinConfRequest getJoinRequest() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1820699168")) {
            return (JoinConfRequest) surgeon.surgeon$dispatch("1820699168", new Object[]{this});
        }
        return joinRequest;
    }

    public void start() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1615618604")) {
            surgeon.surgeon$dispatch("-1615618604", new Object[]{this});
            return;
        }
        // The call-state listener is registered only when the flag allows it, the fragment still
        // has a context and ContextChecks does not block phone state; any failure is logged and
        // the page goes on without call tracking.
        if (listenPhoneState && fragment.getContext() != null && !ContextChecks.isPhoneStateBlocked(fragment.getContext())) {

            try {
                telephonyManager = (TelephonyManager) fragment.getContext().getSystemService(Context.TELEPHONY_SERVICE);

                phoneStateListener = new PhoneCallStateListener();
                com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.listen(telephonyManager, phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Throwable throwable) {
                DDLog.log(TAG, "start init phone state service error " + throwable.getMessage());
            }
        }
        // The presenter becomes an audio-device listener and applies the current device once with
        // manual false, so the initial route is shown without the smooth transition.
        AudioManagerHelper.getInstance().addListener(this);
        updateAudioDevice(AudioManagerHelper.getInstance().getCurrentDevice(), false);
        // A blank session is requested only while none is stored and only when a join request
        // exists; biz type, ext info, engine type and preset come from that request, with the
        // cause set to Join.
        if (confSession == null && joinRequest != null) {

            NewBlankConfRequest request = new NewBlankConfRequest(ConfType.VideoConf, joinRequest.getBizType());
            request.setExtInfo(joinRequest.getExtInfo());
            request.setEngineType(joinRequest.getEngineType());
            request.setCause(IConfSession.ConfCause.Join);
            request.setPreset(joinRequest.getPreset());
            // The session arrives asynchronously; the success path hands it to onBlankConfCreated,
            // which destroys it if the page is gone by then.
            ConfEngine.getInstance().newBlankConf(request, new DDCallback<IConfSession>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onSuccess(IConfSession ret) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1716769525")) {
                        surgeon.surgeon$dispatch("1716769525", new Object[]{this, ret});
                        return;
                    }
                    onBlankConfCreated(ret);
                }

                @Override
                public void onFail(ConfError error) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "803176402")) {
                        surgeon.surgeon$dispatch("803176402", new Object[]{this, error});
                        return;
                    }
                    DDLog.log(TAG, "newBlankConf error: " + ConfError.describe(error));
                    // A failure after the page has gone is only logged; otherwise the user sees
                    // the join-failed message and the page closes.
                    if (!isViewAlive()) {
                        return;
                    }
                    NotifyManager.getInstance().commonStringNotify(DensityUtil.getString(RingtoneStringIds.dt_conf_video_member_status_join_failed));
                    fragment.finish();
                }
            });
        }
        // The UI is filled from the preset right away, without waiting for the blank session.
        refreshPreJoinUi();
        PreJoinMonitor.INSTANCE.onStart();
    }

    public void stopRender() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1658723392")) {
            surgeon.surgeon$dispatch("-1658723392", new Object[]{this});
            return;
        }
        if (renderer != null) {
            renderer.stopRender();
        }
    }

    public final void closeCameraIfRequired() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "319772221")) {
            surgeon.surgeon$dispatch("319772221", new Object[]{this});
            return;
        }
        // Acts only for a video-conference biz type whose preset camera flag is true; toggleCamera
        // then flips that flag to false and tells the session, and the user is told the camera was
        // closed.
        if (!isVideoConfType()) {
            return;
        }
        if (!isCameraEnabled(false)) {
            return;
        }
        toggleCamera(ConfMember.StateCause.Unknown, false);
        NotifyManager.getInstance().notifyCameraClosed();
        // Remembered so joinByRoomCode can reopen the camera once the user edits the code.
        // Example: camera on, a lookup of code A succeeds and the camera is closed here; the user
        // then types code B, and joinByRoomCode sees pendingCameraOff with the flag false and
        // opens it again.
        pendingCameraOff = true;
    }

    public final void finishPendingJoin(boolean openRunningFragment) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-159814148")) {
            surgeon.surgeon$dispatch("-159814148", new Object[]{this, openRunningFragment});
            return;
        }
        // With the password feature on, pendingJoin is forced true, so every call gets past the
        // next check; otherwise only a join started by joinWithInputRoomCode is completed, and
        // only once.
        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            pendingJoin = true;
        }
        if (!pendingJoin) {
            return;
        }
        pendingJoin = false;
        // The flag is already cleared, so a call made after the page is gone simply discards the
        // pending join.
        if (!isViewAlive()) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(fragment.getActivity())) {
            return;
        }
        // true continues into joinConfInner; false only removes the loading dialog and leaves the
        // user on the page.
        if (openRunningFragment) {
            joinConfInner();
        } else {
            fragment.dismissLoadingDialog();
        }
    }

    public final boolean isValidRoomCode(String roomCode, boolean showError) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "900191123")) {
            return (Boolean) surgeon.surgeon$dispatch("900191123", new Object[]{this, roomCode, showError});
        }
        // Empty or null codes are never valid. Worked example with the default bounds 11..11 and
        // the on-click length check off: a 10-character code is rejected when showError is false
        // (a lookup while typing) but accepted when it is true (an explicit join), leaving the
        // verdict to the server; with the on-click check on, both are rejected.
        if (TextUtils.isEmpty(roomCode)) {
            return false;
        }
        // With extended rules only an explicit join is accepted, up to 32 characters
        if (extendedRoomCodeRules) {
            return showError && roomCode.length() <= 32;
        }
        // The length range is skipped on an explicit join unless the check is enforced for it
        return !((!showError || ConfFeatureFlags.isRoomCodeLengthCheckOnUserClick())
                && (roomCode.length() < minRoomCodeLength || roomCode.length() > maxRoomCodeLength));
    }

    public static String sanitizeDialInput(String input) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-648316863")) {
            return (String) surgeon.surgeon$dispatch("-648316863", new Object[]{input});
        }
        // The feature flag is read on every call rather than taken from extendedRoomCodeRules, so
        // this static method needs no presenter.
        boolean sipMode = ConfFeatureFlags.isSipMcuPassportEnabled();
        // A null input stays null, which isValidRoomCode then treats as empty.
        if (input == null) {
            return null;
        } else {
            StringBuilder cleaned = new StringBuilder();

            // Keeps digits, plus *, # and commas in that mode; for example "123-456 789" becomes
            // "123456789", and "12*3#" becomes "123" without the mode but stays "12*3#" with it.
            for (int i = 0; i < input.length(); ++i) {
                char c = input.charAt(i);
                if (c >= '0' && c <= '9') {
                    cleaned.append(c);
                } else if (sipMode && (c == '*' || c == '#' || c == ',')) {
                    cleaned.append(c);
                }
            }

            return cleaned.toString();
        }
    }

    public void destroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "959938300")) {
            surgeon.surgeon$dispatch("959938300", new Object[]{this});
            return;
        }
        DDLog.log(TAG, "[TeleVideoConfPreJoinPresenterV3] destroy");
        // The session is left only when the user never reached the running page
        // (JoinConfCallback.onActivated sets the clicked-joining value), it was not handed to the
        // waiting room, and it is still Init or Joining; a session a later page has taken over is
        // not touched.
        if (confSession != null) {
            if (TextUtils.isEmpty(confSession.getLocalExtension().getValue("KEY_PRE_JOIN_PAGE_CLICKED_JOINING")) && notNavToWaitingRoom() && (confSession.getState() == IConfSession.ConfState.Init || confSession.getState() == IConfSession.ConfState.Joining)) {
                confSession.leave();
            }
        }
        if (confSession != null) {
            // The preset handler is removed so the session stops calling back into this presenter
            // once the page is gone.
            HardwareMicStateTrackerService preJoinApi = confSession.getAPI(HardwareMicStateTrackerService.class);
            if (preJoinApi != null) {
                preJoinApi.setUpdatePresetHandle(null);
            }
        } else {
            // Reached when no session was ever stored, in which case no handler was registered
            // either; DebugAssert reports the case.
            DebugAssert.check(false, "leak update preset handle");
        }
        AudioManagerHelper.getInstance().removeListener(this);
        // Unregisters with LISTEN_NONE only if start() registered; a failure is logged and
        // teardown goes on.
        if (telephonyManager != null && phoneStateListener != null) {
            try {
                com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.listen(telephonyManager, phoneStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                DDLog.log(TAG, "destroy listen PhoneStateListener " + e.getMessage());
            }

        }
        PreJoinMonitor.INSTANCE.onStop();
    }

    public void startRender() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1766968903")) {
            surgeon.surgeon$dispatch("1766968903", new Object[]{this});
            return;
        }
        if (renderer != null) {
            renderer.startRender();
        }
    }

    public final void joinConfInner() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1392099346")) {
            surgeon.surgeon$dispatch("-1392099346", new Object[]{this});
            return;
        }

        // Needs a live view, a join request and the blank session; an explicit join that arrives
        // before the session exists does nothing here.
        if (!isViewAlive() || joinRequest == null || confSession == null) {
            return;
        }

        // If this session is already the engine's active one, the call is treated as a repeat and
        // only logged.
        if (ConfEngine.getInstance().getActiveSession() == confSession) {
            DDLog.logTrace(TAG, "repeat activateBlankConf");
            return;
        }
        DDLog.logTrace(TAG, "joinConfInner");
        // With the password feature on, the path depends on what was synced into the session:
        // conference info leads to a password check, otherwise a schedule query result leads to a
        // schedule check; with neither, nothing happens.
        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            if (confSession.getConfInfo().getConfInfoModel() != null) {
                verifyPasswordAndJoin();
            } else {
                if (confSession.getConfInfo().getScheduleQueryResult() != null) {
                    verifyScheduleAndJoin();
                }
            }
            return;
        }
        // Without the password feature, a logic conf id means a scheduled conference, which is
        // resolved on the server first and joined in handleScheduleConfInfo; otherwise the current
        // request is joined directly.
        if (!TextUtils.isEmpty(joinRequest.getLogicConfId())) {
            joinByScheduleConf(joinRequest, new ResultCallback<MoziConfInfoObjectImpl>() {
                @Override
                public void onResult(MoziConfInfoObjectImpl ret) {
                    handleScheduleConfInfo(ret);
                }
            });
        } else {
            // JoinConfCallback receives an empty room code when there is no intent, so no join is
            // recorded for it on success.
            ConfInfoHelper.joinConf(confSession, joinRequest, new JoinConfCallback(confSession, fragment, intent == null ? "" : intent.roomCode, joinRequest == null ? "" : joinRequest.getConfTitle()));
        }
    }

    public final void handleScheduleConfInfo(MoziConfInfoObjectImpl ret) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1760919052")) {
            surgeon.surgeon$dispatch("1760919052", new Object[]{this, ret});
            return;
        }
        // The lookup result is written into the intent and a fresh request is built from it,
        // keeping the user's preset and nick from the current request.
        ConfInfoHelper.fillIntentWithConfInfo(intent, ret);
        JoinConfRequest joinRequest2 = JoinRequestFactory.fromIntent(intent);
        joinRequest2.setPreset(this.joinRequest.getPreset());
        joinRequest2.setNick(this.joinRequest.getNick());
        // Password mode replaces the presenter's request with one rebuilt from the intent, syncs
        // the looked-up info into the session and runs the password and waiting-room checks before
        // joining.
        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            ConfPreset preset = this.joinRequest.getPreset();
            joinRequest = JoinRequestFactory.fromIntent(intent);
            joinRequest.setPreset(preset);
            syncConfInfoFromImpl("joinConfByScheduleConf", ret);
            verifyPasswordAndJoin();
        } else {
            // Without the password feature, conference info comes from the cached model, synced
            // when its conference id matches; the waiting room may take over, and otherwise the
            // camera is closed if needed and the fresh request is joined, leaving the presenter's
            // own request unchanged.
            MoziConfInfoModel model = ConfInfoHelper.getCachedConfInfoModel();
            syncCachedConfInfo(model.conferenceId, "joinConfByScheduleConf");
            if (handleWaitingRoomState(model)) {
                return;
            }
            closeCameraIfRequired();
            ConfInfoHelper.joinConf(confSession, joinRequest2, new JoinConfCallback(confSession, fragment, intent == null ? "" : intent.roomCode, joinRequest2.getConfTitle()));
        }
    }

    public final void updateAudioDevice(AbstractAudioDevice audioDevice, boolean manual) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-960792741")) {
            surgeon.surgeon$dispatch("-960792741", new Object[]{this, audioDevice, manual});
            return;
        }
        // Ignored once the page is gone, without a preset, for a device without a type, or when
        // the type matches the current one, so repeated callbacks for the same route cause no UI
        // update.
        if (!isViewAlive()) {
            return;
        }
        if (joinRequest == null || joinRequest.getPreset() == null) {
            return;
        }
        if (audioDevice == null || audioDevice.getAudioType() == null) {
            return;
        }
        if (audioDevice.getAudioType() == getAudioType2()) {
            return;
        }
        // Smooth only for a change reported by the listener (manual true) while a route other than
        // None is shown; for example a switch from speaker to a headset animates, while the first
        // update from start() or a switch away from None does not.
        boolean smooth = manual && getAudioType2() != AudioType.None;
        joinRequest.getPreset().setAudioType(audioDevice.getAudioType());
        fragment.updateAudioType(audioDevice.getAudioType(), smooth);
    }

    public final void verifyPasswordAndJoin() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1460302947")) {
            surgeon.surgeon$dispatch("-1460302947", new Object[]{this});
            return;
        }
        // When a password is needed, the loading dialog is removed while the user types it.
        if (ConfFeatureChecker.needsPassword(confSession)) {
            fragment.dismissLoadingDialog();
            PasswordVerifyDialog.showForConf(fragment.getActivity(), confSession.getConfId(), new PasswordVerifyDialog.VerifyCallback() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onVerifySuccess(@NotNull String password) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-576251384")) {
                        surgeon.surgeon$dispatch("-576251384", new Object[]{this, password});
                        return;
                    }
                    ConfFeatureChecker.setPassword(confSession, password);
                    fragment.showLoadingDialog();
                    // After the password is stored on the session the check runs again, so once no
                    // password is needed the join branch runs, and a still-required one opens the
                    // dialog again.
                    verifyPasswordAndJoin();
                }

                @Override
                public void onVerifyCancel() {
                    // Cancel leaves the page as it is; the loading dialog was already dismissed
                    // before the dialog opened.
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1708416497")) {
                        surgeon.surgeon$dispatch("-1708416497", new Object[]{this});
                    }
                }
            });
        } else {
            // A waiting-room outcome ends the flow here; otherwise the camera is closed if needed
            // and the session joins with the current request.
            if (handleWaitingRoomState(confSession.getConfInfo().getConfInfoModel())) {
                return;
            }
            closeCameraIfRequired();
            ConfInfoHelper.joinConf(confSession, joinRequest, new JoinConfCallback(confSession, fragment, intent == null ? "" : intent.roomCode, joinRequest == null ? "" : joinRequest.getConfTitle()));
        }
    }


    public final boolean handleWaitingRoomState(MoziConfInfoModel model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "481629058")) {
            return (Boolean) surgeon.surgeon$dispatch("481629058", new Object[]{this, model});
        }
        // Without a model there is nothing to decide, and the caller goes on joining.
        if (model == null) {
            return false;
        }
        String ownUid = confSession.getSelf().getUid();
        int result = WaitingRoomUtils.getWaitingRoomState(ownUid, model);
        // State 1 from WaitingRoomUtils: the session is detached from the engine and marked as
        // handed to the waiting room, so destroy() will not leave it, and the page navigates there
        // with the current intent.
        if (result == 1) {
            ConfEngine.getInstance().detachSession(confSession, null);
            confSession.getLocalExtension().putValue("KEY_PRE_JOIN_NAV_TO_WAITING_ROOM", String.valueOf(true));
            fragment.navToWaitingRoom(intent);
            fragment.dismissLoadingDialog();
            return true;
        } else if (result == 2) {
            WaitingRoomUtils.showMessage(WaitingRoomUtils.getWaitingRoomMessage(ownUid, model));
            fragment.finish();
            return true;
        } else {
            return false;
        }
    }

    public final boolean handleMultiClientJoin(MoziConfInfoObject confInfo, MoziConfInfoModel model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "746411084")) {
            return (Boolean) surgeon.surgeon$dispatch("746411084", new Object[]{this, confInfo, model});
        }
        // Returns false unless the conference allows several clients; otherwise the dialog
        // decides, and true tells the caller to stop here.
        if (confInfo == null || !confInfo.isMultiClientEnabled) {
            return false;
        }
        logInfo("handleByMultiClientJoin multi client supported");
        // The number of this user's clients already in the conference is passed to the dialog
        // together with the licence map, conference id and creator.
        List<MoziConfUserModel> selfClients = MultiClientUtils.getSelfClients(model.userList, fragment.getContext());
        MultiDeviceJoinDialog.show(fragment.getContext(), model.licenseMap, model.conferenceId, selfClients.size(), new DDCallback<Boolean>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(Boolean joinAsExtraClient) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1840644969")) {
                    surgeon.surgeon$dispatch("-1840644969", new Object[]{this, joinAsExtraClient});
                    return;
                }
                // Joining as an extra client forces mic and camera off in the preset, so the
                // closeCameraIfRequired call below finds the camera flag false and does nothing.
                if (joinAsExtraClient) {
                    joinRequest.setMultiClientJoin(true);
                    joinRequest.getPreset().setMicOpen(false);
                    joinRequest.getPreset().setCameraOpen(false);
                }
                closeCameraIfRequired();
                // Completes the join only if pendingJoin was set, or password mode forces it.
                finishPendingJoin(true);
            }

            @Override
            public void onFail(ConfError error) {
                // The failure path does nothing beyond the hook check, so the pending join and
                // loading state stay as they are.
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-754911511")) {
                    surgeon.surgeon$dispatch("-754911511", new Object[]{this, error});
                }
            }
        }, model.creator);
        return true;
    }

    public final void joinByShareInfo(final String roomCode, final String password) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "875864334")) {
            surgeon.surgeon$dispatch("875864334", new Object[]{this, roomCode, password});
            return;
        }
        // The session is detached before the query runs, whether or not the query then succeeds.
        ConfEngine.getInstance().detachSession(confSession, null);
        MoziConfMgr.queryConfInfoWithRoomCode(roomCode, new DDCallback<MoziQueryConfInfoByShareInfoResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(MoziQueryConfInfoByShareInfoResultModel model) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1026520605")) {
                    surgeon.surgeon$dispatch("1026520605", new Object[]{this, model});
                    return;
                }
                // A new intent for the waiting room is built from the share-info result and the
                // page's choices: closeCamera and closeMic are the inverse of the preset flags, so
                // a mic left on gives closeMic false.
                JoinConfIntent waitingIntent = new JoinConfIntent();
                waitingIntent.needWaitingRoom = true;
                waitingIntent.scheduleWaitingType = "schedule_waiting_type_room_code_join";
                waitingIntent.roomCode = roomCode;
                waitingIntent.confTitle = model.title;
                waitingIntent.startTime = model.startTime;
                waitingIntent.closeCamera = !joinRequest.getPreset().isCameraOpen();
                waitingIntent.closeMic = !joinRequest.getPreset().isMicOpen();
                waitingIntent.password = password;
                // Marking the session keeps destroy() from leaving it and makes
                // notNavToWaitingRoom return false.
                confSession.getLocalExtension().putValue("KEY_PRE_JOIN_NAV_TO_WAITING_ROOM", String.valueOf(true));
                fragment.navToWaitingRoom(waitingIntent);
            }

            @Override
            public void onFail(ConfError error) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1385370136")) {
                    surgeon.surgeon$dispatch("-1385370136", new Object[]{this, error});
                    return;
                }
                // On failure only the server's message is shown; the page stays, with the session
                // still detached.
                ToastNotifier.getInstance().commonNotify(error.getErrorMessage());
            }
        });
    }

    public final void verifyScheduleAndJoin() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1079927343")) {
            surgeon.surgeon$dispatch("1079927343", new Object[]{this});
            return;
        }
        // Requires a schedule query result already synced into the session; without one nothing
        // happens.
        if (confSession.getConfInfo().getScheduleQueryResult() == null) {
            return;
        }
        if (ConfFeatureChecker.needsPassword(confSession)) {
            fragment.dismissLoadingDialog();
            // The dialog is keyed by the schedule's virtual room id and the intent's calendar
            // schedule id converted to a long.
            PasswordVerifyDialog.showForSchedule(fragment.getActivity(), confSession.getConfInfo().getScheduleQueryResult().virtualRoomId, IntConverter.toLong(intent.calendarScheduleId), new PasswordVerifyDialog.VerifyCallback() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onVerifySuccess(@NotNull String password) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "346432199")) {
                        surgeon.surgeon$dispatch("346432199", new Object[]{this, password});
                        return;
                    }
                    // The password is stored on the session, where joinByScheduleConf picks it up
                    // for the server request.
                    ConfFeatureChecker.setPassword(confSession, password);
                    fragment.showLoadingDialog();
                    joinByScheduleConf(joinRequest, new ResultCallback<MoziConfInfoObjectImpl>() {
                        @Override
                        public void onResult(MoziConfInfoObjectImpl ret) {
                            handleScheduleConfInfo(ret);
                        }
                    });
                }

                @Override
                public void onVerifyCancel() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1299592272")) {
                        surgeon.surgeon$dispatch("-1299592272", new Object[]{this});
                    }
                }
            });
        } else {
            // No password needed: the schedule is resolved and the flow continues in
            // handleScheduleConfInfo.
            joinByScheduleConf(joinRequest, new ResultCallback<MoziConfInfoObjectImpl>() {
                @Override
                public void onResult(MoziConfInfoObjectImpl ret) {
                    handleScheduleConfInfo(ret);
                }
            });
        }
    }

    public final void joinWithInputRoomCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1459519609")) {
            surgeon.surgeon$dispatch("1459519609", new Object[]{this});
            return;
        }
        // The join is marked explicit before the lookup so finishPendingJoin can complete it when
        // the reply arrives.
        pendingJoin = true;
        // showError true makes this an explicit, user-visible lookup. A false return (invalid
        // code, page gone or no session) clears the pending join, hides loading and asks the user
        // to enter a room code; true only means a lookup was sent or was already made for this
        // code.
        if (!joinByRoomCode(fragment.getInputRoomCode(), null, true)) {
            finishPendingJoin(false);
            NotifyManager.getInstance().commonStringNotify(DensityUtil.getString(RingtoneStringIds.dt_conf_pre_join_enter_room_code));
        }
    }

    public final void joinByScheduleConf(JoinConfRequest request, final ResultCallback<MoziConfInfoObjectImpl> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1081257022")) {
            surgeon.surgeon$dispatch("-1081257022", new Object[]{this, request, callback});
            return;
        }
        DDLog.logPair(TAG, "joinConfByScheduleConf: logicConfId=" + request.getLogicConfId()
                , ", calendarScheduleId=" + request.getCalendarScheduleId());

        JoinScheduleConfRequest joinScheduleConfRequest = new JoinScheduleConfRequest();
        joinScheduleConfRequest.confId = request.getLogicConfId();
        joinScheduleConfRequest.calendarId = request.getCalendarScheduleId();
        joinScheduleConfRequest.linkId = request.getLinkId();
        joinScheduleConfRequest.exParams = request.getAttributes();
        // In password mode the password stored on the session wins, and the request's own password
        // is used only when that one is blank.
        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            joinScheduleConfRequest.password = ConfFeatureChecker.getPassword(confSession);
            if (StringUtils.isBlank(joinScheduleConfRequest.password)) {
                joinScheduleConfRequest.password = request.getPassword();
            }
        }
        MoziConfMgr.joinScheduledConf(joinScheduleConfRequest, new DDCallback<MoziConfInfoObjectImpl>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(MoziConfInfoObjectImpl confInfo) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1067343424")) {
                    surgeon.surgeon$dispatch("1067343424", new Object[]{this, confInfo});
                    return;
                }
                DDLog.logResult(TAG, "joinConfByScheduleConf onSuccess");
                // A null result is treated like a timeout: a toast is shown, loading dismissed and
                // the callback never called.
                if (confInfo == null) {
                    DDLog.log(TAG, "joinConfByScheduleConf onSuccess: confInfo is null");
                    ActivityUtils.showToast(RingtoneStringIds.dt_error_lwp_timeout);
                    fragment.dismissLoading();
                    return;
                }
                // Only conferences that InnerConfUtils reports as outer reach the callback; others
                // get the inner-conference tip.
                if (!InnerConfUtils.isOuterConf(confInfo.extInfo)) {
                    DDLog.log(TAG, "joinConfByScheduleConf onSuccess: confInfo is inner conf");
                    ConfInfoHelper.showInnerConfTip();
                    fragment.dismissLoading();
                    return;
                }
                callback.onResult(confInfo);
            }

            @Override
            public void onFail(ConfError error) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "921419481")) {
                    surgeon.surgeon$dispatch("921419481", new Object[]{this, error});
                    return;
                }
                DDLog.log(TAG, StringUtils4.concat("navToJoinScheduledConf onFail: ", ConfError.describe(error)));
                fragment.dismissLoading();
                // In password mode a waiting-room error sends the page to the waiting room with
                // the session detached and marked; other errors are shown, and a null error only
                // dismisses loading.
                if (ConfFeatureFlags.isConfPasswordEnabled() && error != null
                        && WaitingRoomUtils.isWaitingRoomError(error.getErrorCode())) {
                    ConfEngine.getInstance().detachSession(confSession, null);
                    confSession.getLocalExtension().putValue("KEY_PRE_JOIN_NAV_TO_WAITING_ROOM", String.valueOf(true));
                    fragment.navToWaitingRoom(intent);
                } else if (error != null) {
                    ConfInfoHelper.showError(error, RingtoneStringIds.dt_error_lwp_timeout);
                }
            }
        });
    }

    public final void registerVBReviewListener(IConfSession conf) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1952427876")) {
            surgeon.surgeon$dispatch("-1952427876", new Object[]{this, conf});
            return;
        }
        // Does nothing without a session or fragment; the activity is added as a review listener
        // only if it implements IVBReviewListener.
        if (conf == null || fragment == null) {
            return;
        }
        InnerConfUtils.prepareSession(conf);
        VirtualBackgroundService service = conf.getAPI(VirtualBackgroundService.class);
        if (service != null && fragment.getActivity() instanceof IVBReviewListener) {
            service.addVBSecurityReviewListener((IVBReviewListener) fragment.getActivity());
        }
    }

    public final void onBlankConfCreated(IConfSession conf) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "694257767")) {
            surgeon.surgeon$dispatch("694257767", new Object[]{this, conf});
            return;
        }
        // If the page died while the engine was creating the session, no page will use it, so it
        // is destroyed at once.
        if (!isViewAlive()) {
            if (conf != null) {
                conf.destroy();
            }
            return;
        }
        // A null session is a failed creation: the join-failed message is shown and the page
        // closes.
        if (conf == null) {
            DDLog.log(TAG, "onBankConfCreated: conf is null");
            if (fragment != null) {
                NotifyManager.getInstance().commonStringNotify(DensityUtil.getString(RingtoneStringIds.dt_conf_video_member_status_join_failed));
                fragment.finish();
            }
            return;
        }
        confSession = conf;
        // Conference info is synced into the new session, from the intent in password mode,
        // otherwise from the cache when its conference id matches the request's.
        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            syncConfInfoFromIntent("onBankConfCreated", intent);
        } else {
            syncCachedConfInfo(joinRequest.getConfId(), "onBankConfCreated");
        }
        // Both branches do the same two steps in a different order: with the camera-permission
        // flag the session's camera call happens before the fragment receives the session.
        // toggleCamera(false) runs when the preset camera flag is false.
        if (ConfFeatureFlags.isFixCameraPermissionEnabled()) {
            if (!isCameraClosed()) {
                confSession.toggleCamera(false);
            }
            if (fragment != null) {
                fragment.onBlankConfCreated(confSession);
            }
        } else {
            if (fragment != null) {
                fragment.onBlankConfCreated(confSession);
            }
            if (!isCameraClosed()) {
                confSession.toggleCamera(false);
            }
        }
        // Audio-only sessions get no renderer, so renderer stays null for them.
        if (!ConfInfoHelper.isAudioOnly(confSession)) {
            renderer = ConfVideoView.create(fragment.getContext(), conf);
            if (useScaleFill && renderer != null) {
                renderer.setScaleTypes(IConfRender.ScaleType.SCALE_ASPECT_FILL, IConfRender.ScaleType.SCALE_ASPECT_FILL);
            }
            fragment.setRenderer(renderer);
            renderer.startRender();
        }
        // Instant and call conferences get a SessionHelper initialised on the session.
        if (ConfInfoHelper.isInstantConf(conf) || ConfInfoHelper.isCallConf(conf)) {
            new SessionHelper().init(confSession);
        }
        // Listeners are attached last, once the session is stored; destroy() removes the preset
        // handler again.
        showIncomingInfo();
        registerVBReviewListener(conf);
        HardwareMicStateTrackerService preJoinApi = conf.getAPI(HardwareMicStateTrackerService.class);
        if (preJoinApi != null) {
            preJoinApi.setUpdatePresetHandle(presetUpdateHandler);
        }
    }

    public void openCameraWithPermission(final ConfMember.StateCause cause) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "593840208")) {
            surgeon.surgeon$dispatch("593840208", new Object[]{this, cause});
            return;
        }
        if (!isViewAlive()) {
            return;
        }
        if (joinRequest == null || joinRequest.getPreset() == null) {
            return;
        }
        // The check applies only while needPermissionCheck holds, permission has not been granted
        // and the preset flag is false, that is when the toggle would turn the camera on; turning
        // it off never asks. Example: flag false, not yet granted, user taps: the permission
        // dialog appears and the camera turns on only on grant.
        if (needPermissionCheck && !permissionGranted && !isCameraClosed()) {
            PermissionChecker.check(fragment.getActivity(), new PermissionChecker.PermissionCallback() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onPermissionResult(boolean granted) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1066245093")) {
                        surgeon.surgeon$dispatch("-1066245093", new Object[]{this, granted});
                        return;
                    }
                    // A denial changes nothing; on grant the permission is remembered, the camera
                    // toggled and preview rendering started.
                    if (granted) {
                        permissionGranted = true;
                        toggleCameraWithUi(cause);
                        if (renderer != null) {
                            renderer.startRender();
                        }
                    }
                }
            });
        } else {
            toggleCameraWithUi(cause);
        }
    }

    public void toggleMic() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1388651971")) {
            surgeon.surgeon$dispatch("1388651971", new Object[]{this});
            return;
        }
        // Flips the preset mic flag; without a preset isMicEnabled reports true, and setMicOpen2
        // then returns without a change.
        setMicOpen2(!isMicEnabled());
    }

    public void setMicOpen2(boolean open) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "98583921")) {
            surgeon.surgeon$dispatch("98583921", new Object[]{this, open});
            return;
        }
        if (!isViewAlive()) {
            return;
        }
        if (joinRequest == null || joinRequest.getPreset() == null) {
            return;
        }
        // The mic button is refreshed from the value just stored in the preset.
        joinRequest.getPreset().setMicOpen(open);
        fragment.updateMicState(isMicEnabled());
    }

    public void openAudioSettings() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1286303371")) {
            surgeon.surgeon$dispatch("1286303371", new Object[]{this});
            return;
        }
        // Only acts while the page is alive and a preset exists.
        if (!isViewAlive()) {
            return;
        }
        if (joinRequest == null || joinRequest.getPreset() == null) {
            return;
        }
        AudioSettingsHelper.showAudioSettings();
    }

    public final boolean isVideoConfType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1957392554")) {
            return (Boolean) surgeon.surgeon$dispatch("1957392554", new Object[]{this});
        }
        // False without a join request; otherwise decided from the request's biz type.
        return joinRequest != null && ConfInfoHelper.isBizOfConfType(ConfType.VideoConf, joinRequest.getBizType());
    }

    /**
     * Returns the preset's camera-open flag.
     */
    public boolean isCameraClosed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "514905055")) {
            return (Boolean) surgeon.surgeon$dispatch("514905055", new Object[]{this});
        }
        return isCameraEnabled(false);
    }

    public boolean isCameraEnabled(boolean checkVideo) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1217766819")) {
            return (Boolean) surgeon.surgeon$dispatch("-1217766819", new Object[]{this, checkVideo});
        }
        // Both calls in this class pass false, so there the result is just the preset camera flag,
        // or true without a preset.
        if (checkVideo && isVideoConfType()) {
            return false;
        }
        if (joinRequest == null || joinRequest.getPreset() == null) {
            return true;
        }
        return joinRequest.getPreset().isCameraOpen();
    }

    public boolean isMicEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1281635597")) {
            return (Boolean) surgeon.surgeon$dispatch("-1281635597", new Object[]{this});
        }
        // Defaults to true when no preset exists.
        if (joinRequest == null || joinRequest.getPreset() == null) {
            return true;
        }
        return joinRequest.getPreset().isMicOpen();
    }

    public boolean isInCall() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2061072227")) {
            return (Boolean) surgeon.surgeon$dispatch("-2061072227", new Object[]{this});
        }
        // Null when the listener was never registered, which counts as not in a call.
        if (telephonyManager == null) {
            return false;
        }
        // Only the off-hook state counts as a call; ringing, idle or any exception from the query
        // gives false.
        try {
            return telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
        } catch (Exception e) {
        }
        return false;
    }

    public AudioType getAudioType2() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "750852287")) {
            return (AudioType) surgeon.surgeon$dispatch("750852287", new Object[]{this});
        }
        // Defaults to Speaker without a preset.
        if (joinRequest != null && joinRequest.getPreset() != null) {
            return joinRequest.getPreset().getAudioType();
        }
        return AudioType.Speaker;
    }

    public final boolean isViewAlive() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1629155485")) {
            return (Boolean) surgeon.surgeon$dispatch("-1629155485", new Object[]{this});
        }
        return ActivityUtils.isFragmentAlive(fragment);
    }

    public final void refreshPreJoinUi() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "145321658")) {
            surgeon.surgeon$dispatch("145321658", new Object[]{this});
            return;
        }
        // Needs a live page and a preset; mic, audio route and camera state are pushed to the
        // fragment, the camera with force false.
        if (!isViewAlive()) {
            return;
        }
        if (joinRequest == null) {
            return;
        }
        if (joinRequest.getPreset() == null) {
            return;
        }
        fragment.updateMicState(isMicEnabled());
        fragment.updateAudioType(getAudioType2(), false);
        fragment.updateCameraState(isVideoConfType(), isCameraClosed(), false);
        // The join button text comes from the UI template for the request's ext info.
        fragment.setJoinButtonText(UiTemplate.of(joinRequest.getExtInfo()).getString(UiTemplate.UiTemplateKey.STRING_JOIN_CONF));
        String roomCode = intent == null ? "" : intent.roomCode;
        // The request's nick is always refreshed from LongStrings, but the nick offered for input
        // is blanked when a profile exists and is incomplete, so the user is prompted to type one.
        joinRequest.setNick(LongStrings.getNick());
        String nick = LongStrings.getNick();
        UserProfileObject userProfileObject = LongStrings.getProfile();
        if (userProfileObject != null && !userProfileObject.isDataComplete) {
            nick = "";
        }
        // Without a conf id (and in password mode also without a logic conf id) the page shows the
        // room-code input and stops here, so no caller profile is fetched.
        if (ConfFeatureFlags.isConfPasswordEnabled()) {
            if (TextUtils.isEmpty(joinRequest.getConfId()) && TextUtils.isEmpty(joinRequest.getLogicConfId())) {
                fragment.showRoomCodeInput(roomCode, nick);
                return;
            }
        } else {
            if (TextUtils.isEmpty(joinRequest.getConfId())) {
                fragment.showRoomCodeInput(roomCode, nick);
                return;
            }
        }

        // With the nick-input flag on, a known room code but an empty nick also shows the input,
        // so the user can enter a name before joining.
        if (ConfFeatureFlags.isPreJoinInputNickEnabled() && !TextUtils.isEmpty(roomCode) && TextUtils.isEmpty(nick)) {
            fragment.showRoomCodeInput(roomCode, nick);
            return;
        }

        // The caller id is converted to a long for the profile fetch; the result arrives later,
        // and a page that died meanwhile ignores it.
        UserProfileUtils.fetchUserProfileByUid(IntConverter.toLong(joinRequest.getCallerId()), new DDCallback<UserProfileObject>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(UserProfileObject userProfileObject) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1704798023")) {
                    surgeon.surgeon$dispatch("-1704798023", new Object[]{this, userProfileObject});
                    return;
                }
                if (!isViewAlive()) {
                    return;
                }
                // With userInfo now set, the caller info, title and incoming info can all be
                // applied.
                userInfo = new UserProfileWrapper(userProfileObject);
                fragment.setCallerInfo(userInfo);
                applyConfTitle();
                showIncomingInfo();
            }

            @Override
            public void onFail(ConfError error) {
                // A failed fetch leaves the page without caller details.
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1433635027")) {
                    surgeon.surgeon$dispatch("1433635027", new Object[]{this, error});
                }
            }
        });
        // The title is also applied right away, without waiting for the profile.
        applyConfTitle();
    }

    public final void showIncomingInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1327488146")) {
            surgeon.surgeon$dispatch("-1327488146", new Object[]{this});
            return;
        }
        // Nothing to show before the caller profile has been fetched; the member count stays 0
        // when the intent has no active member list, and the nick is cut to 10 characters.
        if (userInfo == null) {
            return;
        }
        String extInfo = null;
        int memberCount = 0;
        if (intent != null && intent.activeConfMembers != null) {
            memberCount = intent.activeConfMembers.size();
            extInfo = intent.extInfo;
        }
        String name = StringUtils.truncate(userInfo.getNick(), 10);
        UiTemplate.of(extInfo).getString(UiTemplate.UiTemplateKey.STRING_INCOMING_INFO, name, String.valueOf(memberCount));
    }

    public final void applyConfTitle() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2123189358")) {
            surgeon.surgeon$dispatch("-2123189358", new Object[]{this});
            return;
        }
        // An empty title is only logged and whatever title the page shows stays; joinRequest must
        // be non-null here.
        if (TextUtils.isEmpty(joinRequest.getConfTitle())) {
            DDLog.log(TAG, "conf title is empty");
            return;
        }
        fragment.setConfTitle(joinRequest.getConfTitle());
    }

    public final void toggleCameraWithUi(final ConfMember.StateCause cause) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1419077971")) {
            surgeon.surgeon$dispatch("1419077971", new Object[]{this, cause});
            return;
        }
        // Passes force true, which toggleCamera hands on to updateCameraState;
        // closeCameraIfRequired passes false instead.
        toggleCamera(cause, true);
    }

    public final void toggleCamera(ConfMember.StateCause cause, boolean force) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1041789921")) {
            surgeon.surgeon$dispatch("1041789921", new Object[]{this, cause, force});
            return;
        }
        // With the MiPad flag on, only the session is asked to switch, to the inverse of the
        // preset flag; the preset and the camera button are not changed here, and without a
        // session nothing happens.
        if (ConfFeatureFlags.isFixMiPadEnabled()) {
            if (confSession != null) {
                confSession.toggleCamera(!isCameraClosed(), cause, new DDCallback() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onSuccess(Object param) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1718987457")) {
                            surgeon.surgeon$dispatch("-1718987457", new Object[]{this, param});
                        }
                    }

                    @Override
                    public void onFail(ConfError error) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-969956394")) {
                            surgeon.surgeon$dispatch("-969956394", new Object[]{this, error});
                            return;
                        }
                        // A failed switch is reported with the text from ErrorMessages.
                        ToastNotifier.getInstance().commonNotify(ErrorMessages.getMessage(error));
                    }
                });
            }
        } else {

            // This inverts the preset's camera flag, since isCameraClosed() reads that flag.
            joinRequest.getPreset().setCameraOpen(!isCameraClosed());
            // Worked example: the flag was true, so the preset is now false, the session receives
            // false and the fragment is told false. joinRequest and its preset must be non-null on
            // this path.
            if (confSession != null) {
                confSession.toggleCamera(isCameraClosed(), cause);
            }

            fragment.updateCameraState(isVideoConfType(), isCameraClosed(), force);
        }
    }

    public final boolean notNavToWaitingRoom() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1621263671")) {
            return (Boolean) surgeon.surgeon$dispatch("1621263671", new Object[]{this});
        }
        // True while the waiting-room value is unset; handleWaitingRoomState, joinByShareInfo and
        // joinByScheduleConf set it when they navigate there.
        return TextUtils.isEmpty(confSession.getLocalExtension().getValue("KEY_PRE_JOIN_NAV_TO_WAITING_ROOM"));
    }

    @Override
    public void onAudioDeviceAvailable(AbstractAudioDevice audioDevice) {
        // Device arrival and removal are not acted on; the route is only updated through
        // onAudioDeviceChange.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-906705921")) {
            surgeon.surgeon$dispatch("-906705921", new Object[]{this, audioDevice});
        }
    }

    @Override
    public void onAudioDeviceUnavailable(AbstractAudioDevice audioDevice) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "348210630")) {
            surgeon.surgeon$dispatch("348210630", new Object[]{this, audioDevice});
        }
    }

    @Override
    public void onAudioDeviceChange(AbstractAudioDevice audioDevice) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1449222146")) {
            surgeon.surgeon$dispatch("-1449222146", new Object[]{this, audioDevice});
            return;
        }
        // A reported change counts as manual, so updateAudioDevice may animate it.
        updateAudioDevice(audioDevice, true);
    }

    public boolean joinByRoomCode(final String roomCode, String password, boolean failAlert) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-743812498")) {
            return (Boolean) surgeon.surgeon$dispatch("-743812498", new Object[]{this, roomCode, password, failAlert});
        }
        // The code is cleaned first, so "123 456" and "123456" count as the same code in the
        // duplicate check below.
        String code = sanitizeDialInput(roomCode);
        // Duplicate check: an explicit join compares with the lookup in flight, typing compares
        // with the last code seen. Example: the user types "12345678901", a lookup is sent and
        // both fields hold it; pressing join now matches pendingRoomCode and only re-validates
        // instead of sending a second request.
        if (TextUtils.equals(failAlert ? pendingRoomCode : lastRoomCode, code)) {
            return isValidRoomCode(code, failAlert);
        }
        // From here the code counts as new: the join button is enabled and, if the camera was
        // closed for an earlier lookup, it is opened again.
        lastRoomCode = code;
        fragment.setJoinEnabled(true);
        if (pendingCameraOff && !isCameraClosed()) {
            openCameraWithPermission(ConfMember.StateCause.Unknown);
            pendingCameraOff = false;
        }
        // These checks run after lastRoomCode is updated, so a rejected code is still remembered
        // and typing it again returns at the duplicate check.
        if (!isViewAlive()) {
            return false;
        }
        if (joinRequest == null || confSession == null) {
            return false;
        }
        if (!isValidRoomCode(code, failAlert)) {
            return false;
        }
        // Only a valid code becomes the pending one; result tasks compare against it to drop stale
        // replies.
        pendingRoomCode = code;
        JoinByRoomRequest request = new JoinByRoomRequest();
        request.roomCode = pendingRoomCode;
        request.password = password;
        // The callback keeps the cleaned code, the raw input and the password, so a password retry
        // can call this method again with the raw input.
        joinByRoomNumber(request, new PreJoinRoomCodeCallback(this, code, failAlert, roomCode, password));
        return true;
    }

    public final void resetRoomCodes() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1469153932")) {
            surgeon.surgeon$dispatch("1469153932", new Object[]{this});
            return;
        }
        // Clearing both lets the same code pass the duplicate check in joinByRoomCode, for example
        // when it is retried after a failure or with a password.
        pendingRoomCode = "";
        lastRoomCode = "";
    }

    public final void syncConfInfoFromIntent(String tag, JoinConfIntent intent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1883632708")) {
            surgeon.surgeon$dispatch("1883632708", new Object[]{this, tag, intent});
            return;
        }
        AppLog2.log(TAG, tag + " syncConfInfo " + tag);
        // Schedule result and join info from the intent go into the session's conf info, then the
        // conference model is synced and the virtual-background settings are reapplied.
        confSession.getConfInfo().setScheduleQueryResult(intent.getScheduleConfQueryResultModel());
        confSession.getConfInfo().setJoinInfo(intent.getJoinInfoModel());
        confSession.syncConfInfo(intent.getConfInfoModel());
        confSession.getAPI(VirtualBackgroundService.class).applyConfVBSetting();
        // allowChangeNick is taken from the schedule result and then from the join info, so when
        // both carry a value the join info wins; a null value leaves the previous setting.
        if (intent.getScheduleConfQueryResultModel() != null && intent.getScheduleConfQueryResultModel().allowChangeNick != null) {
            confSession.getConfInfo().allowChangeNick = intent.getScheduleConfQueryResultModel().allowChangeNick;
        }
        if (intent.getJoinInfoModel() != null && intent.getJoinInfoModel().allowChangeNick != null) {
            confSession.getConfInfo().allowChangeNick = intent.getJoinInfoModel().allowChangeNick;
        }
    }

    public final void syncConfInfoFromImpl(String tag, MoziConfInfoObjectImpl impl) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2118079061")) {
            surgeon.surgeon$dispatch("-2118079061", new Object[]{this, tag, impl});
            return;
        }
        AppLog2.log(TAG, tag + " syncConfInfo " + tag);
        confSession.getConfInfo().setScheduleQueryResult(impl.getScheduleConfQueryInfoModel());
        confSession.getConfInfo().setJoinInfo(impl.getJoinInfoModel());
        confSession.getAPI(VirtualBackgroundService.class).applyConfVBSetting();
        confSession.syncConfInfo(impl.getConfInfoModel());
        // Same precedence as syncConfInfoFromIntent: a non-null join-info value overrides the
        // schedule result's.
        if (impl.getScheduleConfQueryInfoModel() != null && impl.getScheduleConfQueryInfoModel().allowChangeNick != null) {
            confSession.getConfInfo().allowChangeNick = impl.getScheduleConfQueryInfoModel().allowChangeNick;
        }
        if (impl.getJoinInfoModel() != null && impl.getJoinInfoModel().allowChangeNick != null) {
            confSession.getConfInfo().allowChangeNick = impl.getJoinInfoModel().allowChangeNick;
        }
    }

    public final void syncCachedConfInfo(String confId, String tag) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2050688795")) {
            surgeon.surgeon$dispatch("2050688795", new Object[]{this, confId, tag});
            return;
        }

        // The cached schedule result is applied whenever a cache exists, but the conference model
        // only when its conference id equals confId; a mismatch is only logged.
        ConfInfoCache cache = ConfInfoHelper.getConfInfoCache();
        if (cache != null) {
            confSession.getConfInfo().setScheduleQueryResult(cache.scheduleQueryResult);
            confSession.getAPI(VirtualBackgroundService.class).applyConfVBSetting();
        }
        if ((cache == null) || cache.confInfo == null || !StringUtils4.isEqual(cache.confInfo.conferenceId, confId)) {
            AppLog2.log(TAG, tag + " ConfInfoCacheV2 null " + joinRequest.getConfId());
        } else {
            confSession.syncConfInfo(cache.confInfo);
            if (cache.allowChangeNick != null) {
                confSession.getConfInfo().allowChangeNick = cache.allowChangeNick;
            }
        }

        // The cache is cleared afterwards in every case, so a second call finds nothing.
        ConfInfoHelper.setConfInfoCache(null);
    }

    public final void joinByRoomNumber(@Nullable JoinByRoomRequest request, @Nullable Callback<MoziConfInfoObjectImpl> cb) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1916719189")) {
            surgeon.surgeon$dispatch("1916719189", new Object[]{this, request, cb});
            return;
        }
        // Looks up conference info by room code without attributes under the tag
        // join_by_room_number; here the reply goes to a PreJoinRoomCodeCallback.
        MoziConfMgr.getConfInfoByRoomCodeNoAttributes(request, false, "join_by_room_number", cb);
    }

    public static void logInfo(String message) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1233078683")) {
            surgeon.surgeon$dispatch("1233078683", new Object[]{message});
            return;
        }
        ConfLogger.info(TAG, message);
    }

    /**
     * These static accessors let PreJoinRoomCodeCallback and its tasks reach the presenter's
     * fields and methods; they add no checks of their own.
     */
    public static String getPendingRoomCode(PreJoinPresenter presenter) {
        return presenter.pendingRoomCode;
    }

    public static boolean isViewAliveOf(PreJoinPresenter presenter) {
        return presenter.isViewAlive();
    }

    public static TeleVideoConfPreJoinFragmentV5 getFragment(PreJoinPresenter presenter) {
        return presenter.fragment;
    }

    public static void resetRoomCodesOf(PreJoinPresenter presenter) {
        presenter.resetRoomCodes();
    }

    public static void finishPendingJoinOf(PreJoinPresenter presenter, boolean openRunningFragment) {
        presenter.finishPendingJoin(openRunningFragment);
    }

    public static JoinConfIntent getIntent(PreJoinPresenter presenter) {
        return presenter.intent;
    }

    public static JoinConfRequest getJoinRequestOf(PreJoinPresenter presenter) {
        return presenter.joinRequest;
    }

    /**
     * Returns the request it stored so a caller can chain it.
     */
    public static JoinConfRequest setJoinRequest(PreJoinPresenter presenter, JoinConfRequest joinRequest) {
        presenter.joinRequest = joinRequest;
        return joinRequest;
    }

    public static void syncConfInfoFromImplOf(PreJoinPresenter presenter, String tag, MoziConfInfoObjectImpl impl) {
        presenter.syncConfInfoFromImpl(tag, impl);
    }

    public static void joinConfInnerOf(PreJoinPresenter presenter) {
        presenter.joinConfInner();
    }

    public static void syncCachedConfInfoOf(PreJoinPresenter presenter, String confId, String tag) {
        presenter.syncCachedConfInfo(confId, tag);
    }

    public static boolean handleWaitingRoomStateOf(PreJoinPresenter presenter, MoziConfInfoModel model) {
        return presenter.handleWaitingRoomState(model);
    }

    public static boolean handleMultiClientJoinOf(PreJoinPresenter presenter, MoziConfInfoObject confInfo, MoziConfInfoModel model) {
        return presenter.handleMultiClientJoin(confInfo, model);
    }

    public static void closeCameraIfRequiredOf(PreJoinPresenter presenter) {
        presenter.closeCameraIfRequired();
    }

    public static void joinByShareInfoOf(PreJoinPresenter presenter, String roomCode, String password) {
        presenter.joinByShareInfo(roomCode, password);
    }

    public static IConfSession getConfSessionOf(PreJoinPresenter presenter) {
        return presenter.confSession;
    }

    /**
     * Join result handler. It marks the session as joined from this page and opens the running
     * conference; a refused join tells the server's reason, as the plugin's join does, and closes the page.
     */
    public static final class JoinConfCallback extends ActivateCallback {
        private static transient ISurgeon $surgeonFlag;

        /**
         * These references are dropped in onActivated once the running page has taken over.
         */
        public IConfSession confSession;

        public TeleVideoConfPreJoinFragmentV5 fragment;
        /**
         * An empty roomCode means nothing is recorded on success.
         */
        public String roomCode;
        public String confTitle;

        public JoinConfCallback(IConfSession confSession, TeleVideoConfPreJoinFragmentV5 fragment, String roomCode, String confTitle) {
            this.confSession = confSession;
            this.fragment = fragment;
            this.roomCode = roomCode;
            this.confTitle = confTitle;
        }

        @Override
        public void onActivated() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1574361590")) {
                surgeon.surgeon$dispatch("-1574361590", new Object[]{this});
                return;
            }
            // The clicked-joining value tells destroy() not to leave this session.
            confSession.getLocalExtension().putValue("KEY_PRE_JOIN_PAGE_CLICKED_JOINING", String.valueOf(true));
            fragment.dismissLoadingDialog();
            fragment.showRunningFragment();
            // Clearing the references releases the page and the session from this callback after
            // the hand-off.
            this.fragment = null;
            this.confSession = null;
        }

        @Override
        public void onSuccess(Object arg) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1931906548")) {
                surgeon.surgeon$dispatch("1931906548", new Object[]{this, arg});
                return;
            }
            DDLog.log(TAG, "join conf onSuccess");
            // Only joins made with a room code are recorded, together with the conference title.
            if (!TextUtils.isEmpty(roomCode)) {
                ConfJoinTracker.recordJoin(roomCode, confTitle);
            }
        }

        @Override
        public void onFail(ConfError error) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1832235637")) {
                surgeon.surgeon$dispatch("-1832235637", new Object[]{this, error});
                return;
            }
            ConfInfoHelper.showError(error, RingtoneStringIds.conf_txt_join_video_conf_fail);
            fragment.finish();
        }
    }

    /**
     * Non-static inner class so it can reach the presenter's fragment and setMicOpen2; registered
     * in start() and unregistered in destroy().
     */
    public class PhoneCallStateListener extends PhoneStateListener {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "96750612")) {
                surgeon.surgeon$dispatch("96750612", new Object[]{this, state, phoneNumber});
                return;
            }
            super.onCallStateChanged(state, phoneNumber);
            logInfo("onCallStateChange state=" + state);
            if (fragment == null) {
                return;
            }
            // Only off-hook counts as a call; any other state tells the fragment the call is over
            // and returns.
            boolean callStateChange = state == TelephonyManager.CALL_STATE_OFFHOOK;
            fragment.setInPhoneCall(callStateChange);
            if (!callStateChange) {
                return;
            }
            // During a call the mic is opened only if both states from the cached conference info
            // are true; for example (true, false) turns it off.
            Pair<Boolean, Boolean> pair = DingPhoneBizUtils.getMicStates(ConfInfoHelper.getCachedConfInfoModel());
            setMicOpen2(pair.getFirst() && pair.getSecond());
        }
    }


}
