package unnamed;

import java.util.Locale;
import java.util.Map;

/** Texts given in several languages (by language tag such as "zh_CN", "en_US"). */
public final class I18nUtils {
    private I18nUtils() {
    }

    /** The text for the device's language, else its language alone, else English; null when none. */
    public static String getText(Map<String, String> texts) {
        if (texts == null || texts.isEmpty()) {
            return null;
        }
        Locale locale = Locale.getDefault();
        String text = texts.get(locale.getLanguage() + "_" + locale.getCountry());
        if (text == null) {
            text = texts.get(locale.getLanguage());
        }
        return text != null ? text : texts.get("en_US");
    }
}
