package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.OrgApplyFormModel;
import com.alibaba.android.dingtalk.userbase.model.OrgFormObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;

/**
 * The application form being edited: the one the contact service last kept.
 */
public final class OrgFormModel {
    private static final OrgFormModel INSTANCE = new OrgFormModel();

    private volatile OrgFormObject formObject;

    private OrgFormModel() {
    }

    public static OrgFormModel getInstance() {
        return INSTANCE;
    }

    public OrgFormObject getFormObject() {
        return formObject;
    }

    /** Sends the form; once the service keeps it, it is the form being edited. */
    public void updateForm(long orgId, OrgFormObject form, final ApiEventListener<OrgFormObject> listener) {
        OrgApplyFormModel model = OrgFormObject.toIDLModel(form);
        if (model != null) {
            model.orgId = orgId;
        }
        ServiceLocator2.getService(ContactIService.class).updateOrgApplyForm(model, new LoadCallback<OrgApplyFormModel>() {
            @Override
            public void onLoadSuccess(OrgApplyFormModel kept) {
                formObject = OrgFormObject.fromIDLModel(kept);
                CallbackUtils2.notifySuccess(listener, formObject);
            }

            @Override
            public void onException(String code, String reason, Throwable cause) {
                CallbackUtils2.notifyFailure(listener, code, reason);
            }
        });
    }
}
