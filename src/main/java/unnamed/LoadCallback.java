package unnamed;

import com.laiwang.idl.client.BaseRequestHandler;

/** An RPC result handler that hands the result to onLoadSuccess; errors go to onException. */
public abstract class LoadCallback<T> extends BaseRequestHandler<T> {
    public abstract void onLoadSuccess(T result);

    @Override
    public void onSuccess(T result) {
        onLoadSuccess(result);
    }

    @Override
    public void onException(String code, String reason, Throwable error) {
    }
}
