package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public class LocaleUtils {

    /** "zh_CN" or "zh-CN" to a Locale; null for an empty code. */
    public static Locale parseLocale(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        String[] parts = code.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
