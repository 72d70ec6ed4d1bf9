/*
 * Two booleans live in the private "odyssey_auth" preferences, and both read false until set. The
 * only write here is requestAuthorization, and only when the user taps OK.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.alibaba.doraemon.Doraemon;

/**
 * The user's consent to the odyssey page, kept in preferences, and the restriction an org admin
 * may put on it.
 */
public class OdysseyAuthHelper {
    public static final String PREFS = "odyssey_auth";
    public static final String KEY_AUTHORIZED = "authorized";
    public static final String KEY_RESTRICTED = "restricted";

    public static SharedPreferences prefs() {
        // Doraemon's context is read on each call, so it must be set before any of these helpers
        // run.
        return Doraemon.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAuthorized() {
        return prefs().getBoolean(KEY_AUTHORIZED, false);
    }

    public static boolean isRestricted() {
        return prefs().getBoolean(KEY_RESTRICTED, false);
    }

    /** Asks the user; agreeing stores the consent. */
    public static void requestAuthorization(Context context) {
        // An AlertDialog needs a context that can show windows. Cancel writes nothing, so
        // isAuthorized stays false. apply() updates the in-memory preferences at once, so
        // isAuthorized reads true right after OK.
        new AlertDialog.Builder(context)
                .setMessage("Allow the assistant page to use your messages and documents?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> prefs().edit().putBoolean(KEY_AUTHORIZED, true).apply())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showRestrictedTip(Context context) {
        Toast.makeText(context, "Your organization has turned this page off", Toast.LENGTH_SHORT).show();
    }
}
