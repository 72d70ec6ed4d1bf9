package com.alibaba.android.mozisdk.mozi.client;

import com.alibaba.android.mozisdk.utils.DDCallback;

import unnamed.PublishResult;

/**
 * Sends this device's streams into the conference, one per channel.
 */
public interface McsPublisher {
    void startPublish(String channelId, boolean video, boolean audio, boolean screen, DDCallback<PublishResult> callback);

    void stopPublish(String channelId);
}
