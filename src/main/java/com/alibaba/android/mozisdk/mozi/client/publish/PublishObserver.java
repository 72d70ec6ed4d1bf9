package com.alibaba.android.mozisdk.mozi.client.publish;

/**
 * Told of the publisher's streams as they start, succeed, fail and stop (by publication id).
 */
public interface PublishObserver {
    void onPublishStart(String publicationId);

    void onPublishSuccess(String publicationId);

    void onPublishFailed(String publicationId);

    void onPublishStop(String publicationId);
}
