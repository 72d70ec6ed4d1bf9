package unnamed;

import android.content.Context;

/** The key this app's slide captcha is registered under. */
public final class CaptchaUtils {
    private CaptchaUtils() {
    }

    public static String getAppKey(Context context) {
        return "YOUR_APP_KEY";
    }

    /** The channel the app was distributed through (the manifest's "CHANNEL" meta-data); null when none is set. */
    public static String getChannelId(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get("CHANNEL");
            return value == null ? null : String.valueOf(value);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
