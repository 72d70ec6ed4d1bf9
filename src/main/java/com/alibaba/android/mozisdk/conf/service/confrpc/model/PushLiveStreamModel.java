package com.alibaba.android.mozisdk.conf.service.confrpc.model;

/**
 * A conference RPC model; its fields are added by the part whose callers read them.
 */
public class PushLiveStreamModel {

    // session
    public String conferenceId;
    public String rtmpUrl;
    public String streamId;
}
