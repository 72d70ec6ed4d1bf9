/*
 * Fetches the organisation's dynamic elements from the contact service and hands them to the
 * caller as DynamicBaseData. getService returns one shared instance. Each call to
 * getDynamicOrgInfoList looks the service up again through ServiceLocator2, and results and
 * failures both reach the listener through CallbackUtils2.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.DynamicElementModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.dynamic.data.DynamicBaseData;
import com.alibaba.android.user.idl.services.ContactIService;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic-element calls of the contact service.
 */
public final class DynamicRpcProvider {
    private static final DynamicRpcProvider INSTANCE = new DynamicRpcProvider();

    private DynamicRpcProvider() {
    }

    public static DynamicRpcProvider getService() {
        return INSTANCE;
    }

    public void getDynamicOrgInfoList(final ApiEventListener<List<DynamicBaseData>> listener) {
        ServiceLocator2.getService(ContactIService.class).getDynamicOrgInfoList(new LoadCallback<List<DynamicElementModel>>() {
            @Override
            public void onLoadSuccess(List<DynamicElementModel> models) {
                // A null model list is passed on as null, not as an empty list. Null entries are
                // skipped, so [m1, null, m2] yields two items.
                List<DynamicBaseData> list = null;
                if (models != null) {
                    list = new ArrayList<>();
                    for (DynamicElementModel model : models) {
                        if (model != null) {
                            DynamicBaseData data = new DynamicBaseData();
                            data.elementId = model.elementId;
                            data.data = model.data;
                            list.add(data);
                        }
                    }
                }
                CallbackUtils2.notifySuccess(listener, list);
            }

            @Override
            public void onException(String code, String reason, Throwable cause) {
                // The Throwable cause is not forwarded; only the code and reason reach the
                // listener.
                CallbackUtils2.notifyFailure(listener, code, reason);
            }
        });
    }
}
