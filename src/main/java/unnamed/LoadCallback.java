package unnamed;

/**
 * The result of a load: the data, or an error code, a reason and the cause.
 */
public interface LoadCallback<T> {

    void onLoadSuccess(T data);

    void onException(String code, String reason, Throwable cause);
}
