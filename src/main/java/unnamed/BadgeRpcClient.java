package unnamed;

import com.alibaba.android.dingtalkim.badge.obj.BadgeObject;
import com.alibaba.android.dingtalkim.badge.rpc.idl.model.GetBadgeListParam;
import com.alibaba.android.dingtalkim.badge.rpc.idl.model.GetBadgeParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the badge service for the badges of some tabs. The service here is in-process: it answers
 * from the badges the repository keeps.
 */
public enum BadgeRpcClient {
    INSTANCE;

    public void getBadgeList(GetBadgeListParam param, RpcEventListener<List<BadgeObject>> listener) {
        List<BadgeObject> result = new ArrayList<>();
        if (param != null && param.badgeParamList != null) {
            for (GetBadgeParam p : param.badgeParamList) {
                result.addAll(BadgeRepository.INSTANCE.badgesOf(p.sourceKey));
            }
        }
        if (listener != null) {
            listener.onDataReceived(result);
        }
    }
}
