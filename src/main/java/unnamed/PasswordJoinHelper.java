package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sends a user who is not signed in to sign in first, keeping the conference code to join after.
 */
public final class PasswordJoinHelper {
    private static String pendingCode;

    private PasswordJoinHelper() {
    }

    public static void navToLogin(AppCompatActivity activity, String code) {
        pendingCode = code;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static String getPendingCode() {
        return pendingCode;
    }
}
