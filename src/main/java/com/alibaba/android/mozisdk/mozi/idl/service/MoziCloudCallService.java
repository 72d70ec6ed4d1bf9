package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.CloudCallCheckResultModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/**
 * The conference server's cloud call service: checks a cloud call before it starts.
 */
public interface MoziCloudCallService {
    void preCheckCloudCall(CloudCallCheckRequestModel request, RequestCallback<CloudCallCheckResultModel> callback);
}
