package com.alibaba.android.mozisdk.mozi.idl.models;

/** The identity verification page's address. */
public final class MoziGetIdentityVerifyUrlResultModel {
    public String identityVerifyUrl;
}
