package com.alibaba.android.teleconf.sdk.idl.model;

/**
 * One cloud call as the server reports it.
 */
public class GetCloudCallInfoRspModel {
    public String requestId;
    public String status;
    public Long duration;
}
