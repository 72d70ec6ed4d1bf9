package com.alibaba.android.rimet.realm;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.realm.idl.RealmManageIService;
import com.alibaba.android.rimet.realm.model.EntRealmManageEntranceModel;
import com.laiwang.idl.client.RequestHandler;

import unnamed.ServiceLocator2;

/** The realm (exclusive edition) module as the other modules reach it. */
public class RealmInterface {
    private static final RealmInterface INSTANCE = new RealmInterface();

    public static RealmInterface getInstance() {
        return INSTANCE;
    }

    /** Asks the realm server for the organisation's exclusive-edition entrance of its manage page. */
    public void queryManageEntrance(long orgId, final ApiEventListener<EntRealmManageEntranceModel> listener) {
        ServiceLocator2.get(RealmManageIService.class).queryManageEntrance(orgId, new RequestHandler<EntRealmManageEntranceModel>() {
            @Override
            public void onSuccess(EntRealmManageEntranceModel result) {
                if (listener != null) {
                    listener.onDataReceived(result);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        });
    }

    /** Whether the organisation is a realm (exclusive) organisation, as the "contact" config lists them. */
    public boolean isRealmOrg(long orgId) {
        return com.alibaba.android.user.contact.utils.UserUtils.isEcologicalOrg(orgId);
    }
}
