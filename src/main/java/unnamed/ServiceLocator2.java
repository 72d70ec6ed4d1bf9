package unnamed;

/**
 * Looks up a service (an RPC service client or a plugin) in the plugin registry,
 * unnamed.ModuleManager, where the start registers the in-process servers.
 */
public final class ServiceLocator2 {
    private ServiceLocator2() {
    }

    public static <T> T getService(Class<T> serviceClass) {
        return ModuleManager.getInstance().getService(serviceClass);
    }

    public static <T> T get(Class<T> serviceClass) {
        return getService(serviceClass);
    }
}
