package com.alibaba.android.mozisdk.mozi.client;

/** A participant of the media room: its id there and the user behind it. */
public class RtcParticipant {
    private final String participantId;
    private final String uid;

    public RtcParticipant(String participantId, String uid) {
        this.participantId = participantId;
        this.uid = uid;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getUid() {
        return uid;
    }
}
