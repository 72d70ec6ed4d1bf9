package com.alibaba.android.mozisdk.conf;

/**
 * One request to turn the microphone on or off: why, whether the user asked for it, and whether an
 * open waits (null: as the controller decides).
 */
public class MicToggleParam {
    public final ConfMember.StateCause cause;
    public final boolean self;
    public final Boolean delayUnmute;
    /** Applied on the device only, not reported to the server. */
    public boolean local;
    /** Why, in words, for the log. */
    public String reason;

    public MicToggleParam(ConfMember.StateCause cause, boolean self, Boolean delayUnmute) {
        this.cause = cause;
        this.self = self;
        this.delayUnmute = delayUnmute;
    }
}
