/*
 * Asks for READ_CONTACTS before the activity's match hint dialog and routes the answer back to it.
 * requestWithCheck shows the dialog at once or starts a request under code 2. The activity must
 * forward its permission results here: a grant shows the dialog, and a refusal is split by whether
 * a rationale would still be shown.
 */
package unnamed;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.user.contact.activities.FriendAndGroupRequestActivity;

/**
 * Runs the READ_CONTACTS handlers of FriendAndGroupRequestActivity (@NeedsPermission,
 * @OnPermissionDenied, @OnNeverAskAgain): asks when needed and routes the answer.
 */
public final class ContactPermissionDispatcher {
    private static final int REQUEST_SHOW_MATCH_ON_HINT_DIALOG = 2;
    private static final String[] PERMISSION_SHOW_MATCH_ON_HINT_DIALOG = {Manifest.permission.READ_CONTACTS};

    private ContactPermissionDispatcher() {
    }

    public static void requestWithCheck(FriendAndGroupRequestActivity target) {
        if (PermissionRequester.hasSelfPermissions(target, PERMISSION_SHOW_MATCH_ON_HINT_DIALOG)) {
            target.showMatchOnHintDialog();
        } else {
            PermissionRequester.markRequested(PERMISSION_SHOW_MATCH_ON_HINT_DIALOG);
            ActivityCompat.requestPermissions(target, PERMISSION_SHOW_MATCH_ON_HINT_DIALOG, REQUEST_SHOW_MATCH_ON_HINT_DIALOG);
        }
    }

    public static void onRequestPermissionsResult(FriendAndGroupRequestActivity target, int requestCode, int[] grantResults) {
        // Results of the activity's other requests are ignored here.
        if (requestCode != REQUEST_SHOW_MATCH_ON_HINT_DIALOG) {
            return;
        }
        if (PermissionRequester.verifyGrantResults(target, PERMISSION_SHOW_MATCH_ON_HINT_DIALOG, grantResults)) {
            target.showMatchOnHintDialog();
        } else if (!PermissionRequester.shouldShowRationale(target, PERMISSION_SHOW_MATCH_ON_HINT_DIALOG)) {
            target.onContactsPermissionNeverAskAgain();
        } else {
            target.onContactsPermissionDenied();
        }
    }
}
