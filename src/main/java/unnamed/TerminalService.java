/*
 * Fetches the access-point terminal info of a user in an organisation through the located
 * UserIService and relays it to an ApiEventListener. The IDL model is converted with
 * ApTerminalInfo.fromIdl before delivery. Failures pass on only the code and reason; the throwable
 * is dropped.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.ApTerminalInfoModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.UserIService;

/** The attendance access points of an organisation, through UserIService. */
public final class TerminalService {
    private static final TerminalService INSTANCE = new TerminalService();

    public static TerminalService getInstance() {
        return INSTANCE;
    }

    public void getApTerminalInfo(long orgId, long uid, final ApiEventListener<ApTerminalInfo> listener) {
        ServiceLocator2.getService(UserIService.class).getApTerminalInfo(orgId, uid, new LoadCallback<ApTerminalInfoModel>() {
            @Override
            public void onLoadSuccess(ApTerminalInfoModel model) {
                // The listener is called without a null check, so callers must pass a non-null
                // listener.
                listener.onDataReceived(ApTerminalInfo.fromIdl(model));
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }
}
