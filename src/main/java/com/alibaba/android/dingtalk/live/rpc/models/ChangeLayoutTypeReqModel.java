package com.alibaba.android.dingtalk.live.rpc.models;

import java.util.List;

/**
 * A live server wire model; its fields are added by the part whose callers read them.
 */
public final class ChangeLayoutTypeReqModel {
    public String conferenceId;
    public String uuid;
    public LinkMicConfUserModel userInfo;
    public List<LinkMicConfUserModel> windowsUserInfos;
    public Integer layoutType;
}
