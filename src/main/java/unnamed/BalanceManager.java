/*
 * A singleton that passes balance queries straight to ApiRequests. The result or failure reaches
 * the listener through that call, not through this class.
 */
package unnamed;

import com.alibaba.android.dingtalk.redpackets.models.BalanceObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/** Queries the wallet balance. */
public final class BalanceManager {
    private static final BalanceManager INSTANCE = new BalanceManager();

    public static BalanceManager getInstance() {
        return INSTANCE;
    }

    public void queryBalance(ApiEventListener<BalanceObject> listener) {
        ApiRequests.queryBalance(listener);
    }
}
