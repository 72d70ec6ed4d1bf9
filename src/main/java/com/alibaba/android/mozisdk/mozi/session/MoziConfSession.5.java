/*
 * Turns media-client events and member-state changes into conference state. Participant and stream
 * callbacks refresh the stream manager and remote participant records through mcsClient, and
 * member attend changes notify mcsClient and the join coordinator. Server rejoin fetches fresh
 * access info through confRpcService and then rejoins with the returned token. Several entry
 * points are guarded: prepareCall accepts only the first request, setLargeConf decides
 * large-conference mode once, and setConfMediaFlag2 does nothing until appJoined is true.
 * confInfo, memberManager, streamManager, mcsClient and confRpcService are shared by all of these
 * paths.
 */
package com.alibaba.android.mozisdk.mozi.session;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.api.ResolutionLevel;
import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfStream;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.conf.service.confrpc.LayoutConfigSetter;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.CommonResultModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.SetLayoutModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;
import com.alibaba.android.mozisdk.conf.service.ServiceProvider;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.MoziParticipant;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.mozi.client.RtcParticipant;
import com.alibaba.android.mozisdk.mozi.client.RtcStream;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailResultModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.Collections;
import owt.base.OwtSessionConfig;
import owt.conference.f;
import unnamed.PipVideoSource;
import unnamed.StreamManager;
import unnamed.RejectReason;
import unnamed.LargeConfMarker;
import unnamed.ConfController;
import unnamed.AntiFraudInfo;
import unnamed.DebugAssert;
import unnamed.SessionLogger;
import unnamed.ConfError;
import unnamed.IntConverter;
import unnamed.SubscribeOptions;
import unnamed.ConfSessionState;
import unnamed.TokenAccessInfo;
import unnamed.CommandBus;
import unnamed.ConfTracker;
import unnamed.StringUtils4;
import unnamed.ConfFeatureChecker;
import unnamed.LargeConfHeartBeat;
import unnamed.ParticipantConnector;

