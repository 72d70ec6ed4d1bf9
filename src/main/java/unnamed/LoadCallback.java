package unnamed;

import com.laiwang.idl.client.BaseRequestHandler;

/** An RPC result handler that hands the result to onLoadSuccess; errors go to onException. */
public interface LoadCallback<T> extends BaseRequestHandler<T> {
    void onLoadSuccess(T result);

    @Override
    default void onSuccess(T result) {
        onLoadSuccess(result);
    }

    @Override
    default void onException(String code, String reason, Throwable error) {
    }
}
