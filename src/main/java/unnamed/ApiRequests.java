/*
 * Each request calls WalletServer on the caller's thread and waits for its answer there, then
 * reply posts the result to a main-looper Handler so the listener runs on the main thread. The
 * listener is checked for null only inside the posted runnable, so a null listener still triggers
 * the server call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.dingtalk.redpackets.models.BalanceObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.server.WalletServer;

/** Wallet requests; replies arrive on the main thread. */
public final class ApiRequests {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApiRequests() {
    }

    private static <T> void reply(final ApiEventListener<T> listener, final T data) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDataReceived(data);
                }
            }
        });
    }

    public static void queryBindInfo(ApiEventListener<String> listener) {
        reply(listener, WalletServer.getInstance().queryBindInfo());
    }

    public static void unbindAlipay(ApiEventListener<Void> listener) {
        WalletServer.getInstance().unbind();
        reply(listener, null);
    }

    public static void bindAlipay(String authCode, String userId, ApiEventListener<BindResult> listener) {
        reply(listener, new BindResult(WalletServer.getInstance().bindAccount(authCode, userId)));
    }

    public static void verifyPayPassword(String password, ApiEventListener<Boolean> listener) {
        reply(listener, WalletServer.getInstance().verifyPayPassword(password));
    }

    public static void queryBalance(ApiEventListener<BalanceObject> listener) {
        Object[] values = WalletServer.getInstance().queryBalance();
        BalanceObject balance = new BalanceObject();
        // The server's array is read by position: index 0 is the enable flag as an Integer, 1 and
        // 2 are the two balance strings; a shorter array or other types throw here, before any
        // reply is posted.
        balance.enable = (Integer) values[0];
        balance.hongbaoBalance = (String) values[1];
        balance.dingdingBalance = (String) values[2];
        reply(listener, balance);
    }
}
