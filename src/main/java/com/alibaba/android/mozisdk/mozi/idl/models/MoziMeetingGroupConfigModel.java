package com.alibaba.android.mozisdk.mozi.idl.models;

/** How a conference's breakout groups are set up, as the server keeps it. */
public final class MoziMeetingGroupConfigModel {
    public java.util.Map<String, String> config;
}
