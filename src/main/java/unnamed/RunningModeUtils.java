package unnamed;

import com.alibaba.doraemon.Doraemon;

/**
 * Whether the program runs in a development or test environment.
 */
public final class RunningModeUtils {
    private RunningModeUtils() {
    }

    public static boolean isDevOrTestRunningMode() {
        return Doraemon.getRunningMode() != Doraemon.MODE_RELEASE;
    }
}
