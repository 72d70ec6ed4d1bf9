/*
 * Fetches department details through ContactIService and gives them to the caller's listener as
 * OrgDeptObject values. The single instance keeps no state. Each call wraps the listener in a
 * LoadCallback, which converts the returned models and reports the outcome through CallbackUtils2.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.OrgDeptModel;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact calls of the picker.
 */
public final class ContactServiceProvider {
    private static final ContactServiceProvider INSTANCE = new ContactServiceProvider();

    private ContactServiceProvider() {
    }

    public static ContactServiceProvider getService() {
        return INSTANCE;
    }

    /** The departments with their names and member counts. */
    public void getDeptInfoList(List<OrgDeptModel> depts, final ApiEventListener<List<OrgDeptObject>> listener) {
        ServiceLocator2.getService(ContactIService.class).getDeptInfoList(depts, new LoadCallback<List<OrgDeptModel>>() {
            @Override
            public void onLoadSuccess(List<OrgDeptModel> models) {
                List<OrgDeptObject> result = new ArrayList<>();
                // A null model list still counts as success and gives an empty result.
                if (models != null) {
                    for (OrgDeptModel model : models) {
                        OrgDeptObject dept = OrgDeptObject.fromIDLModel(model);
                        // Models that fromIDLModel turns into null are dropped, so the result can
                        // be shorter than the request.
                        if (dept != null) {
                            result.add(dept);
                        }
                    }
                }
                CallbackUtils2.notifySuccess(listener, result);
            }

            @Override
            public void onException(String code, String reason, Throwable cause) {
                // Only the code and reason reach the listener; the cause stays here.
                CallbackUtils2.notifyFailure(listener, code, reason);
            }
        });
    }
}
