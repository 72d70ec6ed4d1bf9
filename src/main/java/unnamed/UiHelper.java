package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.MenuItem;

import java.util.WeakHashMap;

/**
 * Small screen helpers: a menu item's enabled state and a loading dialog per activity.
 */
public final class UiHelper {

    private static final WeakHashMap<Activity, ProgressDialog> LOADING = new WeakHashMap<>();

    private UiHelper() {
    }

    public static void setMenuItemEnabled(MenuItem item, boolean enabled) {
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    public static void showLoading(Activity activity) {
        ProgressDialog dialog = LOADING.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            LOADING.put(activity, dialog);
        }
        dialog.show();
    }

    public static void hideLoading(Activity activity) {
        ProgressDialog dialog = LOADING.remove(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
