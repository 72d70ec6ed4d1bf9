package com.alibaba.android.dingtalkim.models.idl;

import com.alibaba.android.dingtalkim.topic.model.TextEmotionCreateRequest;

import java.util.List;

/** The recommended text emotions. */
public class AIRecommendedEmotionsResponseModel {
    public List<TextEmotionCreateRequest> textEmotions;
}
