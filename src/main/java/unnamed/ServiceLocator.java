package unnamed;

/**
 * Looks up a service (an RPC service client or a plugin) in the plugin registry,
 * unnamed.ModuleManager, where the start registers the in-process servers; null when none is
 * registered.
 */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static <T> T getService(Class<T> serviceClass) {
        return ModuleManager.getInstance().getService(serviceClass);
    }

    /** As getService. */
    public static <T> T get(Class<T> serviceClass) {
        return getService(serviceClass);
    }

    /** The services registered for serviceClass: the one registered impl, or an empty list. */
    public static <T> java.util.List<T> getServices(Class<T> serviceClass) {
        T service = getService(serviceClass);
        return service == null ? java.util.Collections.<T>emptyList() : java.util.Collections.singletonList(service);
    }
}
