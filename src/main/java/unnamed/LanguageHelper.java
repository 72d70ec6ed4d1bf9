package unnamed;

import java.util.Locale;

/**
 * The language the app shows, as a tag such as "zh-CN" or "en-US": the device's.
 */
public class LanguageHelper {

    public static String getCurrentLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
