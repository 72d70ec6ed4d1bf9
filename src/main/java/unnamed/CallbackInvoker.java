/*
 * Passes a result or an error code and message to a Callback, skipping the call when the callback
 * is null.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * Answers a callback when there is one.
 */
public class CallbackInvoker {
    public static <T> void success(Callback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static <T> void fail(Callback<T> callback, String code, String msg) {
        if (callback != null) {
            callback.onException(code, msg);
        }
    }
}
