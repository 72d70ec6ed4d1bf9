package unnamed;

/** Receives the data an IM request answers with, or why it failed. */
public interface DataCallback<T> {
    void onDataReceived(T data);

    default void onException(String code, String reason) {
    }
}
