package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * View and screen helpers; each member is added by the part whose callers need it.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    // part 12
    /** Puts the fragment into the container, in place of whatever it held. */
    public static void replaceFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** True when the activity is missing, finishing or destroyed. */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
    /** Sets the visibility of a view that may be missing. */
    public static void setVisibility(android.view.View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
