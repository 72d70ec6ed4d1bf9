package unnamed;

/**
 * Media URLs as the favorites keep them.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** Trimmed, with a scheme-less "//host/path" made https; null stays null. */
    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        String u = url.trim();
        return u.startsWith("//") ? "https:" + u : u;
    }

    /** A media URL as the player loads it: the same rule as normalize. */
    public static String processUrl(String url) {
        return normalize(url);
    }
}
