package unnamed;

import android.os.Looper;

/**
 * Small helpers of the recorder module.
 */
public class CommonUtils {
    /** Parses a number in the given radix; text that does not parse gives -1. */
    public static long parseLong(String text, int radix) {
        try {
            return Long.parseLong(text, radix);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
