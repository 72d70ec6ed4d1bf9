/*
 * Declares the remote calls that start and stop a cloud recording, each answered with its own
 * result model.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Cloud recording service client; every call answers through its RequestHandler.
 */
@AppName("DD")
public interface MoziRecordAppService extends SClient {
    /**
     * Nothing here stops a second start or a stop with no start before it; the caller keeps the
     * order.
     */
    void startCloudRecord(MoziStartRecordModel param, RequestHandler<MoziStartRecordResultModel> callback);

    void stopCloudRecord(MoziStopRecordModel param, RequestHandler<MoziStopRecordResultModel> callback);
}
