/*
 * Declares a single remote call that fetches a conference's share information.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Conference share service client; every call answers through its RequestHandler.
 */
@AppName("DD")
public interface MoziShareAppService extends SClient {

    /**
     * The share info arrives later on the handler as MoziShareGetShareInfoResultModel.
     */
    void getShareInfo(MoziShareGetShareInfoModel param, RequestHandler<MoziShareGetShareInfoResultModel> callback);
}
