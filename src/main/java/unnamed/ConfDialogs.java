package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/** Dialogs of the conference pages. */
public final class ConfDialogs {
    private ConfDialogs() {
    }

    /** Shows the create page's guide to the conference features; nothing without a live activity. */
    public static void showGuideDialog(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dt_conf_create_guide)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
