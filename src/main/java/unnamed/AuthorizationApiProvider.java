package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.api.AuthorizationAPI;

/** Hands out the account authority API, which goes through the sign-in service. */
public final class AuthorizationApiProvider {
    private static final AuthorizationAPI API = new AuthorizationAPI() {
        /** The sign-in service's report takes the number and its area code; it has no password field. */
        @Override
        public void reportLoss(String fullPhoneNumber, String password, SecureModel secureModel, ApiEventListener<String> listener) {
            String areaCode = null;
            String phone = fullPhoneNumber;
            int dash = fullPhoneNumber == null ? -1 : fullPhoneNumber.indexOf('-');
            if (dash >= 0) {
                areaCode = fullPhoneNumber.substring(0, dash).replace("+", "");
                phone = fullPhoneNumber.substring(dash + 1);
            }
            LoginApiImpl.getInstance().reportForLost(phone, areaCode, secureModel, listener);
        }
    };

    private AuthorizationApiProvider() {
    }

    public static AuthorizationAPI getAuthorizationApi() {
        return API;
    }
}
