package com.alibaba.android.mozisdk.conf;

/**
 * The members a conference session keeps; each member is added by the part whose callers need it.
 */
public interface ConfMemberManager {
    /** How many members are in the conference now. */
    int getMemberCount();

    /** Starts a batch of member changes (a manager that keeps none tells each change at once). */
    default void v() {
    }

    /** Ends the batch begun with v(). */
    default void y() {
    }

    // part 10 (engine)
    /** Takes who called this device in; a manager that keeps no caller has nowhere to keep it. */
    default void setCaller(ConfMember caller) {
    }
}
