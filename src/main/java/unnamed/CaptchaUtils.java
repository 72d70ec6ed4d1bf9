package unnamed;

import android.content.Context;

/** The key this app's slide captcha is registered under. */
public final class CaptchaUtils {
    private CaptchaUtils() {
    }

    public static String getAppKey(Context context) {
        return "YOUR_APP_KEY";
    }
}
