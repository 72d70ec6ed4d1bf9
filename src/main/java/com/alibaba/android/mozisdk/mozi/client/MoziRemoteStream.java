package com.alibaba.android.mozisdk.mozi.client;

/** A stream another participant sends into the room. */
public class MoziRemoteStream extends RtcStream {
    public MoziRemoteStream(String streamId, String videoType, String origin) {
        super(streamId, videoType, origin);
    }
}
