package com.alibaba.android.mozisdk.mozi.idl.minutes;

/**
 * A conference server push: transcription text of a conference changed; its fields are added by the
 * part whose callers read them.
 */
public final class MoziMinutesTextChangeMessage {
    public String conferenceId;
}
