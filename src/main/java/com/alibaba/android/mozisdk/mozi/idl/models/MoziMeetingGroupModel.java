package com.alibaba.android.mozisdk.mozi.idl.models;

/** A breakout group of a conference, as the server names it. */
public final class MoziMeetingGroupModel {
    public String groupId;
    public String groupName;
}
