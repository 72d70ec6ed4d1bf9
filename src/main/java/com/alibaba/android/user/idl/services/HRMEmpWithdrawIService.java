package com.alibaba.android.user.idl.services;

import com.alibaba.android.user.idl.models.HrmEmpWithdrawVPO;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/** Client of the HR roster service: resignations of the organisation's employees. */
public interface HRMEmpWithdrawIService extends SClient {
    /** The resignation state of the employee with the staff number in the organisation corpId. */
    void getRosterWithdraw(String corpId, String staffId, RequestHandler<HrmEmpWithdrawVPO> handler);
}
