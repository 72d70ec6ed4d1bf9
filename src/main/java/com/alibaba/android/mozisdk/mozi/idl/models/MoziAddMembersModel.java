package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziAddMembersModel {
    public String conferenceId;
    public java.util.List<MoziConfUserModel> addedCalleeList;
}
