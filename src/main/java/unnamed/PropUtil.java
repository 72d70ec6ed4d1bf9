package unnamed;

import java.util.Properties;

/**
 * Fills analytics properties from key, value pairs; a null value is kept as "".
 */
public final class PropUtil {
    private PropUtil() {
    }

    public static Properties set(Properties props, String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            props.setProperty(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return props;
    }
}
