package com.alibaba.android.dingtalk.live.rpc.models;

/**
 * A live server wire model; its fields are added by the part whose callers read them.
 */
public final class LinkMicSetLayoutRspModel {
}
