/*
 * Declares the remote calls that run a conference's transcription: start, pause and query it, and
 * update its settings or who it is shared with. Each method takes one request model, returns
 * nothing and answers later with its own result model, so a caller cannot read a result when the
 * call returns.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziPauseTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziQueryTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziStartTranscribeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeSettingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeShareRangeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.moziconfaiagentapp.MoziUpdateTranscribeShareRangeResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Conference AI agent service client (transcription and summary); every call answers through its
 * RequestHandler.
 */
@AppName("DD")
public interface MoziConfAIAgentAppI extends SClient {
    /**
     * Nothing here makes start come before pause or turns away a second start; the order of calls
     * is the caller's to keep.
     */
    void startTranscribe(MoziStartTranscribeRequestModel param, RequestHandler<MoziStartTranscribeResultModel> callback);

    void pauseTranscribe(MoziPauseTranscribeRequestModel param, RequestHandler<MoziPauseTranscribeResultModel> callback);

    /**
     * The query takes a request model rather than a bare id, so whatever keys it needs must be set
     * on the model before the call.
     */
    void queryTranscribe(MoziQueryTranscribeRequestModel param, RequestHandler<MoziQueryTranscribeResultModel> callback);

    /**
     * Settings and share range are separate calls with separate result types, so changing both
     * takes two calls, each answered on its own handler.
     */
    void updateTranscribeSetting(MoziUpdateTranscribeSettingRequestModel param, RequestHandler<MoziUpdateTranscribeSettingResultModel> callback);

    void updateShareRange(MoziUpdateTranscribeShareRangeRequestModel param, RequestHandler<MoziUpdateTranscribeShareRangeResultModel> callback);
}
