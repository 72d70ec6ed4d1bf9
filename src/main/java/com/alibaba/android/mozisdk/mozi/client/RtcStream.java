package com.alibaba.android.mozisdk.mozi.client;

import com.alibaba.android.mozisdk.conf.ConfStream;

/** A media stream in the room (kinds as ConfStream's, plus "mcu"): a ConfStream under the media client's name. */
public class RtcStream extends ConfStream {

    public RtcStream(String streamId, String videoType, String origin) {
        super(streamId, videoType, origin);
    }
}
