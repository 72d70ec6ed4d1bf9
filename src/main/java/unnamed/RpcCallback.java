package unnamed;

/**
 * Hears the result of a badge repository call.
 */
public abstract class RpcCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onException(String code, String reason);
}
