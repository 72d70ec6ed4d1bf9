package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;

/** Hands an RPC result to the listener (a result to onDataReceived, an error to onException). */
public abstract class ListenerWrapper<T> extends RequestHandler<T> {
    private final ApiEventListener<T> listener;

    public ListenerWrapper(ApiEventListener<T> listener) {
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
