package unnamed;

import com.laiwang.idl.client.RequestHandler;

/**
 * An RPC answer handler whose success is taken through onLoadSuccess.
 */
public abstract class ServiceCallback<T> extends RequestHandler<T> {
    public abstract void onLoadSuccess(T result);

    @Override
    public void onSuccess(T result) {
        onLoadSuccess(result);
    }
}
