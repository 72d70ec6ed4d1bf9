/*
 * Turns identities into user ids by sending their mobile numbers to the contact service, then
 * pairing the returned uids back with the identities by position.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact calls of the user module.
 */
public final class ContactApi {
    private static final ContactApi INSTANCE = new ContactApi();

    private ContactApi() {
    }

    public static ContactApi getInstance() {
        return INSTANCE;
    }

    /**
     * Finds or creates the users with the identities' mobile numbers; answers the identities with
     * their uids filled in, in the same order.
     */
    public void createUsersByIdentitiesV2(final List<UserIdentityObject> identities, boolean notify,
                                          final ApiEventListener<List<UserIdentityObject>> listener) {
        // Mobiles are collected in list order because the answer is matched back by index. A null
        // identity list throws here.
        List<String> mobiles = new ArrayList<>();
        for (UserIdentityObject identity : identities) {
            mobiles.add(identity.mobile);
        }
        ServiceLocator2.getService(ContactIService.class).createUsersByMobiles(mobiles, new LoadCallback<List<Long>>() {
            @Override
            public void onLoadSuccess(List<Long> uids) {
                List<UserIdentityObject> users = new ArrayList<>();
                // Stops at the shorter of the two lists, so 3 identities and 2 uids give 2
                // results. A null uid list gives an empty success.
                for (int i = 0; i < identities.size() && uids != null && i < uids.size(); i++) {
                    // The new objects carry only uid, mobile and source; no other fields of the
                    // input are copied.
                    UserIdentityObject user = new UserIdentityObject();
                    user.uid = uids.get(i);
                    user.mobile = identities.get(i).mobile;
                    user.source = identities.get(i).source;
                    users.add(user);
                }
                CallbackUtils2.notifySuccess(listener, users);
            }

            @Override
            public void onException(String code, String reason, Throwable cause) {
                // Only the code and the reason reach the listener, and the cause is dropped.
                CallbackUtils2.notifyFailure(listener, code, reason);
            }
        });
    }
}
