package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryRequest;
import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface FlashMinutesSummaryAppI extends SClient {
    void queryTemplateBrief(MoziTemplateBriefQueryRequest request, RequestHandler<MoziTemplateBriefQueryResponseModel> handler);
}
