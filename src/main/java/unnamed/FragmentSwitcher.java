package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one fragment at a time in a container: the one switched to is added once (by tag) and
 * shown, the others are hidden.
 */
public class FragmentSwitcher {
    private final FragmentActivity activity;
    private final int containerId;

    public FragmentSwitcher(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void switchTo(String tag, Fragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment existing = manager.findFragmentByTag(tag);
        Fragment target = existing != null ? existing : fragment;
        for (Fragment other : manager.getFragments()) {
            if (other != target && other.getId() == containerId) {
                transaction.hide(other);
            }
        }
        if (existing == null) {
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(existing);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
