// Stands in for the picture resources server behind ImgResIService: an in-process server that runs no model, so it recommends no emotions and answers with an error.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalkim.models.idl.AIRecommendedEmotionsRequestModel;
import com.alibaba.android.dingtalkim.models.idl.AIRecommendedEmotionsResponseModel;
import com.alibaba.android.dingtalkim.models.idl.service.ImgResIService;
import com.laiwang.idl.client.RequestHandler;

public final class ImgResServer implements ImgResIService {
    @Override
    public void getAIRecommendedEmotions(AIRecommendedEmotionsRequestModel request, RequestHandler<AIRecommendedEmotionsResponseModel> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/ImgResIService/getAIRecommendedEmotions", handler, request);
        handler.onException("AI_EMOTION_UNAVAILABLE", "Emotion recommendation is not available", null);
    }
}
