/*
 * Wraps the Alipay SDK auth for the wallet: requestAuth runs AuthTask on a new thread, parses
 * auth_code and user_id out of the result string, and posts an AuthResult back to the main thread.
 * bindAccount passes an auth code and user id on to ApiRequests.bindAlipay.
 */
package com.alibaba.android.dingtalk.wallet.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.alipayinterface.PayInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alipay.sdk.app.AuthTask;

import java.util.Map;

import unnamed.ApiRequests;
import unnamed.AuthResult;
import unnamed.BindResult;

/** Alipay authorization and account binding for the wallet. */
public final class AlipayUtils {
    private AlipayUtils() {
    }

    public interface AlipayListener<T> {
        void onResult(T result);
    }

    /** Runs the Alipay auth off the main thread; the listener gets null unless Alipay answers "9000". */
    public static void requestAuth(final Activity activity, final PayInterface.BizType bizType,
                                   final AlipayListener<AuthResult> listener) {
        // Created before the thread starts, so the listener is called back on the main looper
        // whatever thread ran the auth.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // authV2 blocks until Alipay answers, which is why it runs off the main thread;
                // the true flag lets the SDK show its loading UI.
                Map<String, String> map = new AuthTask(activity).authV2(bizType.name(), true);
                final AuthResult result = "9000".equals(map.get("resultStatus"))
                        ? new AuthResult(field(map.get("result"), "auth_code"), field(map.get("result"), "user_id"))
                        : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Picks key=value out of an &-joined result and strips quotes. For example, a=1&auth_code="x"
     * with key auth_code gives x. Empty input or a missing key gives null.
     */
    private static String field(String result, String key) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    public static void bindAccount(Activity activity, String authCode, String userId, boolean force,
                                   ApiEventListener<BindResult> listener) {
        ApiRequests.bindAlipay(authCode, userId, listener);
    }
}
