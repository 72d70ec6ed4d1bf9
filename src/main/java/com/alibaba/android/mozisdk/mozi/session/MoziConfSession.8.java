/*
 * Implements a conference session by handing most queries, listener registrations and media calls
 * to objects it holds in public fields. Members and listeners go to memberManager, audio and
 * client settings to mcsClient, mic state to micController, volume to mediaControl, and typed
 * services to serviceProvider through getAPI. Every method first asks InstrumentAPI whether the
 * static $surgeonFlag handler supports that method's key. If it does, the call and its arguments
 * go to that handler, whose result is returned, and the normal body is skipped. setupCallback
 * joins the conference and reports the outcome once to joinCallback, and stopSession closes it
 * without a completion callback.
 */
package com.alibaba.android.mozisdk.mozi.session;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MicController;
import com.alibaba.android.mozisdk.conf.MicStatus;
import com.alibaba.android.mozisdk.conf.NetworkQuality;
import com.alibaba.android.mozisdk.conf.NetworkType;
import com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate;
import com.alibaba.android.mozisdk.conf.config.ClientConfig;
import com.alibaba.android.mozisdk.conf.service.ApiService;
import com.alibaba.android.mozisdk.conf.service.CaptureService;
import com.alibaba.android.mozisdk.conf.service.ConfBusinessService;
import com.alibaba.android.mozisdk.conf.service.ConfLockService;
import com.alibaba.android.mozisdk.conf.service.ServiceProvider;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.mozi.client.CellularStrategy;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.Filter;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import java.util.LinkedList;
import java.util.List;
import owt.base.NetworkEnv;
import unnamed.CallbackDispatcher;
import unnamed.ConfError;
import unnamed.ConfSessionState;
import unnamed.CreateConfResultObject;
import unnamed.McsConnector;
import unnamed.MediaStatusRequest;

/**
 * Besides extending ConfSessionImpl, the session is itself an MCS client observer, a member
 * listener and a PipStreamObserver, so it can be registered as any of them. The delegating methods
 * use mcsClient, memberManager, micController, mediaControl and serviceProvider without null
 * checks, so each must be assigned before the first call that reaches it.
 */
