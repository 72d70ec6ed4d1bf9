package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The fragment a page's lists belong to.
 */
public final class FragmentFactory {
    private FragmentFactory() {
    }

    /** The page's primary fragment; null when the page is the activity itself. */
    public static Fragment getFragment(Activity activity) {
        return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager().getPrimaryNavigationFragment() : null;
    }
}
