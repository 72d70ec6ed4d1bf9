package com.alibaba.android.mozisdk.conf;

/** Who turns the microphone on or off (as MicToggleParam, for the older toggle call). */
public class MicToggleSource extends MicToggleParam {
    public MicToggleSource(ConfMember.StateCause cause, boolean self) {
        super(cause, self, null);
    }

    protected MicToggleSource(ConfMember.StateCause cause, boolean self, Boolean delayUnmute) {
        super(cause, self, delayUnmute);
    }
}
