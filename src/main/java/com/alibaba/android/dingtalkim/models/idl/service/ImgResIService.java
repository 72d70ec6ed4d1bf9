package com.alibaba.android.dingtalkim.models.idl.service;

import com.alibaba.android.dingtalkim.models.idl.AIRecommendedEmotionsRequestModel;
import com.alibaba.android.dingtalkim.models.idl.AIRecommendedEmotionsResponseModel;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/** Client of the chat's picture resources service: emotions an AI recommends. */
public interface ImgResIService extends SClient {
    void getAIRecommendedEmotions(AIRecommendedEmotionsRequestModel request, RequestHandler<AIRecommendedEmotionsResponseModel> handler);
}
