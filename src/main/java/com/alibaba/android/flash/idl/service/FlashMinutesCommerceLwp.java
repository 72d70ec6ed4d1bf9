/*
 * Declares two calls under app name DD, reportScreenUpper and getScreenInfo, each taking a request
 * model and a RequestHandler typed to the matching response model.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.GetScreenInfoRequestModel;
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel;
import com.alibaba.android.flash.idl.model.ReportScreenUpperRequestModel;
import com.alibaba.android.flash.idl.model.ReportScreenUpperResponseModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface FlashMinutesCommerceLwp extends SClient {
    /**
     * ReportScreenUpperRequestModel and its response have no fields, so this call carries no
     * decoded fields either way.
     */
    void reportScreenUpper(ReportScreenUpperRequestModel request, RequestHandler<ReportScreenUpperResponseModel> handler);

    void getScreenInfo(GetScreenInfoRequestModel request, RequestHandler<GetScreenInfoResponseModel> handler);
}
