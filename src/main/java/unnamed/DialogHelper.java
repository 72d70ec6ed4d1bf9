/*
 * Builds a two-button AlertDialog on the top activity that ViewClickGuard reports. The confirm and
 * cancel listeners go to the positive and negative buttons.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Confirm dialogs of the device module, shown on the activity on top.
 */
public class DialogHelper {
    public static void showConfirmDialog(String message, String confirmText, String cancelText,
                                         DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel) {
        Activity activity = ViewClickGuard.getTopActivity();
        // Without a valid activity, the dialog is dropped after a log line and neither listener is
        // called.
        if (!ViewClickGuard.isActivityValid(activity)) {
            NotifyLogger.log("DialogHelper", "[showConfirmDialog] no activity to show on");
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(confirmText, onConfirm)
                .setNegativeButton(cancelText, onCancel)
                .show();
    }
}
