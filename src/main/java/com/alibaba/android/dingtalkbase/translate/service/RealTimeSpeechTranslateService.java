package com.alibaba.android.dingtalkbase.translate.service;

import com.alibaba.android.dingtalkbase.translate.model.CommitRequestModel;
import com.alibaba.android.dingtalkbase.translate.model.FragRequestModel;
import com.alibaba.android.dingtalkbase.translate.model.PreRequestModel;
import com.alibaba.android.dingtalkbase.translate.model.PreResponseModel;
import com.laiwang.idl.client.RequestHandler;

/** The RPC service of real-time speech translation: open a session, send its audio fragments, commit it. */
public interface RealTimeSpeechTranslateService {
    void pre(PreRequestModel request, RequestHandler<PreResponseModel> callback);

    void frag(FragRequestModel request, RequestHandler<Void> callback);

    void commit(CommitRequestModel request, RequestHandler<Void> callback);
}
