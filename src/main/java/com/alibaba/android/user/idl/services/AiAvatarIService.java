/*
 * An asynchronous client of the AI avatar service: each call sends a request model and delivers
 * the typed response to its handler.
 */
package com.alibaba.android.user.idl.services;

import com.alibaba.android.user.idl.models.GetAiAvatarPromptRequest;
import com.alibaba.android.user.idl.models.GetAiAvatarPromptResponse;
import com.alibaba.android.user.idl.models.TrainSubmitResponse;
import com.alibaba.android.user.idl.models.TrainSumbitRequest;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/** Client of the AI avatar service: prompt writing and motion avatar making. */
public interface AiAvatarIService extends SClient {
    void getAiAvatarPrompt(GetAiAvatarPromptRequest request, RequestHandler<GetAiAvatarPromptResponse> handler);

    /**
     * The answer is the batch id and status of the submitted job, not the finished avatar.
     */
    void trainSubmit(TrainSumbitRequest request, RequestHandler<TrainSubmitResponse> handler);
}
