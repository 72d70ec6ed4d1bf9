package unnamed;

import java.util.Locale;

/**
 * Region helpers.
 */
public class RegionUtils {
    /** Whether the device's region setting is Japan. */
    public static boolean isJapanRegion() {
        return "JP".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
