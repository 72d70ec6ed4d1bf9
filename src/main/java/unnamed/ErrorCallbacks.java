package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * Answers a callback's failure when there is a callback.
 */
public class ErrorCallbacks {
    public static <T> void notifyError(Callback<T> callback, String code, String msg) {
        if (callback != null) {
            callback.onException(code, msg);
        }
    }
}
