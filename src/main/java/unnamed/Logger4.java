package unnamed;

import android.util.Log;

/**
 * Debug log; the parts of a line are joined as given.
 */
public class Logger4 {
    public static void d(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}
