package com.alibaba.android.mozisdk.mozi.idl.push;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

/**
 * A push the conference server sends to the device, by its event type (e.g. 3: a conference's
 * status changed; 890000: new minutes text; 101009: a transcription licence changed).
 */
public class ConfPushEvent {
    public int eventType;

    /** A conference's status changed; it carries the conference's new model. */
    public static class ConfStatusPushEvent extends ConfPushEvent {
        public String confId;
        public MoziConfInfoModel confInfoModel;
    }

    /** Any other push; it carries the server's model of the event type. */
    public static class ConfGeneralPushEvent extends ConfPushEvent {
        public Object model;
    }

    // transcription permission
    /** A member's permission changed in a conference (event type 10): applied (state 0), granted (2), ended (3). */
    public static class ConfPermissionPushEvent extends ConfPushEvent {
        public String confId;
        public java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel> permissionInfoList;
    }

    // engine
    /** The push's message id and the channel it came through. */
    public String messageId;
    public String pushChannelName;

    public String getPushChannelName() {
        return pushChannelName;
    }

    /** This device is invited into a conference (event type 1). */
    public static class ConfInvitePushEvent extends ConfPushEvent {
        public MoziConfInfoModel confInfo;
        public String inviter;
        public long pushTime;
        public int activeMemberCnt;
        public boolean disablePreConnect;
        public com.alibaba.android.mozisdk.EngineType engineType;
    }

    /** A peer-to-peer call's signal kept while this device was offline (event type 1001). */
    public static class P2pOfflineSignalPushEvent extends ConfPushEvent {
        public SignalingModel signalingMode;
        /** Bit 0: first hang up the conference hangupConfId. */
        public long actionType;
        public String hangupConfId;
    }

    /** The signal of a peer-to-peer call. */
    public static class SignalingModel {
        public String callId;
        public String bizType;
        public String type;
        public String method;
        public Peer from;
    }

    /** The sender of a signal. */
    public static class Peer {
        public String userId;
    }

    // messages
    /** A system message the conference server sends to a conference's members (e.g. type 5: an anti-fraud reminder). */
    public static class ConfSystemMsgPushEvent extends ConfPushEvent {
        public String confId;
        public com.alibaba.android.mozisdk.mozi.idl.models.MoziSystemMsgPushModel model;
    }
}
