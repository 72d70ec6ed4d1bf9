// Stands in for the WebRTC engine's (owt) result callback of an asynchronous action.
package owt.base;

public interface ActionCallback<T> {
    void onSuccess(T result);

    void onFailure(OwtError error);
}
