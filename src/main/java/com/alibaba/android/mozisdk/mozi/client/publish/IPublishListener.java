package com.alibaba.android.mozisdk.mozi.client.publish;

/**
 * Told when a stream of this device is published.
 */
public interface IPublishListener {
    void onPublishSuccess(String publicationId);
}
