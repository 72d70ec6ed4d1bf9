/*
 * Null-safe relays to a DDCallback: the many success and failure aliases all end in notifySuccess
 * or notifyError, which skip a null callback, and the two check methods validate an argument and
 * report a ConfError before the caller goes on.
 */
package unnamed;

import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Hands a result or an error to a DDCallback that may be null.
 */
public final class CallbackDispatcher {
    private CallbackDispatcher() {
    }

    /**
     * With a null callback the result is dropped silently.
     */
    public static <T> void notifySuccess(DDCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Every failure alias, like this one, funnels into notifyError, so error delivery is changed
     * in that one method.
     */
    public static <T> void notifyFailure(DDCallback<T> callback, ConfError error) {
        notifyError(callback, error);
    }

    public static <T> void notifyFail(DDCallback<T> callback, ConfError error) {
        notifyError(callback, error);
    }

    public static <T> void notifyError(DDCallback<T> callback, ConfError error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }

    /**
     * Every success alias delegates to notifySuccess.
     */
    public static <T> void dispatchSuccess(DDCallback<T> callback, T result) {
        notifySuccess(callback, result);
    }

    public static <T> void success(DDCallback<T> callback, T result) {
        notifySuccess(callback, result);
    }

    public static <T> void onSuccess(DDCallback<T> callback, T result) {
        notifySuccess(callback, result);
    }

    public static <T> void dispatchFailure(DDCallback<T> callback, ConfError error) {
        notifyError(callback, error);
    }

    public static <T> void dispatchFail(DDCallback<T> callback, ConfError error) {
        notifyError(callback, error);
    }

    public static <T> void dispatchError(DDCallback<T> callback, ConfError error) {
        notifyError(callback, error);
    }

    public static <T> void fail(DDCallback<T> callback, ConfError error) {
        notifyError(callback, error);
    }

    public static <T> void failure(DDCallback<T> callback, ConfError error) {
        notifyError(callback, error);
    }

    public static <T> void onFail(DDCallback<T> callback, ConfError error) {
        notifyError(callback, error);
    }

    public static <T> void onFailure(DDCallback<T> callback, ConfError error) {
        notifyError(callback, error);
    }

    // engine
    /** False, and the callback failed with an invalid-parameter error naming the value, when the value is null. */
    public static <T> boolean checkNotNull(DDCallback<T> callback, Object value, String name) {
        // Example: checkNotNull(cb, null, "confId") fails cb with the message "confId is null" and
        // returns false, so the caller should return at once.
        if (value == null) {
            notifyFail(callback, ConfError.invalidParam(name + " is null"));
            return false;
        }
        return true;
    }

    /** False, and the callback failed with an invalid-parameter error naming the value, when the text is empty. */
    public static <T> boolean checkNotEmpty(DDCallback<T> callback, String value, String name) {
        // TextUtils.isEmpty treats both null and "" as empty, so one check covers both; the
        // message ends in "is empty" either way.
        if (android.text.TextUtils.isEmpty(value)) {
            notifyFail(callback, ConfError.invalidParam(name + " is empty"));
            return false;
        }
        return true;
    }
}
