/*
 * Logs one message at info level under "LogUtil" or a given tag, with null logged as "null".
 */
package unnamed;

import android.util.Log;

public class LogUtil {

    public static void log(String message) {
        Log.i("LogUtil", String.valueOf(message));
    }

    public static void logWithTag(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
