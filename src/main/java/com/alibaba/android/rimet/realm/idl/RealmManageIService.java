package com.alibaba.android.rimet.realm.idl;

import com.alibaba.android.rimet.realm.model.EntRealmManageEntranceModel;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/** Client of the realm (exclusive edition) manage service. */
public interface RealmManageIService extends SClient {
    /** The organisation's exclusive-edition entrance; null when it has none. */
    void queryManageEntrance(Long orgId, RequestHandler<EntRealmManageEntranceModel> handler);
}
