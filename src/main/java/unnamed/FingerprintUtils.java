package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

/** The fingerprint login records: the token stored per mobile number when fingerprint login was turned on. */
public final class FingerprintUtils {
    private FingerprintUtils() {
    }

    private static SharedPreferences prefs() {
        return ContextUtils.getAppContext().getSharedPreferences("fingerprint_record", Context.MODE_PRIVATE);
    }

    /** Fingerprint verification needs Android 6 or later. */
    public static boolean isFunctionReady() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /** Whether a record exists for mobile, and its token. */
    public static Pair<Boolean, String> getFingerprintRecord(String mobile) {
        String token = TextUtils.isEmpty(mobile) ? null : prefs().getString(mobile, null);
        return new Pair<>(!TextUtils.isEmpty(token), token);
    }
}