public class MoziConfSession extends ConfSessionImpl
        implements McsClientInterface.McsClientObserver, IConfSession.MemberListener,
        McsClientInterface.PipStreamObserver {
    /**
     * Log tag used by logError.
     */
    private static final String TAG = "MoziConfSession";
    /**
     * Key under which markCameraOpenRestrict stores its timestamp in the local extension map.
     */
    transient private static final String K_LOCAL_EXT_OPEN_CAMERA_RESTRICT_MESSAGE
            = "k_local_ext_open_camera_restrict_message";
    public final boolean autoJoinEnabled;
    /**
     * Handler checked at the top of every method in this class. Only when InstrumentAPI.support
     * accepts it for a method's key is that method's body replaced by surgeon$dispatch.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Returned as-is by getAccessInfo.
     */
    public ConfSessionState accessInfo;
    /**
     * ended, endCode and endedReason are not set here; getEndedCode and getEndedReason return the
     * last values stored in the last two.
     */
    public boolean ended;
    public int endCode;
    public String endedReason;
    public com.alibaba.android.mozisdk.audio.MoziAudioManager.AudioDevice audioDevice;
    /**
     * Despite its name, this is the object returned by getCreateConfResult.
     */
    public CreateConfResultObject antiFraudInfo;
    /**
     * A boxed Boolean, so besides true and false it can hold null. Being volatile, a write from
     * one thread is seen by reads on other threads.
     */
    public volatile Boolean largeConfFlag;
    public MediaControl mediaControl;
    public ConfMemberManager memberManager;
    public MicController micController;
    public MediaStatusRequest confMember;
    public IHeartBeat heartBeat;
    public long connectStartTime;
    public McsClientInterface mcsClient;

    /**
     * Groups the inputs for a session: sessionConfig and confInfo are marked non-null, while
     * confPreset and confCause may be left null.
     */
    public static class SessionParams {
        @NonNull
        public SessionConfig sessionConfig;

        @NonNull
        public ConfInfo confInfo;

        @Nullable
        public ConfPreset confPreset;

        @Nullable
        public IConfSession.ConfCause confCause;
    }

    /**
     * Writes msg at error level under TAG, unless the handler takes the call.
     */
    public static void logError(String msg) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "522998970")) {
            surgeon.surgeon$dispatch("522998970", new Object[]{msg});
            return;
        }
        DDLog.e(TAG, msg);
    }

    /**
     * Starts joinConf and relays its single outcome to whatever joinCallback holds at that moment.
     * The callback passes no result object of its own.
     */
    public final void setupCallback() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-356791607")) {
            surgeon.surgeon$dispatch("-356791607", new Object[]{this});
            return;
        }
        joinConf(new DDCallback() {
            // This field belongs to the anonymous callback and hides the session's $surgeonFlag,
            // so onFail and onSuccess are redirected independently of the session's methods.
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onFail(ConfError error) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-104694288")) {
                    surgeon.surgeon$dispatch("-104694288", new Object[]{this, error});
                    return;
                }
                // Clearing joinCallback after notifying means a later failure or success is
                // dropped. If joinCallback is null when the outcome arrives, nobody is told.
                if (joinCallback != null) {
                    CallbackDispatcher.notifyFail(joinCallback, error);
                    joinCallback = null;
                }
            }

            @Override
            public void onSuccess(Object result) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1228055207")) {
                    surgeon.surgeon$dispatch("-1228055207", new Object[]{this, result});
                    return;
                }
                if (joinCallback != null) {
                    // The join result is discarded; the listener receives null on success.
                    CallbackDispatcher.notifySuccess(joinCallback, null);
                    joinCallback = null;
                }
            }
        });
    }

    public final void stopSession() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "725855129")) {
            surgeon.surgeon$dispatch("725855129", new Object[]{this});
            return;
        }
        // Passing null means the caller gets no notice when the close finishes.
        closeConf(null);
    }

    public IHeartBeat getHeartBeat() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "426027965")) {
            return (IHeartBeat) surgeon.surgeon$dispatch("426027965", new Object[]{this});
        }
        return heartBeat;
    }

    public final boolean isReady() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1361475687")) {
            return (Boolean) surgeon.surgeon$dispatch("-1361475687", new Object[]{this});
        }
        // Readiness follows the appJoined flag alone, not getState.
        return appJoined;
    }

    public final boolean isInActiveState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-937108826")) {
            return (Boolean) surgeon.surgeon$dispatch("-937108826", new Object[]{this});
        }
        // Only Joining, Calling and Running count as active; every other state yields false.
        return getState() == IConfSession.ConfState.Running
                || getState() == IConfSession.ConfState.Calling
                || getState() == IConfSession.ConfState.Joining;
    }

    // False only when the camera opens automatically and the preset does not keep it closed.
    public final boolean isCameraBlocked(ConfPreset confPreset) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1333587901")) {
            return (Boolean) surgeon.surgeon$dispatch("-1333587901", new Object[]{this, confPreset});
        }
        // Example: auto-open true with a null preset gives !(true && true) = false, so not
        // blocked. Auto-open true with a preset whose isCameraOpen is false gives true. Auto-open
        // false gives true whatever the preset.
        return !(isCameraAutoOpen() && (confPreset == null || confPreset.isCameraOpen()));
    }

    @Override
    public void activeAudioRecord(boolean isActive) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1357406336")) {
            surgeon.surgeon$dispatch("-1357406336", new Object[]{this, isActive});
            return;
        }
        // Forwarded directly to the MCS client; nothing is recorded in this session.
        mcsClient.activeAudioRecord(isActive);
    }

    @Override
    public void addBatchMemberListener(IConfSession.BatchMemberListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1424430622")) {
            surgeon.surgeon$dispatch("-1424430622", new Object[]{this, listener});
            return;
        }
        // Batch, per-member and sync-info listeners are all held by memberManager, so they share
        // its lifetime rather than this object's.
        memberManager.addBatchMemberListener(listener);
    }

    @Override
    public void addMemberListener(IConfSession.MemberListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "371035440")) {
            surgeon.surgeon$dispatch("371035440", new Object[]{this, listener});
            return;
        }
        memberManager.addMemberListener(listener);
    }

    @Override
    public void addSyncConfInfoListener(IConfSession.SyncConfInfoListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1990168842")) {
            surgeon.surgeon$dispatch("1990168842", new Object[]{this, listener});
            return;
        }
        memberManager.addSyncConfInfoListener(listener);
    }

    @Override
    public void enableAudioPlay(boolean isEnable) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "920440198")) {
            surgeon.surgeon$dispatch("920440198", new Object[]{this, isEnable});
            return;
        }
        // Forwarded to the MCS client without any state check.
        mcsClient.enableAudioPlay(isEnable);
    }

    @Override
    @Deprecated
    public void enablePublish(boolean isEnable) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1674173653")) {
            surgeon.surgeon$dispatch("-1674173653", new Object[]{this, isEnable});
            return;
        }
        // Only true has an effect, by granting audio record permission; false makes no call, so
        // nothing is revoked.
        if (isEnable) {
            grantAudioRecordPermission();
        }
    }

    @NonNull
    public ConfInfo confInfo;
    public CreateConfRequest createConfRequest;
    public JoinConfRequest joinConfRequest;
    public ServiceProvider serviceProvider;
    public IConfRpcService confRpcService;
    public McsConnector connector;
    /**
     * One-shot listener for the join started by setupCallback; it is nulled after its first
     * notification.
     */
    public DDCallback joinCallback;
    public ConfBizDelegate bizDelegate;
    /**
     * Sole source of isReady's answer.
     */
    public boolean appJoined;
    @NonNull
    public ConfPreset preset = new ConfPreset();
    public List<DDCallback> callbacks = new LinkedList<>();
    public boolean cameraPublishFlag;
    /**
     * The three network fields start as Unknown; getNetworkQuality returns networkQuality
     * unchanged until something assigns it.
     */
    public NetworkType networkType = NetworkType.Unknown;
    public NetworkQuality networkQuality = NetworkQuality.Unknown;
    public NetworkEnv networkEnv = NetworkEnv.Unknown;

    public final void markCameraOpenRestrict() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1243519277")) {
            surgeon.surgeon$dispatch("-1243519277", new Object[]{this});
            return;
        }
        // Stores the current elapsedRealtime, in milliseconds since boot, as a string. That clock
        // keeps counting through sleep and ignores wall-clock changes, and each call overwrites
        // the previous value under the same key.
        getLocalExtension().put(K_LOCAL_EXT_OPEN_CAMERA_RESTRICT_MESSAGE, String.valueOf(SystemClock.elapsedRealtime()));
    }

    @Override
    public <T extends ApiService> T getAPI(Class<T> clazz) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-707102620")) {
            return (T) surgeon.surgeon$dispatch("-707102620", new Object[]{this, clazz});
        }
        // The cast to T is unchecked because of erasure. If the provider returns an object of
        // another type, the ClassCastException appears at the caller's assignment, not here.
        return (T) serviceProvider.getService(clazz);
    }

    @Override
    public ConfSessionState getAccessInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-857255751")) {
            return (ConfSessionState) surgeon.surgeon$dispatch("-857255751", new Object[]{this});
        }
        return accessInfo;
    }

    @Override
    public ConfMember getCaller() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2066470787")) {
            return (ConfMember) surgeon.surgeon$dispatch("2066470787", new Object[]{this});
        }
        // Caller and inviter are held by memberManager, not by the session.
        return memberManager.getCaller();
    }

    @Override
    public CaptureService getCaptureService() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1876158996")) {
            return (CaptureService) surgeon.surgeon$dispatch("1876158996", new Object[]{this});
        }
        // getCaptureService, getConfBusinessService and getConfLockService all go through getAPI,
        // so each call passes two handler checks: its own and getAPI's.
        return getAPI(CaptureService.class);
    }

    @Override
    public CellularStrategy getCellularStrategy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1318089497")) {
            return (CellularStrategy) surgeon.surgeon$dispatch("1318089497", new Object[]{this});
        }
        // Taken live from mcsClient each call rather than cached.
        return mcsClient.getCellularStrategy();
    }

    @Override
    public ClientConfig getClientConfig() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1479588899")) {
            return (ClientConfig) surgeon.surgeon$dispatch("-1479588899", new Object[]{this});
        }
        // Unwraps the clientConfig field from the object mcsClient returns, so that object must be
        // non-null.
        return mcsClient.getClientConfig().clientConfig;
    }

    @Override
    public ConfBizDelegate getConfBizDelegate() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1077808794")) {
            return (ConfBizDelegate) surgeon.surgeon$dispatch("1077808794", new Object[]{this});
        }
        return bizDelegate;
    }

    @Override
    public ConfBusinessService getConfBusinessService() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1788411944")) {
            return (ConfBusinessService) surgeon.surgeon$dispatch("-1788411944", new Object[]{this});
        }
        return getAPI(ConfBusinessService.class);
    }

    @Override
    public List<IConfSession.ConfChangeListener> getConfChangeListeners() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1642334023")) {
            return (List<IConfSession.ConfChangeListener>) surgeon.surgeon$dispatch("1642334023", new Object[]{this});
        }
        // Returns the inherited list itself, not a copy, so changes made by the caller affect the
        // session.
        return confChangeListeners;
    }

    @Override
    public String getConfId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-959339328")) {
            return (String) surgeon.surgeon$dispatch("-959339328", new Object[]{this});
        }
        return confInfo.getConfId();
    }

    @Override
    public ConfInfo getConfInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1913910552")) {
            return (ConfInfo) surgeon.surgeon$dispatch("-1913910552", new Object[]{this});
        }
        return confInfo;
    }

    @Override
    public ConfLockService getConfLockService() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "144104696")) {
            return (ConfLockService) surgeon.surgeon$dispatch("144104696", new Object[]{this});
        }
        return getAPI(ConfLockService.class);
    }

    @Override
    public ConfPreset getConfPreset() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "611873862")) {
            return (ConfPreset) surgeon.surgeon$dispatch("611873862", new Object[]{this});
        }
        return preset;
    }

    @Override
    @NonNull
    public IConfRpcService getConfRpcService() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1384946825")) {
            return (IConfRpcService) surgeon.surgeon$dispatch("1384946825", new Object[]{this});
        }
        return confRpcService;
    }

    @Override
    public ConfType getConfType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1564785360")) {
            return (ConfType) surgeon.surgeon$dispatch("1564785360", new Object[]{this});
        }
        // Derived from confInfo on each call, so replacing confInfo changes the reported type.
        return confInfo.getConfType();
    }

    @Override
    public CreateConfResultObject getCreateConfResult() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1701190418")) {
            return (CreateConfResultObject) surgeon.surgeon$dispatch("1701190418", new Object[]{this});
        }
        // Returns the stored antiFraudInfo object as-is.
        return antiFraudInfo;
    }

    @Override
    public int getEndedCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1507666391")) {
            return (Integer) surgeon.surgeon$dispatch("1507666391", new Object[]{this});
        }
        return endCode;
    }

    @Override
    public String getEndedReason() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1295535853")) {
            return (String) surgeon.surgeon$dispatch("-1295535853", new Object[]{this});
        }
        return endedReason;
    }

    @Override
    public EngineType getEngineType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-471693249")) {
            return (EngineType) surgeon.surgeon$dispatch("-471693249", new Object[]{this});
        }
        // Always Mcs unless the handler supplies another value.
        return EngineType.Mcs;
    }

    @Override
    public ConfMember getInviter() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2048984143")) {
            return (ConfMember) surgeon.surgeon$dispatch("-2048984143", new Object[]{this});
        }
        return memberManager.getInviter();
    }

    @Override
    public int getLocalAudioVolume() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1873175245")) {
            return (Integer) surgeon.surgeon$dispatch("1873175245", new Object[]{this});
        }
        // Read from mediaControl on each call; the session keeps no volume of its own.
        return mediaControl.getLocalAudioVolume();
    }

    @Override
    public McsClientInterface getMcsClient() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-445244508")) {
            return (McsClientInterface) surgeon.surgeon$dispatch("-445244508", new Object[]{this});
        }
        return mcsClient;
    }

    @NonNull
    @Override
    public MediaControl getMediaControl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1850216974")) {
            return (MediaControl) surgeon.surgeon$dispatch("1850216974", new Object[]{this});
        }
        return mediaControl;
    }

    @Override
    public ConfMember getMemberByPid(String pid) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1644941418")) {
            return (ConfMember) surgeon.surgeon$dispatch("1644941418", new Object[]{this, pid});
        }
        // A pid lookup handled entirely by memberManager; what an unknown pid returns is up to it.
        return memberManager.getMemberByPid(pid);
    }

    @Override
    public List<ConfMember> getMemberList(Filter<ConfMember> filter) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1276234290")) {
            return (List<ConfMember>) surgeon.surgeon$dispatch("-1276234290", new Object[]{this, filter});
        }
        // The filter is passed straight through; selection happens inside memberManager.
        return memberManager.getMemberList(filter);
    }

    @Override
    public MicStatus getMicStatus() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2037689026")) {
            return (MicStatus) surgeon.surgeon$dispatch("-2037689026", new Object[]{this});
        }
        // Mic state is owned by micController; the session holds no copy.
        return micController.getMicStatus();
    }

    @Override
    public NetworkQuality getNetworkQuality() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "167252906")) {
            return (NetworkQuality) surgeon.surgeon$dispatch("167252906", new Object[]{this});
        }
        // Reports the stored networkQuality, which is Unknown until assigned.
        return networkQuality;
    }
}
