/*
 * Declares the remote calls about the conference's paid functions: a transcription licence query,
 * a query of function details, and a request for an action on a function. Each call answers with
 * its own result model.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionActionRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionActionResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziListFunctionDetailsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryFunctionDetailsModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * Conference function service client (licences of the paid functions); every call answers through
 * its RequestHandler. Each part adds the calls its callers make.
 */
@AppName("DD")
public interface MoziConfFunctionService extends SClient {
    /**
     * This query is only for the transcription licence. queryFunctionDetails covers functions in
     * general.
     */
    void queryTranscribeLicenseInfo(MoziQueryLicenseInfoRequestModel param, RequestHandler<MoziQueryLicenseInfoResultModel> callback);

    /**
     * The request is a query model, and the answer is a result model named for a list of function
     * details.
     */
    void queryFunctionDetails(MoziQueryFunctionDetailsModel param, RequestHandler<MoziListFunctionDetailsResultModel> callback);

    /**
     * The outcome of the action is read from MoziFunctionActionResultModel, not from a common
     * result.
     */
    void functionActionRequest(MoziFunctionActionRequestModel param, RequestHandler<MoziFunctionActionResultModel> callback);
}
