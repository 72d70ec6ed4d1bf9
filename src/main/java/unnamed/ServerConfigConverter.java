/*
 * Splits a semicolon-separated config string into trimmed key and value pairs. A null string gives
 * an empty map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Turns the server's "key=value;key=value" switches into a map. */
public class ServerConfigConverter {
    public static Map<String, String> toMap(String config) {
        Map<String, String> map = new HashMap<>();
        if (config == null) {
            return map;
        }
        for (String pair : config.split(";")) {
            int eq = pair.indexOf('=');
            // A pair without '=' or starting with it (eq 0, as in "=x") is dropped. A repeated key
            // keeps its last value.
            if (eq > 0) {
                map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return map;
    }
}
