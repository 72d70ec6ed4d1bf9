package unnamed;

import android.util.Log;

/** Task log lines: a tag and a format with its arguments. */
public final class TaskLogger {
    private TaskLogger() {
    }

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
