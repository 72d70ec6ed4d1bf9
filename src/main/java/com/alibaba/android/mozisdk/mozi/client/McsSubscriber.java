package com.alibaba.android.mozisdk.mozi.client;

import com.alibaba.android.mozisdk.api.PlatformImage;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Receives the other members' streams of a conference; each member is added by the part whose callers need it.
 */
public interface McsSubscriber {
    /** Takes the current frame of the member's video. */
    void takeSnapshot(String userId, DDCallback<PlatformImage> callback);

    // session: a subscriber with nothing subscribed
    default boolean isAudioSubscribed() {
        return false;
    }

    default void subscribeAudio(DDCallback<Object> callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no media room"));
    }

    default void subscribe(unnamed.PipVideoSource source, unnamed.SubscribeOptions options, DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no media room"));
    }
}
