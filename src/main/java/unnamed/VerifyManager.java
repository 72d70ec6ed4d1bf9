/*
 * Each instance owns one FactorVerifyTask and passes every startVerify to its verify with the
 * page, request and listener unchanged.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.login.factor.model.VerifyRequest;

/** Runs one identity verification for a page. */
public class VerifyManager {
    private final FactorVerifyTask task = new FactorVerifyTask();

    public void startVerify(Activity activity, VerifyRequest request, ApiEventListener<Void> listener) {
        task.verify(activity, request, listener);
    }
}
