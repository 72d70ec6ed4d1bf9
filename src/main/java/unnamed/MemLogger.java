/*
 * Writes one info line, tag then message, under the fixed MemMonitor log tag.
 */
package unnamed;

import android.util.Log;

public class MemLogger {

    public static void trace(String tag, String message) {
        Log.i("MemMonitor", tag + ": " + message);
    }
}
