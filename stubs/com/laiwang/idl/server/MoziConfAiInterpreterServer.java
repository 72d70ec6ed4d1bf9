// Stands in for the conference AI interpreting server behind MoziConfAiInterpreterAppI: this build has no interpreting engine, so no language is offered; it keeps the channels each conference subscribed and refuses a channel it does not offer.
package com.laiwang.idl.server;

import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziGetAiInterpreterConfigRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziGetAiInterpreterConfigResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.SubLanguageInfo;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAiInterpreterAppI;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MoziConfAiInterpreterServer implements MoziConfAiInterpreterAppI {
    /** conferenceId to the channels it listens to. */
    private final Map<String, List<SubLanguageInfo>> subscriptions = new ConcurrentHashMap<>();

    @Override
    public void getAiInterpreterConfig(MoziGetAiInterpreterConfigRequestModel param, RequestHandler<MoziGetAiInterpreterConfigResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAiInterpreterAppI/getAiInterpreterConfig", callback, param);
        MoziGetAiInterpreterConfigResultModel result = new MoziGetAiInterpreterConfigResultModel();
        result.supportedLanguages = new ArrayList<>();
        callback.onSuccess(result);
    }

    @Override
    public void subscribeAiInterpreterChannel(MoziSubscribeAiInterpreterChannelRequestModel param, RequestHandler<MoziSubscribeAiInterpreterChannelResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAiInterpreterAppI/subscribeAiInterpreterChannel", callback, param);
        if (param.conferenceId == null) {
            callback.onException("400", "no conference", null);
            return;
        }
        if (param.targetLanguages != null && !param.targetLanguages.isEmpty()) {
            callback.onException("404", "language not offered: " + param.targetLanguages.get(0).lang, null);
            return;
        }
        subscriptions.put(param.conferenceId, new ArrayList<>());
        MoziSubscribeAiInterpreterChannelResultModel result = new MoziSubscribeAiInterpreterChannelResultModel();
        result.conferenceId = param.conferenceId;
        callback.onSuccess(result);
    }
}
