package unnamed;

import android.util.Log;

/** Error log lines of the circle module, written as the parts joined. */
public final class Logger6 {
    private Logger6() {
    }

    public static void e(String... parts) {
        Log.e("Circle", String.join("", parts));
    }
}
