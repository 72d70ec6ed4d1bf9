package unnamed;

import android.app.Activity;

public final class ActivityUtils2 {

    private ActivityUtils2() {
    }

    /** True when the activity is missing, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isInvalid(activity);
    }
}
