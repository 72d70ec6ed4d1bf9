package com.alibaba.android.mozisdk.conf;

/**
 * Turns this device's microphone on or off in a conference.
 */
public interface MicController {
    void toggleMic(boolean open, MicToggleParam param);

    /** Told when the conference server let this device in; sets the mic as the conference wants it. */
    default void onAppJoined(com.alibaba.android.mozisdk.conf.service.confrpc.model.JoinConfResultModel result) {
    }

    default boolean isMicOpen() {
        return false;
    }

    /** The mic's last state and why; null when no controller keeps it. */
    default MicStatus getMicStatus() {
        return null;
    }

    /** Adds the mic state the device joins with to the join request. */
    default void decorateJoinModel(com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel model) {
    }

    /** Drops what is still queued; the conference is over. */
    default void release() {
    }
}
