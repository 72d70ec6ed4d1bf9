/*
 * Hands out the context held by AppContextHolder on each call, so it is null until
 * AppContextHolder.init has run.
 */
package unnamed;

import android.content.Context;

/**
 * The app's running environment: its context.
 */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }
}
