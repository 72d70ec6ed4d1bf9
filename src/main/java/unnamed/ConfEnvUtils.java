package unnamed;

import android.content.Context;

/** Whether the app runs in a special (private-deployment) environment, as the server says. */
public final class ConfEnvUtils {
    private ConfEnvUtils() {
    }

    public static boolean isSpecialEnvironment(Context context) {
        return FeatureToggles.getInstance().isEnabled("special_environment");
    }
}
