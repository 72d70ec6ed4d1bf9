package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;

/**
 * RPC answer handler that passes the result, or the failure, to the listener (a null listener is
 * skipped).
 */
public abstract class RpcResultCallback<T> extends RequestHandler<T> {
    private final ApiEventListener<T> listener;

    public RpcResultCallback(ApiEventListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(T result) {
        if (listener != null) {
            listener.onDataReceived(result);
        }
    }

    @Override
    public void onException(String code, String reason, Throwable throwable) {
        if (listener != null) {
            listener.onException(code, reason);
        }
    }
}
