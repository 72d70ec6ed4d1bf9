package com.alibaba.android.mozisdk.mozi.client;

import com.alibaba.android.mozisdk.api.PlatformImage;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Receives the other members' streams of a conference; each member is added by the part whose callers need it.
 */
public interface McsSubscriber {
    // part 10
    /** Takes the current frame of the member's video. */
    void takeSnapshot(String userId, DDCallback<PlatformImage> callback);
}
