package com.alibaba.android.mozisdk.conf.biz;

/**
 * What a kind of conference business (e.g. a flash-minutes recording) decides for the conference;
 * each member is added by the part whose callers need it.
 */
public interface ConfBizDelegate {
    /** Whether members join with the mic on. */
    boolean isMicDefaultOpen();

    // part 10 (engine)
    /** Whether a conference that rings in joins its media room before the user answers (a business that says nothing: no). */
    default boolean isJoinMcsWhenIncomingConf() {
        return false;
    }
}
