package com.alibaba.android.mozisdk.conf;

/** One media stream of the conference: its id, its kind ("camera", "screen-cast") and the participant sending it. */
public class ConfStream {
    private final String streamId;
    private final String videoType;
    private final String origin;

    public ConfStream(String streamId, String videoType, String origin) {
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

    public String getOrigin() {
        return origin;
    }
}
