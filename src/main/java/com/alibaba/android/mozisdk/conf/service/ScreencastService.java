package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Casting this device's screen into a conference; each member is added by the part whose callers
 * need it.
 */
public interface ScreencastService {
    /** Asks the server for the screen (the callback hears whether it was granted). */
    void requestScreenSharing(DDCallback<Boolean> callback);

    // teleconf plugin
    /** Whether this device is casting its screen now; a service that cannot cast never is. */
    default boolean isScreencasting() {
        return false;
    }

    /** Stops casting this device's screen; nothing to stop for a service that cannot cast. */
    default void stopScreencast() {
    }
}
