/*
 * Toggles menu items when present and keeps one reusable, non-cancelable progress dialog per
 * activity, which showLoading and hideLoading share through a static map.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.MenuItem;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Small screen helpers: a menu item's enabled state and a loading dialog per activity.
 */
public final class UiHelper {

    /**
     * Weak keys let a finished activity's entry be dropped; weak values keep the map from holding
     * the dialog, which in turn holds its activity.
     */
    private static final WeakHashMap<Activity, WeakReference<ProgressDialog>> LOADING = new WeakHashMap<>();

    private UiHelper() {
    }

    public static void setMenuItemEnabled(MenuItem item, boolean enabled) {
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    public static void showLoading(Activity activity) {
        WeakReference<ProgressDialog> ref = LOADING.get(activity);
        // A dialog already collected is replaced by a new one.
        ProgressDialog dialog = ref != null ? ref.get() : null;
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            LOADING.put(activity, new WeakReference<>(dialog));
        }
        dialog.show();
    }

    public static void hideLoading(Activity activity) {
        // Removing the entry means the next showLoading builds a fresh dialog.
        WeakReference<ProgressDialog> ref = LOADING.remove(activity);
        ProgressDialog dialog = ref != null ? ref.get() : null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
