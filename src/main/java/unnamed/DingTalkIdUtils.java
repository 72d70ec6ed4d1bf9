package unnamed;

import java.util.regex.Pattern;

/**
 * Rules of an account id: 6 to 20 characters, lower-case letters, digits, underscores or
 * hyphens, starting with a letter.
 */
public final class DingTalkIdUtils {
    private static final Pattern VALID = Pattern.compile("[a-z][a-z0-9_-]{5,19}");

    private DingTalkIdUtils() {
    }

    public static boolean isValidDingTalkId(String id) {
        return id != null && VALID.matcher(id).matches();
    }
}
