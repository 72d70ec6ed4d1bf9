package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;

/**
 * RPC answer handler that converts the service's model with convertDo and hands the result, or
 * the failure, to the listener (a null listener is skipped).
 */
public abstract class ConvertingCallback<M, R> extends RequestHandler<M> {
    private final ApiEventListener<R> listener;

    public ConvertingCallback(ApiEventListener<R> listener) {
        this.listener = listener;
    }

    public abstract R convertDo(M model);

    @Override
    public void onSuccess(M result) {
        R converted = convertDo(result);
        if (listener != null) {
            listener.onDataReceived(converted);
        }
    }

    @Override
    public void onException(String code, String reason, Throwable throwable) {
        if (listener != null) {
            listener.onException(code, reason);
        }
    }
}
