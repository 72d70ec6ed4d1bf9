package unnamed;

/** Switches that the remote configuration turns on; none is on without it. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isAiReplyEnabled() {
        return false;
    }

    public static boolean isChatIntentDecorationEnabled() {
        return false;
    }

    public static boolean isDefaultAllMembersEnabled() {
        return false;
    }

    public static boolean isFeedbackSupported() {
        return false;
    }

    public static boolean isHeaderDividerEnabled() {
        return false;
    }
}
