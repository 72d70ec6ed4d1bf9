package com.alibaba.android.mozisdk.conf.service.confrpc.model;

/**
 * A conference RPC model; its fields are added by the part whose callers read them.
 */
public class PushLiveStreamModel {

    // part 10 (session)
    public String conferenceId;
    public String rtmpUrl;
    public String streamId;
}
