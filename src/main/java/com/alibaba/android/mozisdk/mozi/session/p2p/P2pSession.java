package com.alibaba.android.mozisdk.mozi.session.p2p;

import android.content.Context;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.webrtc.mozi.p2p.P2pSignaling;

import unnamed.CallbackDispatcher;
import unnamed.ConfSessionState;
import unnamed.MemberListUtils;

/**
 * A one-to-one call carried over peer-to-peer signals instead of a media room. The signals move it
 * along: an invite rings it in, an accept starts it, a bye or cancel ends it.
 */
public class P2pSession extends ConfSessionImpl {
    private final ConfInfo confInfo;
    private final ConfSessionState accessInfo;
    private final ConfMember localMember = new ConfMember();
    private CreateConfRequest createRequest;

    public P2pSession(P2pSessionParams params) {
        super(params.config);
        this.confInfo = params.confInfo;
        this.accessInfo = params.accessInfo;
        if (params.cause != null) {
            setConfCause(params.cause);
        }
        localMember.getAgent().userId = MemberListUtils.getMyUserId();
        localMember.self = true;
    }

    /** Makes the session; a peer-to-peer call needs no media client set up first, so it is handed back at once. */
    public static void create(Context context, P2pSessionParams params, DDCallback<P2pSession> callback) {
        if (params == null || params.confInfo == null) {
            CallbackDispatcher.notifyFail(callback, unnamed.ConfError.invalidParam("no conf info"));
            return;
        }
        CallbackDispatcher.notifySuccess(callback, new P2pSession(params));
    }

    @Override
    public ConfInfo getConfInfo() {
        return confInfo;
    }

    @Override
    public ConfMember getSelf() {
        return localMember;
    }

    public ConfMember getLocalMember() {
        return localMember;
    }

    @Override
    public boolean isMicOpen() {
        return localMember.isMicOpen();
    }

    @Override
    public void prepareCall(CreateConfRequest request) {
        if (request != null && createRequest == null) {
            createRequest = request;
        }
    }

    /** A peer-to-peer call has no media channel to join ahead of the answer. */
    @Override
    public void joinChannel() {
    }

    /** Takes a signal of this call: invite rings in, accept runs, bye/cancel/reject ends it. */
    public void handleSignaling(P2pSignaling signaling) {
        if (signaling == null || !unnamed.StringUtils4.isEqual(signaling.getCallId(), getConfId())) {
            return;
        }
        String method = signaling.method == null ? "" : signaling.method;
        switch (method) {
            case "invite":
                if (getState() == ConfState.Init) {
                    if (signaling.from != null) {
                        confInfo.caller = signaling.from.getUid();
                    }
                    setConfState(ConfState.Incoming);
                }
                break;
            case "accept":
                if (getState() != ConfState.Ended) {
                    setConfState(ConfState.Running);
                }
                break;
            case "bye":
            case "cancel":
            case "reject":
                setConfState(ConfState.Ended);
                break;
            default:
                break;
        }
    }

    /** A signal for this call that came through a push rather than the signal channel (as handleSignaling). */
    public void transportSignal(P2pSignaling signaling) {
        handleSignaling(signaling);
    }

    @Override
    public void leave() {
        setConfState(ConfState.Ended);
    }

    @Override
    public void terminate() {
        setConfState(ConfState.Ended);
    }

    /** What the call is made of: its config, its conference, the server's access info and why it was made. */
    public static class P2pSessionParams {
        public SessionConfig config;
        public ConfInfo confInfo;
        public ConfSessionState accessInfo;
        public ConfCause cause;
    }
}
