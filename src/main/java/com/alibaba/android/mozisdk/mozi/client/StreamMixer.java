package com.alibaba.android.mozisdk.mozi.client;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Asks the conference server to mix a published stream into the conference's mixed stream; the
 * publisher calls it and hears back through the two functions.
 */
public interface StreamMixer {
    void mix(MixInfo mixInfo, Function0 onSuccess, Function1 onFailure);

    /** The stream to mix. */
    class MixInfo {
        private final String streamId;

        public MixInfo(String streamId) {
            this.streamId = streamId;
        }

        public String getStreamId() {
            return streamId;
        }
    }
}
