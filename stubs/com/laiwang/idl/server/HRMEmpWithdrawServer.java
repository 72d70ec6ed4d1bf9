// Stands in for the HR roster server behind HRMEmpWithdrawIService: an in-process server with no HR roster, so no employee may file a resignation through it and none is under way.
package com.laiwang.idl.server;

import com.alibaba.android.user.idl.models.HrmEmpWithdrawVPO;
import com.alibaba.android.user.idl.services.HRMEmpWithdrawIService;
import com.laiwang.idl.client.RequestHandler;

public final class HRMEmpWithdrawServer implements HRMEmpWithdrawIService {
    @Override
    public void getRosterWithdraw(String corpId, String staffId, RequestHandler<HrmEmpWithdrawVPO> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/HRMEmpWithdrawIService/getRosterWithdraw", handler, corpId, staffId);
        if (corpId == null || corpId.isEmpty()) {
            handler.onException("err_parameter", "No organisation given", null);
            return;
        }
        HrmEmpWithdrawVPO info = new HrmEmpWithdrawVPO();
        info.withdrawAllowed = Boolean.FALSE;
        info.withdrawInProgress = Boolean.FALSE;
        handler.onSuccess(info);
    }
}
