package unnamed;

/**
 * Rules of sharing into the program.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    /** Whether shared pictures may not be sent as a Ding (remote switch, off by default). */
    public static boolean isDingShareDisabled() {
        return ConfigCenter.getBooleanValue("system_share_ding_disabled", false);
    }
}
