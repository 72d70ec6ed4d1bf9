package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The plugin registry: each plugin class (the XInterface classes) maps to the instance that
 * serves it. The start registers implementations with register(Class, impl). A class asked for
 * without a registered implementation gets its own neutral instance when it is a concrete class
 * (the base classes answer "nothing available"), otherwise null.
 */
public final class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    private final ConcurrentHashMap<Class<?>, Object> mModules = new ConcurrentHashMap<>();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public static ModuleManager instance() {
        return INSTANCE;
    }

    public <T> void register(Class<T> key, T impl) {
        if (impl == null) {
            mModules.remove(key);
        } else {
            mModules.put(key, impl);
        }
    }

    public void unregister(Class<?> key) {
        mModules.remove(key);
    }

    public <T> T getModule(Class<T> key) {
        Object impl = mModules.get(key);
        if (impl == null) {
            impl = createDefault(key);
            if (impl != null) {
                Object prev = mModules.putIfAbsent(key, impl);
                if (prev != null) {
                    impl = prev;
                }
            }
        }
        return key.cast(impl);
    }

    public <T> T getService(Class<T> key) {
        return getModule(key);
    }

    public <T> T getPlugin(Class<T> key) {
        return getModule(key);
    }

    public <T> T getInterface(Class<T> key) {
        return getModule(key);
    }

    private static Object createDefault(Class<?> key) {
        if (key.isInterface() || Modifier.isAbstract(key.getModifiers())) {
            return null;
        }
        try {
            Constructor<?> c = key.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
