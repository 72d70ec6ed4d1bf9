package com.alibaba.android.mozisdk.device;

/** A conference's watch on the phone's call state (TelephonyManager.CALL_STATE_*). */
public interface PhoneStateService {
    interface IPhoneStateChangeListener {
        void onPhoneStateChanged(int state);
    }

    void addPhoneStateListener(IPhoneStateChangeListener listener);

    void removePhoneStateListener(IPhoneStateChangeListener listener);

    // session
    /** Turns the phone line's audio on or off (off when the conference's audio goes through a phone call). */
    default void setPhoneAudioEnabled(boolean enabled) {
    }
}
