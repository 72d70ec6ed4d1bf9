/*
 * An eager singleton that passes label group saves and deletes to ContactIService, looked up
 * through ServiceLocator2 on each call; the outcome reaches the caller's ApiEventListener through
 * RpcResultCallback. The class holds no state of its own.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.LabelGroupObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;

/**
 * An organisation's contact label groups, kept by the contact service.
 */
public final class LabelGroupService {
    private static final LabelGroupService INSTANCE = new LabelGroupService();

    private LabelGroupService() {
    }

    public static LabelGroupService getInstance() {
        return INSTANCE;
    }

    public void saveOrUpdateLabelGroup(long orgId, int type, LabelGroupObject group, ApiEventListener<LabelGroupObject> listener) {
        // orgId, type and the group are passed through unchanged.
        ServiceLocator2.getService(ContactIService.class).saveOrUpdateLabelGroup(orgId, type, group, new RpcResultCallback<LabelGroupObject>(listener) {
        });
    }

    public void deleteLabelGroup(long orgId, long groupId, ApiEventListener<Void> listener) {
        ServiceLocator2.getService(ContactIService.class).deleteLabelGroup(orgId, groupId, new RpcResultCallback<Void>(listener) {
        });
    }
}
