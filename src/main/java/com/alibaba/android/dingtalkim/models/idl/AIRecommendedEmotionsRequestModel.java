package com.alibaba.android.dingtalkim.models.idl;

/** Asks the server for emotions an AI recommends; scenario 1 is an answer to a message that @-mentions the user. */
public class AIRecommendedEmotionsRequestModel {
    public Integer scenario;
    public AIRecommendedEmotionsAtMeRequestModel aiRecommendedEmotionsAtMeRequestModel;
}
