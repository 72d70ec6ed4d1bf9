package com.alibaba.android.mozisdk.conf.control;

/** The host's controls over a conference whose settings change together with their listeners. */
public enum ControlType {
    LockConf
}
