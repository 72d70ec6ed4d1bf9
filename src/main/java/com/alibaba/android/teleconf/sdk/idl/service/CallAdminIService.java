/*
 * Declares the two ad content calls of the DD call admin service. Each takes a request model and a
 * handler typed to its response model.
 */
package com.alibaba.android.teleconf.sdk.idl.service;

import com.alibaba.android.teleconf.sdk.idl.model.AdContentReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel;
import com.alibaba.android.teleconf.sdk.idl.model.ConfirmAdContentReqModel;
import com.alibaba.android.teleconf.sdk.idl.model.ResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface CallAdminIService extends SClient {
    /**
     * The handler receives a ResultModel, which carries no data, so reaching the success callback
     * is the only signal.
     */
    void confirmAdContent(ConfirmAdContentReqModel request, RequestHandler<ResultModel> handler);

    void getAdContent(AdContentReqModel request, RequestHandler<AdContentRspModel> handler);
}
