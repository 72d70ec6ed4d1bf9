package com.alibaba.android.mozisdk.mozi.client;

import java.util.List;

/**
 * Subscribes and mutes the interpreting audio streams of a conference, each by its channel key.
 */
public interface InterpretingController {
    /** Subscribes the streams of the keys; listenOrigin keeps the original voice heard too. */
    void subscribeInterpretingStream(List<String> channelKeys, boolean listenOrigin);

    void unsubscribeInterpretingStream();

    void muteInterpretingStream(boolean mute);

    void muteSingleInterpretingStream(String channelKey, boolean mute);
}
