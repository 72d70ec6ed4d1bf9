package unnamed;

import android.util.Log;

import java.util.Map;

/** Monitor points of the feed, written to the log. */
public final class Logger5 {
    private Logger5() {
    }

    public static void record(String point, Map<String, String> properties) {
        Log.i("Logger5", "record " + point + " " + properties);
    }
}
