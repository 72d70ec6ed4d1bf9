package com.alibaba.android.mozisdk.mozi.idl.models;

/** Asks the conference server for the page where the user verifies who he is before joining. */
public final class MoziGetIdentityVerifyUrlRequestModel {
    public String conferenceId;
    public String requestId;
}
