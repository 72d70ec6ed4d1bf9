package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.api.IOrgScoreAPI;
import com.alibaba.android.user.model.OrgTrendDataObject;
import com.laiwang.idl.server.OrgScoreServer;

/** Hands out the organisation APIs, which go to the organisation score server. */
public final class OrgApiFactory {
    private OrgApiFactory() {
    }

    public static IOrgScoreAPI getOrgScoreApi() {
        return new IOrgScoreAPI() {
            @Override
            public void getTrendDataInfo(long orgId, ApiEventListener<OrgTrendDataObject> listener) {
                OrgTrendDataObject data = OrgScoreServer.getInstance().getTrendData(orgId);
                if (data == null) {
                    listener.onException("org_score_not_found", "no score for org " + orgId);
                } else {
                    listener.onDataReceived(data);
                }
            }
        };
    }
}
