package com.alibaba.android.mozisdk.mozi.session;

/** Tells the conference server now and then that this device is still in the conference. */
public interface IHeartBeat {
    /** Starts (true) or stops (false) the beats. */
    void setActivated(boolean activated);

    /** The version of the conference's last push this device has taken. */
    void setLocalPushVersion(int version);

    /** How often a beat goes, in ms. */
    void setHeartBeatPeriod(int periodMillis);

    /** How long the server keeps the device without a beat, in ms. */
    void setHeartBeatKeepAliveTime(int keepAliveMillis);
}
