package com.alibaba.android.mozisdk.mozi.client;

/** A media stream in the room: its id, its kind ("camera", "screen-cast", "mcu") and the participant sending it. */
public class RtcStream {
    private final String streamId;
    private final String videoType;
    private final String origin;

    public RtcStream(String streamId, String videoType, String origin) {
        this.streamId = streamId;
        this.videoType = videoType;
        this.origin = origin;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getVideoType() {
        return videoType;
    }

    /** The participant id of the sender. */
    public String getOrigin() {
        return origin;
    }
}