public class MoziConfSession extends ConfSessionImpl implements McsClientInterface.McsClientObserver,
        IConfSession.MemberListener, McsClientInterface.PipStreamObserver {
    public static final String TAG = "MoziConfSession";

    public MediaControl mediaControl;

    /**
     * setConfMediaFlag2 drops every update while this is false, so media flags that arrive before
     * the app has joined are never stored.
     */
    public boolean appJoined;

    public Context context;

    @NonNull
    public ConfInfo confInfo;

    public ConfMemberManager memberManager;
    public StreamManager streamManager;
    /**
     * Set by the first non-null prepareCall and never replaced afterwards, which makes later
     * prepareCall calls no-ops.
     */
    public CreateConfRequest createRequest;

    public McsClientInterface mcsClient;
    public IConfRpcService confRpcService;
    /**
     * Replaced by a LargeConfHeartBeat when setLargeConf(true) runs; the old instance is
     * deactivated first.
     */
    public IHeartBeat heartBeat;
    public ConfController joinCoordinator;
    /**
     * Derived from the reject reason in reject just before destroy runs.
     */
    public int endCode;
    public CommandBus commandBus;
    public ParticipantConnector connector;

    public ServiceProvider confStatusReporter;

    public AntiFraudInfo antiFraudInfo;
    public SessionLogger logger = new SessionLogger(TAG, true);
    /**
     * Chooses which own stream id updateLayout places full screen: the self video stream id when
     * true, otherwise the self stream's id.
     */
    public boolean cameraRestricted;
    /**
     * Null means large-conference mode is not decided yet; setLargeConf writes it once, and later
     * calls only assert that the value is unchanged.
     */
    public volatile Boolean largeConfFlag;


    /**
     * Any change with a null member is ignored. An Attend change refreshes the participant record
     * and remote state, and a Leaved member is reported to mcsClient. SessionId and
     * MultiClientInfo changes re-read the participant by session id. The join coordinator always
     * hears the change last, after these local updates.
     */
    @Override
    public void onMemberStateChange(ConfMember.StateChange memberState) {
        if (memberState == null || memberState.getMember() == null) {
            return;
        }

        if (memberState.getStateType() == ConfMember.StateType.Attend) {
            if (memberState.getMember().getAttendState() == ConfMember.AttendState.Active) {
                // Only a member that is now Active is looked up in mcsClient by its session id.
                updateRemoteParticipant(mcsClient.getParticipant(memberState.getMember().getSessionId()));
            }

            refreshRemoteState();

            // A departure is passed to mcsClient as a one-element list; a blank session id is
            // skipped because nothing could be matched.
            if (memberState.getMember() != null &&
                    memberState.getMember().getAttendState() == ConfMember.AttendState.Leaved) {
                String sessionId = memberState.getMember().getSessionId();
                if (!StringUtils4.isBlank(sessionId)) {
                    mcsClient.notifyParticipantLeft(Collections.singletonList(sessionId));
                }
            }
        }

        // While the call is still Calling, another member turning Active triggers
        // checkSwitchRunning. The member changing is never self here.
        if (getState() == IConfSession.ConfState.Calling
                && memberState.getStateType() == ConfMember.StateType.Attend
                && memberState.getMember() != getSelf()
                && memberState.getMember().getAttendState() == ConfMember.AttendState.Active) {
            checkSwitchRunning();
        } else if (memberState.getStateType() == ConfMember.StateType.SessionId) {
            if (!TextUtils.isEmpty(memberState.getMember().getSessionId())) {
                updateRemoteParticipant(mcsClient.getParticipant(memberState.getMember().getSessionId()));
            }
        } else if (memberState.getStateType() == ConfMember.StateType.MultiClientInfo) {
            if (!TextUtils.isEmpty(memberState.getMember().getSessionId())) {
                updateRemoteParticipant(mcsClient.getParticipant(memberState.getMember().getSessionId()));
            }
        }
        joinCoordinator.onMemberChanged(memberState);
    }

    /**
     * The connector is optional; both join and leave refresh the participant record so that its
     * state reflects the event.
     */
    @Override
    public void onParticipantJoin(MoziParticipant participant) {
        if (null != connector) {
            connector.notifyJoin(participant);
        }
        updateRemoteParticipant(participant);
    }

    @Override
    public void onParticipantLeave(MoziParticipant participant) {
        if (null != connector) {
            connector.notifyLeave(participant);
        }
        updateRemoteParticipant(participant);
    }

    /**
     * Subscribes to the picture-in-picture stream as fluid, High resolution, with ack set and
     * enabled false. Both callbacks are empty, so neither success nor failure changes any state
     * here.
     */
    @Override
    public void onPipVideoStreamSubscribeEvent(f videoStreamEvent) {
        logError("onPipVideoStreamSubscribeEvent");
        SubscribeOptions options = new SubscribeOptions();
        options.enabled = false;
        options.videoParams.setType("fluid");
        options.videoParams.setResolution(ResolutionLevel.High);
        options.ack = true;
        PipVideoSource source = new PipVideoSource(videoStreamEvent);
        getMcsClient().getSubscriber().subscribe(source, options, new DDCallback() {
            @Override
            public void onFail(ConfError error) {
            }

            @Override
            public void onSuccess(Object object) {
            }
        });
    }

    /**
     * The SDK version is sent with the access request only when the OPT_REPORT_SDK_VERSION gray
     * key is set; otherwise null is passed.
     */
    @Override
    public void onServerRejoin(String confId, String[] participants) {
        String sdkVersion = getSessionConfig().getProperty(SessionConfig.GrayKey.OPT_REPORT_SDK_VERSION)
                ? mcsClient.getSdkVersion() : null;
        confRpcService.getAccessInfo(getConfId(),
                getSelf().getAgent().participantId,
                ConfFeatureChecker.buildAccessParams(this),
                sdkVersion,
                new DDCallback<ConfSessionState>() {
                    @Override
                    public void onSuccess(ConfSessionState state) {
                        // The session may have ended while the request was pending, so the
                        // response is dropped rather than applied to an ended session.
                        if (MoziConfSession.this.getState() == IConfSession.ConfState.Ended) {
                            DDLog.e(TAG, "onServerRejoin getAccessInfo success conf ended");
                            return;
                        }
                        DDLog.e(TAG, "onServerRejoin getAccessInfo success");
                        // Access info is applied before rejoining, so the session state is current
                        // even when no token follows.
                        MoziConfSession.applyAccessInfoOf(MoziConfSession.this, state);
                        // Only a TokenAccessInfo leads to rejoinServer; any other state is applied
                        // and nothing more happens.
                        if (state instanceof TokenAccessInfo) {
                            String token = ((TokenAccessInfo) state).accessToken;
                            DDLog.e(TAG, "onServerRejoin token=" + token);
                            mcsClientOf(MoziConfSession.this).rejoinServer(token, new DDCallback() {
                                @Override
                                public void onFail(ConfError error) {
                                    DDLog.e(TAG, "rejoinServer failure " + ConfError.getMessage(error));
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    DDLog.e(TAG, "rejoinServer success");
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(ConfError error) {
                        DDLog.e(TAG, "onServerRejoin getAccessInfo failure " + ConfError.getMessage(error));
                    }
                });
    }

    /**
     * A null stream is ignored. The stream is tracked and stored in streamManager before its
     * origin is looked up, so it is recorded even when the sending participant is not yet known.
     */
    @Override
    public void onStreamAdded(MoziRemoteStream stream) {
        if (null == stream) {
            return;
        }
        ConfTracker.getInstance().trackStreamAdded(this, stream.getVideoType(), stream.getOrigin());

        ConfStream s = new ConfStream(stream.getStreamId(), stream.getVideoType(), stream.getOrigin());
        streamManager.add(s);

        RtcParticipant participant = mcsClient.getParticipant(stream.getOrigin());
        logError("onStreamAdded " + stream.getStreamId() + " origin=" + stream.getOrigin()
                + " uid=" + (participant != null ? participant.getUid() : "null")
                + " videoType=" + stream.getVideoType());

        if (participant != null) {
            updateRemoteParticipant(participant);
        } else {
            // A screen share from an unknown participant in a large conference: look the sender up
            if ("screen-cast".equals(stream.getVideoType()) && isLargeConf(false)) {
                queryParticipantInfo(stream.getOrigin());
            }
        }
    }

    /**
     * The stream is removed by id whether or not its origin participant is still known. The
     * participant record is refreshed only when the lookup succeeds.
     */
    @Override
    public void onStreamRemoved(MoziRemoteStream stream) {
        if (null == stream) {
            return;
        }
        streamManager.remove(stream.getStreamId());
        RtcParticipant participant = mcsClient.getParticipant(stream.getOrigin());
        logError("onStreamRemoved " + stream.getStreamId() + " origin=" + stream.getOrigin()
                + " uid=" + (participant != null ? participant.getUid() : "null"));
        if (participant != null) {
            updateRemoteParticipant(participant);
        }
    }


    /**
     * A null result is ignored. Otherwise the anti-fraud info, room id, raw result, access info,
     * business data, live uuid and input stream URL are all taken from the same result object.
     */
    @Override
    public void onCreateConfResult(CreateConfResultObject ret) {
        if (null == ret) return;
        antiFraudInfo = new AntiFraudInfo(ret);
        confInfo.setRoomId(ret.roomId);
        confInfo.setCreateConfResult(ret);
        applyAccessInfo(ret.accessInfo);
        getConfBusinessService().syncConfBusinessData(ret);
        confInfo.setLiveUuid(ret.liveUuid);
        confInfo.setInputStreamUrl(ret.inputStreamUrl);
    }


    /**
     * Has two modes. With updateTime 0, say old 2 (binary 10) and flag 3 (binary 11): the low bits
     * differ, so muteAll(3) runs and listeners get (2, 3). With a timestamp, say stored time 100
     * and update 90: flag is still stored and listeners are told if it changed, but muteAll is
     * skipped and the time stays 100.
     */
    public final void setConfMediaFlag2(int flag, long updateTime) {
        if (!appJoined) {
            DDLog.info(TAG, "setConfMediaFlagInner before app Join, return");
            return;
        }
        int old = confInfo.getConfMediaFlag();
        if (updateTime > 0) {
            // Timestamped update: only a newer one than the last applied triggers muteAll
            DDLog.e(TAG, "setConfMediaFlagInner:" + updateTime + " lastTime:" + confInfo.getConfMediaFlagTime());
            // The flag is stored even for a stale timestamp; the timestamp check gates only
            // muteAll and the stored time.
            confInfo.setConfMediaFlag(flag);
            DDLog.info(TAG, "setConfMediaFlag:" + flag + " oldFrag:" + old);
            if (updateTime > confInfo.getConfMediaFlagTime()) {
                confInfo.setConfMediaFlagTime(updateTime);
                muteAll(flag);
            }
            if (old != flag) {
                for (IConfSession.MediaStateListener item : mediaStateListeners) {
                    if (null != item) {
                        item.onConfMediaFlagChange(old, flag);
                    }
                }
            }

        } else {
            confInfo.setConfMediaFlag(flag);
            DDLog.info(TAG, "setConfMediaFlag:" + flag + " oldFrag:" + old);
            // Only a change of the lowest bit triggers muteAll
            if ((old & 0x01) != (flag & 0x01)) {
                muteAll(flag);
            }
            if (old != flag) {
                for (IConfSession.MediaStateListener item : mediaStateListeners) {
                    if (null != item) {
                        item.onConfMediaFlagChange(old, flag);
                    }
                }
            }
        }
    }

    /**
     * Only the first non-null request is accepted; a null request, or any request after the first,
     * changes nothing.
     */
    @Override
    public void prepareCall(CreateConfRequest req) {
        logger.record("prepareCall");

        DDLog.e(TAG, "prepare call");
        if (null != req && null == createRequest) {
            createRequest = req;

            // When audio recording is disabled, the OPT_VOIP_MINUTES_251211 gray key chooses
            // between starting external audio capture and turning recording off in mcsClient.
            if (req.disableAudioRecord) {
                if (mcsClient.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_VOIP_MINUTES_251211)) {
                    mcsClient.getAudioController().startExternalAudioCapture();
                } else {
                    mcsClient.setAudioRecordEnabled(false);
                }
            }

            confInfo.setConfTitle(req.getConfTitle());
            confInfo.setBizType(req.getBizType());
            confInfo.setExtInfo(req.getExtInfo());
            // orgId is kept as a string on the request and converted with IntConverter.parseLong
            // when copied into confInfo.
            if (createRequest.orgId != null) {
                confInfo.setOrgId(IntConverter.parseLong(createRequest.orgId));
            }
            updatePreset(req.getPreset());

            // Callees become members only for group calls that are not in join mode; single chats
            // and joins add no members.
            if (!confInfo.isSingleChat() && !confInfo.isJoinMode()) {
                for (String s : req.getCalleeList()) {
                    ConfMember md = new ConfMember.Builder(this)
                            .uid(s)
                            .build();
                    memberManager.addMember(md);
                }
            }
            // The self role is set only on the path where a request is accepted.
            getSelf().setRole(3);
        }
    }

    /**
     * The first call decides the mode. When it is true, the old heartbeat is deactivated before
     * the new one replaces it, so the two never run together. The IS_LARGE_CONF property is
     * written for both true and false. largeConfFlag is assigned last, after the setup is done.
     */
    public void setLargeConf(boolean isLargeConf) {
        DebugAssert.check();
        if (null != largeConfFlag) {
            DebugAssert.assertTrue(largeConfFlag.equals(isLargeConf), "mIsLargeConf can't change!");
        } else {
            if (isLargeConf) {
                heartBeat.setActivated(false);
                heartBeat = new LargeConfHeartBeat(this);
                confStatusReporter.register(LargeConfMarker.class, new LargeConfMarker());
                // When the OPT_LARGE_CONF_MUTE_SIGNAL gray key is on, toggling the mic in a large
                // conference sends no signal.
                if (mcsClient.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_LARGE_CONF_MUTE_SIGNAL)) {
                    mediaControl.setSendSignalWhenToggleMic(false);
                }
            }
            McsClientInterface client = getMcsClient();
            if (null != client) {
                client.getConfig().setProperty(OwtSessionConfig.GrayKey.IS_LARGE_CONF, isLargeConf);
            }
            DDLog.e(TAG, "setIsLargeConf:" + isLargeConf);
            largeConfFlag = isLargeConf;
        }
    }

    /**
     * An empty session id is dropped; any other id is queued on queryParticipantController instead
     * of being queried at once.
     */
    @Override
    public void queryParticipantInfo(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        queryParticipantController.submit(sessionId);
    }

    /**
     * Builds a layout with one full-screen rectangular region with id "1" that holds this client's
     * own stream, and applies it to the MCU stream.
     */
    public final void updateLayout() {
        SetLayoutModel model = new SetLayoutModel();
        model.conferenceId = getConfId();
        RtcStream mcuStream = mcsClient.getMcuStream();
        if (mcuStream != null) {
            model.streamId = mcuStream.getStreamId();
        }

        if (cameraRestricted) {
            if (!TextUtils.isEmpty(mcsClient.getSelfVideoStreamId())) {
                LayoutConfigSetter.Stream.Region.Area fullArea =
                        LayoutConfigSetter.Stream.Region.Area.buildFullScreenArea();
                LayoutConfigSetter.Stream.Region region = new LayoutConfigSetter.Stream.Region.Builder()
                        .id("1")
                        .hasbox(false)
                        .shape(LayoutConfigSetter.Stream.Region.Shape.RECT)
                        .area(fullArea)
                        .build();
                model.layoutConfig = LayoutConfigSetter.of(new LayoutConfigSetter.Stream(
                        mcsClient.getSelfVideoStreamId(), region))
                        .buildLayoutJSON();
            }
        } else {
            if (mcsClient.getSelfStream() != null) {
                LayoutConfigSetter.Stream.Region.Area fullArea =
                        LayoutConfigSetter.Stream.Region.Area.buildFullScreenArea();
                LayoutConfigSetter.Stream.Region region = new LayoutConfigSetter.Stream.Region.Builder()
                        .id("1")
                        .hasbox(false)
                        .shape(LayoutConfigSetter.Stream.Region.Shape.RECT)
                        .area(fullArea)
                        .build();
                model.layoutConfig = LayoutConfigSetter.of(new LayoutConfigSetter.Stream(
                        mcsClient.getSelfStream().getStreamId(), region))
                        .buildLayoutJSON();
            }
        }

        // Nothing is sent if the conference id, the MCU stream or the chosen own stream is
        // missing, because any of those leaves a field empty.
        if (TextUtils.isEmpty(model.conferenceId) ||
                TextUtils.isEmpty(model.streamId) ||
                TextUtils.isEmpty(model.layoutConfig)) {
            DDLog.e(TAG, "setLayout failed: illegal args");
            return;
        }
        // The result is only logged; a failed setLayout is not retried.
        confRpcService.setLayout(model, new RequestCallback<CommonResultModel>() {
            @Override
            public void onLoadSuccess(CommonResultModel model) {
                DDLog.e(TAG, "setLayout success");
            }

            @Override
            public void onException(String code, String message, Throwable e) {
                DDLog.e(TAG, "setLayout failed: " + ConfError.format(code, message));
            }
        });
    }

    /**
     * A null command is ignored. Otherwise the command bus dispatches it together with this
     * session so that handlers can act on it.
     */
    @Override
    public void receiveCommand(ConfCommand cmd) {
        if (null == cmd) return;
        DDLog.e(TAG, "receive command " + cmd.getType().name() + " from " + cmd.getSender());
        commandBus.dispatch(this, cmd);
    }

    /**
     * A member who is already Active leaves normally. Otherwise the failed join is reported to the
     * server with the reason's sub-status when a reason is given, and the session is destroyed.
     */
    @Override
    public void reject(RejectReason reason) {
        logger.record("reject");
        DDLog.e(TAG, "reject " + getConfId() + RejectReason.describe(reason));
        ConfTracker.getInstance().trackReject(this, reason);

        if (getSelf().getAttendState() == ConfMember.AttendState.Active) {
            this.leave();
        } else {
            MoziJoinConfFailModel model = new MoziJoinConfFailModel();
            model.conferenceId = getConfId();
            model.participantId = getSessionId();
            if (null != reason) {
                model.subStatus = reason.getSubStatus();
            }
            confRpcService.joinConfFail(model, new RequestCallback<MoziJoinConfFailResultModel>() {
                @Override
                public void onLoadSuccess(MoziJoinConfFailResultModel model) {
                    DDLog.e(TAG, "reject success");
                }

                @Override
                public void onException(String code, String message, Throwable e) {
                    DDLog.warn(TAG, "reject failed " + ConfError.format(code, message));
                }
            });

            // endCode is set before destroy runs; destroy does not wait for the joinConfFail
            // callback.
            endCode = ConfFeatureChecker.toEndCode(reason);

            destroy();
        }
    }

}
