/*
 * Maps a locale's language code to the string resource naming that language; the table is filled
 * once in the private constructor of the eager singleton.
 */
package unnamed;

import com.alibaba.android.rimet.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The string resource naming a language in the app's own language (0 when the app has none).
 */
public class LanguageNameProvider {
    private static final LanguageNameProvider INSTANCE = new LanguageNameProvider();
    /**
     * Keys are bare language codes, so the region is ignored: Locale.CHINA and Locale.TAIWAN both
     * map through "zh".
     */
    public final Map<String, Integer> names = new HashMap<>();

    private LanguageNameProvider() {
        names.put("zh", R.string.dt_language_name_zh);
        names.put("en", R.string.dt_language_name_en);
        names.put("ja", R.string.dt_language_name_ja);
        names.put("es", R.string.dt_language_name_es);
    }

    public static LanguageNameProvider getInstance() {
        return INSTANCE;
    }

    public int getLanguageNameRes(Locale locale) {
        // A null locale or an unlisted language such as "fr" gives 0.
        Integer res = locale == null ? null : names.get(locale.getLanguage());
        return res == null ? 0 : res;
    }
}
