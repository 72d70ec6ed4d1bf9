package com.alibaba.android.mozisdk.mozi.client;

/** Another participant of the media room, as the media client reports it joining and leaving. */
public class MoziParticipant extends RtcParticipant {
    public MoziParticipant(String participantId, String uid) {
        super(participantId, uid);
    }
}
