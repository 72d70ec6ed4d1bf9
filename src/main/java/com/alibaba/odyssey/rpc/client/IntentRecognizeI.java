/*
 * Declares intent recognition as an RPC client call; the answer arrives on the RequestHandler,
 * which OdysseyRPCService builds around its listener.
 */
package com.alibaba.odyssey.rpc.client;

import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel;
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/** The intent recognition RPC of the feed's input box. */
@AppName("DD")
public interface IntentRecognizeI extends SClient {
    void recognizeIntent(IntentRecognizeRequestModel request, RequestHandler<IntentRecognizeResponseModel> handler);
}
