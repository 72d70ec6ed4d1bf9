package unnamed;

import android.content.Context;

/**
 * Hands the application context to the conference code that needs one before any screen.
 */
public final class ConfContextInitializer {
    private static Context appContext;

    private ConfContextInitializer() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
