package com.alibaba.android.mozisdk.conf.biz;

/**
 * What a kind of conference business (e.g. a flash-minutes recording) decides for the conference;
 * each member is added by the part whose callers need it.
 */
public interface ConfBizDelegate {
    /** Whether members join with the mic on. */
    boolean isMicDefaultOpen();

    // engine
    /** Whether a conference that rings in joins its media room before the user answers (a business that says nothing: no). */
    default boolean isJoinMcsWhenIncomingConf() {
        return false;
    }

    // session: what a business that says nothing decides
    default boolean isCameraEnabled() {
        return true;
    }

    default boolean isCameraDefaultOpen() {
        return false;
    }

    default boolean isForceCloseConfWhenTerminate() {
        return false;
    }

    /** Whether the app join waits until the audio is published and subscribed. */
    default boolean isJoinAppAfterStreamReady() {
        return false;
    }

    default boolean isNeedMediaReadyBeforeRunning() {
        return false;
    }

    /** Whether the sound plays before the app join (isCaller: the session called). */
    default boolean isPreAudioPlay(boolean isCaller) {
        return false;
    }

    default boolean isPrePublish() {
        return false;
    }

    default boolean isPreSubscribe() {
        return false;
    }
}
