package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Puts fragments into one container of an activity.
 */
public class FragmentHelper {
    public final FragmentActivity activity;
    public final int containerId;

    public FragmentHelper(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    /** Adds the fragment under tag and runs the transaction at once, so its view exists after. */
    public void addFragment(String tag, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commitNow();
    }
}
