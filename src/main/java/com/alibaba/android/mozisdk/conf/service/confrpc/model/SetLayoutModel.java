package com.alibaba.android.mozisdk.conf.service.confrpc.model;

/**
 * A conference RPC model; its fields are added by the part whose callers read them.
 */
public class SetLayoutModel {

    // session
    public String conferenceId;
    public String streamId;
    public String layoutConfig;
}
