package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Starts the sign-in with the factor chosen on the session. The SMS factor starts an upstream-SMS
 * sign-in for the account's number; a failure is shown to the user.
 */
public final class FactorLoginLauncher {
    private FactorLoginLauncher() {
    }

    public static void launch(final Activity activity, LoginSession session) {
        FidoFactorModel factor = session == null ? null : session.getSelectedFactor();
        if (factor == null || !"sms".equals(factor.factorCode)) {
            return;
        }
        LoginApiImpl.getInstance().startUpstreamTokenLogin(session.getLoginName(), new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void data) {
            }

            @Override
            public void onException(String code, String reason) {
                if (ActivityUtils.isActivityAlive(activity)) {
                    activity.runOnUiThread(() -> ActivityUtils.showError(code, reason));
                }
            }
        });
    }
}
