// Stands in for the conference function (licence) server behind MoziConfFunctionService: a licence server that grants nothing, so every transcription licence it is asked for has none left.
package com.laiwang.idl.server;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionActionRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionActionResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziListFunctionDetailsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryFunctionDetailsModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfFunctionService;
import com.laiwang.idl.client.RequestHandler;

public final class MoziConfFunctionServer implements MoziConfFunctionService {
    @Override
    public void queryTranscribeLicenseInfo(MoziQueryLicenseInfoRequestModel param, RequestHandler<MoziQueryLicenseInfoResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfFunctionService/queryTranscribeLicenseInfo", callback, param);
        MoziQueryLicenseInfoResultModel result = new MoziQueryLicenseInfoResultModel();
        result.remain = 0;
        callback.onSuccess(result);
    }

    /** No function is licensed: each one asked about needs an upgrade. */
    @Override
    public void queryFunctionDetails(MoziQueryFunctionDetailsModel param, RequestHandler<MoziListFunctionDetailsResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfFunctionService/queryFunctionDetails", callback, param);
        MoziListFunctionDetailsResultModel result = new MoziListFunctionDetailsResultModel();
        result.functionDetailList = new java.util.ArrayList<>();
        if (param != null && param.functionIds != null) {
            for (String functionId : param.functionIds) {
                MoziFunctionDetailModel detail = new MoziFunctionDetailModel();
                detail.functionId = functionId;
                detail.status = MoziFunctionDetailModel.STATUS_NEED_UPGRADE;
                result.functionDetailList.add(detail);
            }
        }
        callback.onSuccess(result);
    }

    /** Nothing is bought here: a function action is refused. */
    @Override
    public void functionActionRequest(MoziFunctionActionRequestModel param, RequestHandler<MoziFunctionActionResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfFunctionService/functionActionRequest", callback, param);
        callback.onException("403", "no licence", null);
    }
}
