package com.alibaba.android.teleconf.sdk.idl.service;

import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardReqModel;
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface MoziBmsStatisticsI extends SClient {
    void getLicenceDashboard(MoziLicenceDashboardReqModel request, RequestHandler<MoziLicenceDashboardRspModel> handler);
}
