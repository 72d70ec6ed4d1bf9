package unnamed;

import android.util.Log;

/**
 * Log of the recorder device module; the parts of a line are joined as given.
 */
public class NotifyLogger {
    public static void log(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.i(tag, sb.toString());
    }
}
