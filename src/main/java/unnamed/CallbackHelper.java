/*
 * Hands a result, or an error code and message, to a Callback and does nothing when the callback
 * is null, so callers need no null check.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * Answers a callback when there is one.
 */
public class CallbackHelper {
    public static <T> void success(Callback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static <T> void failure(Callback<T> callback, String code, String msg) {
        if (callback != null) {
            callback.onException(code, msg);
        }
    }

    /**
     * Alias of success; notifyException likewise only forwards to failure.
     */
    public static <T> void notifySuccess(Callback<T> callback, T result) {
        success(callback, result);
    }

    public static <T> void notifyException(Callback<T> callback, String code, String msg) {
        failure(callback, code, msg);
    }
}
