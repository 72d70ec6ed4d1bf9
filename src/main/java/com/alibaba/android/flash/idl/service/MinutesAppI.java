/*
 * Declares six calls under app name DD, each taking a request model and a RequestHandler typed to
 * its response model; the realtime language models come from the teleconf sdk package, the rest
 * from this model package.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.MinutesLanguageRequestModel;
import com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel;
import com.alibaba.android.flash.idl.model.MinutesParagraphRequestModel;
import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel;
import com.alibaba.android.flash.idl.model.MinutesParagraphTranslateRequestModel;
import com.alibaba.android.flash.idl.model.QueryMinutesFeedbackRequestModel;
import com.alibaba.android.flash.idl.model.QueryMinutesFeedbackResponseModel;
import com.alibaba.android.flash.idl.model.SubmitMinutesFeedbackRequestModel;
import com.alibaba.android.flash.idl.model.SubmitMinutesFeedbackResponseModel;
import com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageRequestModel;
import com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageResponseModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface MinutesAppI extends SClient {
    void minutesSupportLanguages(MinutesLanguageRequestModel request, RequestHandler<MinutesLanguageResponseModel> handler);

    void minutesRealtimeSupportLanguages(MinutesRealtimeLanguageRequestModel request, RequestHandler<MinutesRealtimeLanguageResponseModel> handler);

    void minutesParagraphList(MinutesParagraphRequestModel request, RequestHandler<MinutesParagraphResponseModel> handler);

    /**
     * Shares MinutesParagraphResponseModel with minutesParagraphList, so one handler type can
     * serve both paragraph calls.
     */
    void minutesParagraphTranslateList(MinutesParagraphTranslateRequestModel request, RequestHandler<MinutesParagraphResponseModel> handler);

    /**
     * SubmitMinutesFeedbackRequestModel and its response have no fields, so this call carries no
     * decoded data.
     */
    void submitFeedback(SubmitMinutesFeedbackRequestModel request, RequestHandler<SubmitMinutesFeedbackResponseModel> handler);

    /**
     * Only the response here has fields: feedbackType, url and tags, as decoded by
     * QueryMinutesFeedbackResponseModel.
     */
    void queryFeedback(QueryMinutesFeedbackRequestModel request, RequestHandler<QueryMinutesFeedbackResponseModel> handler);
}
