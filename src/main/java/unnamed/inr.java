package unnamed;

import android.util.Log;

/**
 * Log of the Ding data.
 */
public final class inr {
    private inr() {
    }

    public static void b(String message, Throwable error) {
        Log.e("Ding", message, error);
    }
}
