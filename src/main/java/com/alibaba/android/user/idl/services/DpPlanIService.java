package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalk.userbase.idl.DeliveryContentJsonModel;
import com.alibaba.android.dingtalk.userbase.idl.DeliveryQueryModel;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/** Client of the delivery-plan (banner content) service. */
public interface DpPlanIService extends SClient {
    /** The content planned for the position; null when none is. */
    void queryContentJson(DeliveryQueryModel query, RequestHandler<DeliveryContentJsonModel> handler);
}
