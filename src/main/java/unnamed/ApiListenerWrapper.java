package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/**
 * Hands a listener its results on the main thread.
 */
public final class ApiListenerWrapper {

    private ApiListenerWrapper() {
    }

    public static <T> ApiEventListener<T> wrap(ApiEventListener<T> listener, Context context) {
        return ApiEventHelper.wrap(listener, null);
    }
}
