package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.framework.extension.ValueExtension;

/**
 * One member of a conference as the conference engine keeps it; each member is added by the part whose
 * callers need it.
 */
public class ConfMember {
    // part 10
    private final ValueExtension remoteExtension = new ValueExtension();

    /** The values the server keeps for this member (other members and the host write them). */
    public ValueExtension getRemoteExtension() {
        return remoteExtension;
    }

    // part 11
    protected boolean host;

    /** Whether this member hosts the conference. */
    public boolean isHost() {
        return host;
    }

    /** Why a member's mic or camera changed. */
    public enum StateCause {
        Mic_Host
    }
}
