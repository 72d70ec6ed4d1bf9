/*
 * Joins all parts with no separator, so d("a", "b") logs "ab" at debug level under the tag "Ding".
 */
package unnamed;

import android.util.Log;

/**
 * Log of the Ding features.
 */
public final class DingLog {
    private DingLog() {
    }

    public static void d(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        Log.d("Ding", sb.toString());
    }
}
