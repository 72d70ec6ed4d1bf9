package unnamed;

import java.util.List;
import java.util.Locale;

/**
 * Blank stretches come as start/end pairs in ms: [s1, e1, s2, e2, ...]. An odd last value is
 * ignored.
 */
public class BlankTimeUtils {
    public static long sumBlankDuration(List<Long> blanks) {
        long sum = 0;
        if (blanks == null) {
            return 0;
        }
        for (int i = 0; i + 1 < blanks.size(); i += 2) {
            sum += Math.max(0, blanks.get(i + 1) - blanks.get(i));
        }
        return sum;
    }

    /** The total as "m:ss". */
    public static String formatBlankDuration(List<Long> blanks) {
        long seconds = sumBlankDuration(blanks) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
