package com.alibaba.android.mozisdk.conf.service.confrpc.model;

/**
 * A conference RPC model; its fields are added by the part whose callers read them.
 */
public class JoinConfResultModel {
    // part 10
    /** Whether the server limits opening the mic in this conference. */
    public Boolean micOpenLimited;
}
