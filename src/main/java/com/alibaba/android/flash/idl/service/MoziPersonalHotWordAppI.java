package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.MoziAddPersonalHotWordRequestModel;
import com.alibaba.android.flash.idl.model.MoziAddPersonalHotWordResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface MoziPersonalHotWordAppI extends SClient {
    void addPersonalHotWord(MoziAddPersonalHotWordRequestModel request, RequestHandler<MoziAddPersonalHotWordResultModel> handler);
}
