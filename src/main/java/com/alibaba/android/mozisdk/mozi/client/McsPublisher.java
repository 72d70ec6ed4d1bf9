package com.alibaba.android.mozisdk.mozi.client;

import com.alibaba.android.mozisdk.utils.DDCallback;

import unnamed.PublishResult;

/**
 * Sends this device's streams into the conference, one per channel.
 */
public interface McsPublisher {
    void startPublish(String channelId, boolean video, boolean audio, boolean screen, DDCallback<PublishResult> callback);

    void stopPublish(String channelId);

    // the conference's publish service. A publisher that publishes no conference streams
    // (e.g. one that only casts the screen) keeps these answers: nothing published, no ids.
    default boolean isPublishing(String source) {
        return false;
    }

    default boolean isPublishing(String publicationId, owt.base.MediaConstraints.TrackKind kind) {
        return false;
    }

    /** Publishes the source's stream; separate: its audio and video as separate streams. */
    default void startPublish(String source, boolean separate, Object options, java.util.Map<String, String> extras, DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.unsupported("no conference publisher"));
    }

    default void mute(String publicationId, boolean mute, owt.base.MediaConstraints.TrackKind kind, DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("not published: " + publicationId));
    }

    default void setAudioStreamRole(String publicationId, String role, DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("not published: " + publicationId));
    }

    default boolean setVideoMaxBitrate(String publicationId, int maxKbps) {
        return false;
    }

    default int getVideoMaxBitrate(String publicationId) {
        return 0;
    }

    /** The publication id of the source's stream; null while it is not published. */
    default String getPublicationId(String source) {
        return null;
    }

    default String getPublicationId(String source, com.alibaba.android.mozisdk.TrackType trackType) {
        return null;
    }

    default void addPublishObserver(com.alibaba.android.mozisdk.mozi.client.publish.PublishObserver observer) {
    }

    default void setStreamMixer(StreamMixer mixer) {
    }

    // session: a publisher with nothing published
    default boolean isAudioPublished() {
        return false;
    }

    /** Adds (true) or drops (false) the track of the source's published stream. */
    default void update(String source, boolean add, owt.base.MediaConstraints.TrackKind kind, DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("not published: " + source));
    }
}
