// Stands in for the AI avatar server behind AiAvatarIService: an in-process server that keeps each making submitted (as a batch in the Making state) and writes no prompts (no model runs here), answering those with an error.
package com.laiwang.idl.server;

import com.alibaba.android.user.idl.models.GetAiAvatarPromptRequest;
import com.alibaba.android.user.idl.models.GetAiAvatarPromptResponse;
import com.alibaba.android.user.idl.models.TrainSubmitResponse;
import com.alibaba.android.user.idl.models.TrainSumbitRequest;
import com.alibaba.android.user.idl.services.AiAvatarIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AiAvatarServer implements AiAvatarIService {
    /** Batch id to the making submitted under it. */
    private final Map<String, TrainSumbitRequest> batches = new ConcurrentHashMap<>();

    @Override
    public void getAiAvatarPrompt(GetAiAvatarPromptRequest request, RequestHandler<GetAiAvatarPromptResponse> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/AiAvatarIService/getAiAvatarPrompt", handler, request);
        handler.onException("AI_AVATAR_PROMPT_UNAVAILABLE", "Prompt writing is not available", null);
    }

    @Override
    public void trainSubmit(TrainSumbitRequest request, RequestHandler<TrainSubmitResponse> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/AiAvatarIService/trainSubmit", handler, request);
        if (request == null || request.uploadImgs == null || request.uploadImgs.isEmpty()) {
            handler.onException("err_parameter", "No picture given", null);
            return;
        }
        TrainSubmitResponse response = new TrainSubmitResponse();
        response.batchId = UUID.randomUUID().toString();
        response.status = "Making";
        batches.put(response.batchId, request);
        handler.onSuccess(response);
    }
}
