package com.alibaba.android.mcslive.services;

import com.alibaba.android.mozisdk.utils.DDCallback;

import owt.base.MediaConstraints;

/**
 * The streams this device publishes into a live session, by name (e.g. "camera").
 */
public interface PublishService {
    boolean isPublishing(String streamName);

    /** Mutes (or unmutes) a kind of track of the named stream. */
    void mute(String streamName, MediaConstraints.TrackKind kind, boolean mute, DDCallback callback);
}
