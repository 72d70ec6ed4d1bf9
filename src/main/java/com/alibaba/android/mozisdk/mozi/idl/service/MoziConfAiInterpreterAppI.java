/*
 * Declares the remote calls for AI interpreting in a conference: fetching its configuration and
 * subscribing to an interpreting channel, each answered with its own result model.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziGetAiInterpreterConfigRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziGetAiInterpreterConfigResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Conference AI interpreting service client; every call answers through its RequestHandler.
 */
@AppName("DD")
public interface MoziConfAiInterpreterAppI extends SClient {

    /**
     * Nothing in this interface ties this call to subscribeAiInterpreterChannel, so any needed
     * order between the two is the caller's to keep.
     */
    void getAiInterpreterConfig(MoziGetAiInterpreterConfigRequestModel param, RequestHandler<MoziGetAiInterpreterConfigResultModel> callback);

    void subscribeAiInterpreterChannel(MoziSubscribeAiInterpreterChannelRequestModel param, RequestHandler<MoziSubscribeAiInterpreterChannelResultModel> callback);
}
