package com.alibaba.android.teleconf.sdk.idl.service;

import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallInfoRspModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.GetCloudCallListRspModel;

/**
 * The cloud call service pages reach through the plugin: one call by its request id, and the
 * user's calls a page at a time.
 */
public interface FusionCloudCallJsapiService {
    void getCloudCallInfo(String requestId, RequestCallback<GetCloudCallInfoRspModel> callback);

    void getCloudCallList(GetCloudCallListReqModel request, RequestCallback<GetCloudCallListRspModel> callback);
}
