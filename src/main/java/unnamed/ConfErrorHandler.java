/*
 * Shows a conference error's reason in a dialog whose OK button runs the caller's listener; it
 * does nothing when the activity is null or finishing or the error is null.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a conference error to the user in a dialog with its reason.
 */
public final class ConfErrorHandler {
    private ConfErrorHandler() {
    }

    public static void showError(Activity activity, ConfError error, String title, DialogInterface.OnClickListener onConfirm) {
        if (activity == null || activity.isFinishing() || error == null) {
            return;
        }
        // Only the error's reason is shown, not its description or code.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(error.getReason())
                .setPositiveButton(android.R.string.ok, onConfirm)
                .show();
    }
}
