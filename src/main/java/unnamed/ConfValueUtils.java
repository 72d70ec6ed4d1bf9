package unnamed;

import java.util.Collection;
import java.util.Map;

/** Emptiness of config values. */
public final class ConfValueUtils {
    private ConfValueUtils() {
    }

    /** Null, an empty text, an empty collection or an empty map. */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }
}
