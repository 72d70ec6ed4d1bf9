package com.alibaba.android.teleconf.sdk.idl.model;

/**
 * Asks for the user's cloud calls, a page at a time.
 */
public class GetCloudCallListReqModel {
    public Integer pageNum;
    public Integer pageSize;
}
