// Stands in for the delivery-plan server behind DpPlanIService: an in-process server that keeps the content planned for each resource position (per organisation) and answers each query with it, or with none.
package com.laiwang.idl.server;

import com.alibaba.android.dingtalk.userbase.idl.DeliveryContentJsonModel;
import com.alibaba.android.dingtalk.userbase.idl.DeliveryQueryModel;
import com.alibaba.android.user.idl.services.DpPlanIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DpPlanServer implements DpPlanIService {
    /** "resId/orgId" to the content planned there. */
    private final Map<String, String> plans = new ConcurrentHashMap<>();

    /** Plans content (JSON) for the position resId of organisation orgId. */
    public void plan(String resId, long orgId, String contentJson) {
        plans.put(resId + "/" + orgId, contentJson);
    }

    @Override
    public void queryContentJson(DeliveryQueryModel query, RequestHandler<DeliveryContentJsonModel> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/DpPlanIService/queryContentJson", handler, query);
        if (query == null || query.resId == null) {
            handler.onException("err_parameter", "No position given", null);
            return;
        }
        String content = plans.get(query.resId + "/" + (query.orgId == null ? 0L : query.orgId));
        if (content == null) {
            handler.onSuccess(null);
            return;
        }
        DeliveryContentJsonModel model = new DeliveryContentJsonModel();
        model.resId = query.resId;
        model.contentJson = content;
        handler.onSuccess(model);
    }
}
