// Stands in for the WebRTC engine's (owt) gray-release switch reader.
package owt.base.utils;

import owt.base.OwtSessionConfig;

public final class GrayUtil {
    private GrayUtil() {
    }

    /** Whether the session's camera runs on the Camera2 rewrite: off, as no gray release is rolled out here. */
    public static boolean applyCamera2Refactor(OwtSessionConfig config) {
        return false;
    }

    /** Whether device attributes go with the token request for the video filter's rules: off, as no gray release is rolled out here. */
    public static boolean enableVideoFilterPerformanceRule(OwtSessionConfig config) {
        return false;
    }
}
