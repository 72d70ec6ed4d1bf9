package unnamed;

import android.app.Activity;

/** Ending the watermark camera's host activity when it cannot go on. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Finishes the activity unless it is gone already. */
    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** A permission the camera needs is missing: says so and ends the camera. */
    public static void onPermissionMissing(Activity activity) {
        ActivityUtils.showToast(DtStringRes.dt_watermark_permission_missing);
        finishActivity(activity);
    }
}
