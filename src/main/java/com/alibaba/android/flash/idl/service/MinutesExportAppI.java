/*
 * Declares two remote export calls for minutes, each with its own request and response model pair
 * and a handler typed to that response.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.MinutesExportLocalRequestModel;
import com.alibaba.android.flash.idl.model.MinutesExportLocalResponseModel;
import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportRequestModel;
import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportResponseModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface MinutesExportAppI extends SClient {
    void exportFulltextSummary(MinutesFulltextSummaryExportRequestModel request, RequestHandler<MinutesFulltextSummaryExportResponseModel> handler);

    /**
     * Independent of exportFulltextSummary: neither call takes or returns the other's models.
     */
    void minutesExportLocal(MinutesExportLocalRequestModel request, RequestHandler<MinutesExportLocalResponseModel> handler);
}
