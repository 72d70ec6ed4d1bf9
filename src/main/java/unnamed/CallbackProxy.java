package unnamed;

/**
 * Binds a callback to its page: calls stop reaching it once the owner Activity is gone.
 */
public final class CallbackProxy {
    private CallbackProxy() {
    }

    /** A proxy of type over callback, bound to owner (as SpmTracker.wrapCallback). */
    public static <T> T wrap(Object callback, Class<T> type, Object owner) {
        return SpmTracker.wrapCallback(callback, type, owner);
    }
}
