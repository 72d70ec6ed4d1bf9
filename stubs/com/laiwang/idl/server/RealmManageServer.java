// Stands in for the realm (exclusive edition) manage server behind RealmManageIService: an in-process server that keeps each organisation's entrance and answers queries with it, or with none.
package com.laiwang.idl.server;

import com.alibaba.android.rimet.realm.idl.RealmManageIService;
import com.alibaba.android.rimet.realm.model.EntRealmManageEntranceModel;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RealmManageServer implements RealmManageIService {
    private final Map<Long, EntRealmManageEntranceModel> entrances = new ConcurrentHashMap<>();

    /** Keeps the entrance of organisation orgId (null removes it). */
    public void putManageEntrance(long orgId, EntRealmManageEntranceModel entrance) {
        if (entrance == null) {
            entrances.remove(orgId);
        } else {
            entrances.put(orgId, entrance);
        }
    }

    @Override
    public void queryManageEntrance(Long orgId, RequestHandler<EntRealmManageEntranceModel> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/RealmManageIService/queryManageEntrance", handler, orgId);
        if (orgId == null || orgId <= 0) {
            handler.onException("err_parameter", "No organisation given", null);
            return;
        }
        handler.onSuccess(entrances.get(orgId));
    }
}
