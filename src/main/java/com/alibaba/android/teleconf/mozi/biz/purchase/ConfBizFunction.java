package com.alibaba.android.teleconf.mozi.biz.purchase;

/**
 * The conference's paid functions: the key the server knows each by and the channel its alerts
 * are tagged with.
 */
public enum ConfBizFunction {
    MultiDeviceJoin("multi_device_join", "multi_device_join"),
    // member list
    PstnInviteV2("pstn_invite_v2", "pstn_invite_v2");

    private final String key;
    private final String channel;

    ConfBizFunction(String key, String channel) {
        this.key = key;
        this.channel = channel;
    }

    public String getKey() {
        return key;
    }

    public String getChannel() {
        return channel;
    }
}
