/*
 * Singleton that calls getApTerminalInfo on the user service found by ServiceLocator2 and reports
 * back through CallbackUtils2, converting the IDL model to ApTerminalInfo on success.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.ApTerminalInfoModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.UserIService;

/**
 * User-profile service calls of the user module.
 */
public final class UserRpcServices {
    private static final UserRpcServices INSTANCE = new UserRpcServices();

    private UserRpcServices() {
    }

    public static UserRpcServices getInstance() {
        return INSTANCE;
    }

    public void getApTerminalInfo(long orgId, long smartUserId, final ApiEventListener<ApTerminalInfo> listener) {
        ServiceLocator2.getService(UserIService.class).getApTerminalInfo(orgId, smartUserId, new LoadCallback<ApTerminalInfoModel>() {
            @Override
            public void onLoadSuccess(ApTerminalInfoModel model) {
                // The IDL model is converted by ApTerminalInfo.fromIdl before the listener sees
                // it.
                CallbackUtils2.notifySuccess(listener, ApTerminalInfo.fromIdl(model));
            }

            @Override
            public void onException(String code, String reason, Throwable cause) {
                // The cause throwable is not passed on; only code and reason reach the listener.
                CallbackUtils2.notifyFailure(listener, code, reason);
            }
        });
    }
}
