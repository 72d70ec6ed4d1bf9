/*
 * Acts as a conference session on top of an MCS signalling client, passing most queries and media
 * controls to collaborators held in public fields. Those fields are mcsClient, memberManager,
 * mediaControl, micController, streamManager, commandBus and joinCoordinator, and they must be
 * assigned before use because the methods dereference them without null checks. Service getters
 * look up implementations by class through getAPI. Member-sync notifications and signal-disconnect
 * handling are posted to BackgroundExecutor, so they run after the triggering call returns. The
 * preset and the saved media status are only ever replaced by non-null values.
 */
package com.alibaba.android.mozisdk.mozi.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.ConfStream;
import com.alibaba.android.mozisdk.conf.IConfRender;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MicController;
import com.alibaba.android.mozisdk.conf.NetworkType;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.service.PublishService;
import com.alibaba.android.mozisdk.conf.service.RenderService;
import com.alibaba.android.mozisdk.conf.service.ScreencastService;
import com.alibaba.android.mozisdk.conf.service.SubscribeService;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import java.util.List;

import owt.base.McsCode;
import owt.base.OwtSessionConfig;
import unnamed.StreamManager;
import unnamed.ConfController;
import unnamed.MediaStatusRequest;
import unnamed.BackgroundExecutor;
import unnamed.CommandBus;
import unnamed.CommandReceiver;

public class MoziConfSession extends ConfSessionImpl implements McsClientInterface.McsClientObserver, IConfSession.MemberListener, McsClientInterface.PipStreamObserver {

    private static final String TAG = "MoziConfSession";
    /**
     * Provides the room id, the self pid used as the session id, audio mute and record switches
     * and tone playback, and it calls back into this session as its observer.
     */
    public McsClientInterface mcsClient;
    /**
     * Holds the latest MediaStatusRequest passed to saveMediaStatus; a null request leaves the
     * previous one in place.
     */
    public MediaStatusRequest confMember;
    public ConfMemberManager memberManager;
    public IConfRpcService confRpcService;
    /**
     * Starts as Unknown, and nothing in this class changes it.
     */
    public NetworkType networkType = NetworkType.Unknown;
    public MicController micController;
    public CommandBus commandBus;
    public MediaControl mediaControl;
    public ConfController joinCoordinator;
    public StreamManager streamManager;
    public DDCallback joinCallback;
    /**
     * Stays non-null because it is initialised here and updatePreset ignores null.
     */
    @NonNull
    public ConfPreset preset = new ConfPreset();

    @Override
    public NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    @Nullable
    public OwtSessionConfig getOwtSessionConfig() {
        // Reads the config through getMcsClient() rather than the mcsClient field, and the result
        // may be null as annotated.
        return getMcsClient().getConfig();
    }

    @Override
    public PublishService getPublishService() {
        // Returns whatever implementation getAPI holds for PublishService; the render, screencast
        // and subscribe getters work the same way with their own classes.
        return getAPI(PublishService.class);
    }

    @Override
    public ConfMember getRemoteMember() {
        return memberManager.getRemoteMember();
    }

    @Override
    public RenderService getRenderService() {
        return getAPI(RenderService.class);
    }

    @Override
    public String getRoomId() {
        return mcsClient.getRoomId();
    }

    @Override
    public ScreencastService getScreencastService() {
        return getAPI(ScreencastService.class);
    }

    @Override
    public ConfMember getSelf() {
        return memberManager.getSelf();
    }

    @Override
    public String getSessionId() {
        // The session id is the client's self pid, not a separately generated value.
        return mcsClient.getSelfPid();
    }

    @NonNull
    @Override
    public ConfMemberManager getSessionMembers() {
        return memberManager;
    }

    @NonNull
    @Override
    public ConfController getSessionRecord() {
        // The @NonNull promise holds only once joinCoordinator has been assigned.
        return joinCoordinator;
    }

    @Override
    public ConfStream getStream(String streamId) {
        return streamManager.getStream(streamId);
    }

    @Override
    public SubscribeService getSubscribeService() {
        return getAPI(SubscribeService.class);
    }

    public final void onSyncConfInfoFinished() {
        // The notification is queued, so the member manager hears of it asynchronously. The
        // manager is looked up again inside the task and checked for null, because it may not be
        // set when the task runs.
        this.postTask(new Runnable() {
            @Override
            public void run() {
                if (MoziConfSession.memberManagerOf(MoziConfSession.this) != null) {
                    MoziConfSession.memberManagerOf(MoziConfSession.this).onSyncConfInfoFinished();
                    DDLog.e(TAG, "onSyncConferenceInfoFinish");
                }
            }
        });
    }

    public final void dispatchSyncConfInfo() {
        // Uses the same deferred, null-guarded dispatch as onSyncConfInfoFinished, but without
        // logging.
        this.postTask(new Runnable() {
            @Override
            public void run() {
                if (MoziConfSession.memberManagerOf(MoziConfSession.this) != null) {
                    MoziConfSession.memberManagerOf(MoziConfSession.this).dispatchSyncConfInfo();
                }
            }
        });
    }

    @Override
    public boolean isCameraOpen() {
        return mediaControl.isCameraOpen();
    }

    @Override
    public boolean isMicOpen() {
        return micController.isMicOpen();
    }

