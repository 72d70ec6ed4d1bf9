// Stands in for the conference share server behind MoziShareAppService: this build's in-process conference server has created no conference, so every conference asked for is unknown.
package com.laiwang.idl.server;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareGetShareInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziShareAppService;
import com.laiwang.idl.client.RequestHandler;

public final class MoziShareServer implements MoziShareAppService {
    @Override
    public void getShareInfo(MoziShareGetShareInfoModel param, RequestHandler<MoziShareGetShareInfoResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziShareAppService/getShareInfo", callback, param);
        if (param == null || param.id == null) {
            callback.onException("400", "no conference", null);
            return;
        }
        callback.onException("404", "conference not found: " + param.id, null);
    }
}
