package com.alibaba.android.dingtalk.live.rpc.objects;

/**
 * The live server's answer to starting a live: the live's id, its conference and its push address.
 */
public final class StartLiveRspObject {
    public String uuid;
    public String conferenceId;
    public String pushUrl;
}