    @Override
    public boolean isP2P() {
        // Always false, so this session never reports itself as peer-to-peer.
        return false;
    }

    /**
     * Turns the camera track off by calling publishCamera(false); it has no separate track state.
     */
    public final void disableTrack() {
        publishCamera(false);
    }

    @Override
    public void muteAudioRender(boolean enable) {
        mcsClient.muteAudioRender(enable);
    }

    public final void postTask(Runnable runnable) {
        // All posted work goes through BackgroundExecutor.post, so the order in which tasks run
        // depends on that executor.
        BackgroundExecutor.post(runnable);
    }

    /**
     * Member removals are received as a MemberListener but ignored here.
     */
    @Override
    public void onMemberRemove(ConfMember member) {
    }

    @Override
    public void onSignalDisconnected(final int code) {
        // The work runs off the caller's thread in a fixed order: first the disconnect event is
        // reported, then listeners are notified, and finally the session leaves.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                StatisticManager.getInstance().reportEvent(ConfEngine.getInstance().getReportContext(), "mcs_disconnect");
                // The result of membersOf is cast to a list of SessionEventListener, and null
                // entries are skipped.
                for (IConfSession.SessionEventListener listener : (List<IConfSession.SessionEventListener>) MoziConfSession.membersOf(MoziConfSession.this)) {
                    if (listener != null) {
                        listener.onServerDisconnected();
                    }
                }
                // Map the MCS disconnect code to the leave reason code
                if (code == McsCode.kMcsReloginFailed.getCode()) {
                    MoziConfSession.this.leave(65611);
                } else if (code == McsCode.kMcsSignalOnDrop.getCode()) {
                    MoziConfSession.this.leave(65610);
                } else if (code == McsCode.kMcsSocketIoDisconnected.getCode()) {
                    MoziConfSession.this.leave(65612);
                } else if (code == McsCode.kMcsRemoteProcessDisconnected.getCode()) {
                    MoziConfSession.this.leave(65621);
                } else if (code == McsCode.kMcsRemoteProcessDeadRequest.getCode()) {
                    MoziConfSession.this.leave(65622);
                } else {
                    MoziConfSession.this.leave(65601);
                }
            }
        });
    }

    /**
     * Heartbeat alive and timeout callbacks are accepted and ignored.
     */
    @Override
    public void onSignalHeartbeatAlive() {
    }

    @Override
    public void onSignalHeartbeatTimeout() {
    }

    @Override
    public void playTone(int toneIndex, boolean playback) {
        // The playback flag is not forwarded; only the tone index reaches the client.
        mcsClient.triggerPlayTone(toneIndex);
    }

    @Override
    public void registerCommandReceiver(CommandReceiver commandReceiver) {
        // A null receiver is dropped here instead of being passed to the command bus;
        // unregisterCommandReceiver does the same.
        if (commandReceiver != null) {
            commandBus.registerReceiver(commandReceiver);
        }
    }

    @Override
    public void removeBatchMemberListener(IConfSession.BatchMemberListener batchMemberListener) {
        // Listener removal is handled by memberManager, which owns the member, batch and sync
        // listener lists.
        memberManager.removeBatchMemberListener(batchMemberListener);
    }

    @Override
    public void removeMemberListener(IConfSession.MemberListener memberListener) {
        memberManager.removeMemberListener(memberListener);
    }

    @Override
    public void removeSyncConfInfoListener(IConfSession.SyncConfInfoListener syncConfInfoListener) {
        memberManager.removeSyncConfInfoListener(syncConfInfoListener);
    }

    /**
     * A null preset keeps the previous one, which keeps preset non-null.
     */
    public final void updatePreset(ConfPreset confPreset) {
        if (confPreset != null) {
            this.preset = confPreset;
        }
    }

    @Override
    public void saveMediaStatus(MediaStatusRequest mediaStatusRequest) {
        if (mediaStatusRequest != null) {
            this.confMember = mediaStatusRequest;
        }
    }

    @Override
    public void setAudioRecordEnabled(boolean enable) {
        mcsClient.setAudioRecordEnabled(enable);
    }

    @Override
    public void setCameraOrientation(int orientation) {
        // Orientation handling lives entirely in mediaControl; this method only forwards the
        // value.
        mediaControl.setCameraOrientation(orientation);
    }

    @Override
    public void setConfRpcService(@NonNull IConfRpcService confRpcService) {
        this.confRpcService = confRpcService;
    }

    @Override
    public void startPreview(IConfRender confRender, DDCallback callback) {
    }

    @Override
    public void unregisterCommandReceiver(CommandReceiver commandReceiver) {
        if (commandReceiver != null) {
            commandBus.unregisterReceiver(commandReceiver);
        }
    }

    @Override
    public void updateVideoTrack(boolean publish) {
        // Forwards unchanged to updateVideoTrack2.
        updateVideoTrack2(publish);
    }

    /**
     * Groups the inputs for a session. config and confInfo are annotated non-null, while preset
     * and cause may be null.
     */
    public static class SessionParams {
        @NonNull
        public SessionConfig config;
        @NonNull
        public ConfInfo confInfo;
        @Nullable
        public ConfPreset preset;
        @Nullable
        public IConfSession.ConfCause cause;
    }
}
