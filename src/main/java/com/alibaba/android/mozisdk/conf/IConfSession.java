package com.alibaba.android.mozisdk.conf;

/**
 * One conference as the conference engine runs it; each member is added by the part whose callers need it.
 */
public interface IConfSession {
    // part 11
    /** Whether this device's microphone is on in the conference. */
    boolean isMicOpen();
}
