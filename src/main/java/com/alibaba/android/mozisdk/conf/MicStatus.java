package com.alibaba.android.mozisdk.conf;

/**
 * This device's mic as the conference's mic controller last set it, and why.
 */
public class MicStatus {
    public boolean isOpen;
    public ConfMember.StateCause cause;
}
