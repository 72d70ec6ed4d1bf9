package unnamed;

/**
 * Hears the answer of a badge request: its data, or the error code and reason.
 */
public abstract class RpcEventListener<T> {
    public abstract void onDataReceived(T data);

    public void onException(String code, String reason) {
    }
}
