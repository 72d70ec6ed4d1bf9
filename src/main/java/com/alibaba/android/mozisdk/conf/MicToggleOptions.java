package com.alibaba.android.mozisdk.conf;

/** A microphone toggle's options (as MicToggleParam): why, whether the user asked, whether an open waits. */
public class MicToggleOptions extends MicToggleSource {
    public MicToggleOptions(ConfMember.StateCause cause, boolean self, boolean delayUnmute) {
        super(cause, self, delayUnmute);
    }
}
