package com.alibaba.android.teleconf.sdk.idl.model;

import java.util.List;

/**
 * A page of the user's cloud calls.
 */
public class GetCloudCallListRspModel {
    public List<GetCloudCallInfoRspModel> list;
    public Boolean hasMore;
}
