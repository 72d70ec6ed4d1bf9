package unnamed;

/**
 * Binds callbacks to their page: the wrapped callback drops its calls once the owner is gone.
 */
public final class CallbackFactory {
    private static final CallbackFactory INSTANCE = new CallbackFactory();

    private CallbackFactory() {
    }

    public static CallbackFactory getInstance() {
        return INSTANCE;
    }

    public <T> T newCallback(Object callback, Class<T> type, Object owner) {
        return new com.alibaba.doraemon.eventbus.EventButler().newCallback(callback, type, owner);
    }
}
