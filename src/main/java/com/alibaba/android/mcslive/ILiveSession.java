package com.alibaba.android.mcslive;

import com.alibaba.android.mcslive.services.PublishService;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;

/**
 * One live session (a live broadcast with its linked-mic members) as the live engine runs it.
 */
public interface ILiveSession {
    void addMemberListener(MemberListener listener);

    /** The media client of the session; null while none runs. */
    McsClientInterface getClient();

    boolean isMicOpen();

    boolean isCameraOpen();

    /** Whether several members publish together (linked mic), rather than the host alone. */
    boolean isMultiLink();

    /** Mutes (or unmutes) this device's audio or video in a linked-mic session. */
    void muteSelf(MuteType type, boolean mute);

    void toggleCamera(boolean open, LiveMember.StateCause cause);

    /** This device's own member; null until the session has one. */
    LiveMember getSelf();

    /** The streams this device publishes. */
    PublishService getPublishService();

    /** What muteSelf mutes. */
    enum MuteType {
        AUDIO,
        VIDEO
    }

    /** Told of the session's members. */
    interface MemberListener {
        void onMemberAdd(LiveMember member);

        void onMemberRemove(LiveMember member);

        void onMemberStateChange(LiveMember.StateEvent event);
    }
}
