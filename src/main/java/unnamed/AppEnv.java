/*
 * A single instance with no state of its own; isDebug asks ConfigManager on every call.
 */
package unnamed;

/**
 * The running build's environment.
 */
public final class AppEnv {
    private static final AppEnv INSTANCE = new AppEnv();

    private AppEnv() {
    }

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return ConfigManager.isDebug();
    }
}
