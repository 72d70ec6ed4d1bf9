package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * The share text common to every channel.
 */
public final class MoziCommonShareInfoModel {
    public String shareMsg;
}
