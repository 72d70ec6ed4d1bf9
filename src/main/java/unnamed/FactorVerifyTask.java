/*
 * Checks the request locally, then passes its client id, target id and factor list to
 * LoginIService.verifyFactor. Both outcomes funnel into answer, where a null code stands for
 * success and any other code for failure.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.login.factor.model.VerifyRequest;

/**
 * Verifies the signed-in user by one of the request's factors through the sign-in service. The
 * answer reaches the listener on the main thread, unless the task was destroyed first.
 */
public class FactorVerifyTask {
    private volatile boolean destroyed;

    public void verify(Activity activity, VerifyRequest request, final ApiEventListener<Void> listener) {
        // A null request, a null factor list or an empty one fails at once with err_parameter,
        // still through the posted path.
        if (request == null || request.factorList == null || request.factorList.isEmpty()) {
            answer(listener, "err_parameter", "No verification factor");
            return;
        }
        ServiceLocator2.getService(LoginIService.class).verifyFactor(request.clientId, request.dstId, request.factorList,
                new com.laiwang.idl.client.RequestHandler<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        answer(listener, null, null);
                    }

                    @Override
                    public void onException(String code, String reason, Throwable throwable) {
                        // A failure with no code becomes err_verify, so it can never be mistaken
                        // for success, which answer marks by a null code.
                        answer(listener, code == null ? "err_verify" : code, reason);
                    }
                });
    }

    private void answer(final ApiEventListener<Void> listener, final String code, final String reason) {
        MainThreadHandler2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted, so destroy called after
                // the reply but before the main-thread turn still silences it.
                if (destroyed || listener == null) {
                    return;
                }
                if (code == null) {
                    listener.onDataReceived(null);
                } else {
                    listener.onException(code, reason);
                }
            }
        });
    }

    /** No answer reaches the listener after this. */
    public void destroy() {
        destroyed = true;
    }
}
