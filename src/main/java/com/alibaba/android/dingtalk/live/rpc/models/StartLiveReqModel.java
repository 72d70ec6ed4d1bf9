package com.alibaba.android.dingtalk.live.rpc.models;

/**
 * A live server wire model; its fields are added by the part whose callers read them.
 */
public final class StartLiveReqModel {
    public String cid;
    public String title;
    public boolean isLandscape;
    public String nickname;
    public Integer codeLevel;
    public Integer recordSeenLevel;
    public Integer dingRemindType;
    public boolean enableLinkMic;
    public Integer linkmicType;
}
