/*
 * Declares the single RPC behind a ding password lookup: a MoziQueryDingPasswordModel goes out,
 * and a code, cause and content come back.
 */
package com.alibaba.android.teleconf.sdk.idl.service;

import com.alibaba.android.teleconf.sdk.idl.model.MoziQueryDingPasswordModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziQueryDingPasswordResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Ding password service client; the call answers through its RequestHandler.
 */
@AppName("DD")
public interface DingPasswordAppI extends SClient {
    /**
     * Returns nothing, so the caller reads the answer only in the callback.
     */
    void queryDingPassword(MoziQueryDingPasswordModel param, RequestHandler<MoziQueryDingPasswordResultModel> callback);
}
