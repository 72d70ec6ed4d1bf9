package com.alibaba.android.mozisdk.mozi.idl.minutes;

/** The server's notice that a conference's transcription licence changed. */
public final class MoziConfTranscribeLicenseInfoModel {
    public String conferenceId;
}
