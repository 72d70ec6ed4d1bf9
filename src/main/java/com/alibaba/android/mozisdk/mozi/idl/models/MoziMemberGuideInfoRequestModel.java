package com.alibaba.android.mozisdk.mozi.idl.models;

/** Asks the server for a member's guide to a function (e.g. the AI agent). */
public final class MoziMemberGuideInfoRequestModel {
    public String requestId;
    public String functionId;
}
