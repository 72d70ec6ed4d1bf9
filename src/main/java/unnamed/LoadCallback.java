package unnamed;

import com.laiwang.idl.client.RequestHandler;

/**
 * The result of a load: the data, or an error code, a reason and the cause. It is an RPC answer
 * handler (callers pass it where a RequestHandler is taken and write `new LoadCallback<T>() {..}`
 * overriding only onLoadSuccess), so success goes to onLoadSuccess and a failure is dropped unless
 * onException is overridden.
 */
public abstract class LoadCallback<T> extends RequestHandler<T> {

    public abstract void onLoadSuccess(T data);

    @Override
    public void onSuccess(T result) {
        onLoadSuccess(result);
    }

    @Override
    public void onException(String code, String reason, Throwable cause) {
    }
}
