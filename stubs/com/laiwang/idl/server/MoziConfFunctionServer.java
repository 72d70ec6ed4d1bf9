// Stands in for the conference function (licence) server behind MoziConfFunctionService: a licence server that grants nothing, so every transcription licence it is asked for has none left.
package com.laiwang.idl.server;

import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfFunctionService;
import com.laiwang.idl.client.RequestHandler;

public final class MoziConfFunctionServer implements MoziConfFunctionService {
    @Override
    public void queryTranscribeLicenseInfo(MoziQueryLicenseInfoRequestModel param, RequestHandler<MoziQueryLicenseInfoResultModel> callback) {
        MoziQueryLicenseInfoResultModel result = new MoziQueryLicenseInfoResultModel();
        result.remain = 0;
        callback.onSuccess(result);
    }
}
