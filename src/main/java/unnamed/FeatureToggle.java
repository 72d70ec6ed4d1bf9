/*
 * Every method returns false whatever it is passed, so each feature check reads off and isEnabled
 * gives false for any key. For isBarrageDisabled, that false means barrage is not disabled, the
 * opposite sense of the other checks.
 */
package unnamed;

public class FeatureToggle {
    public static boolean isAiAskEnabled() { return false; }
    public static boolean isBarrageDisabled() { return false; }
    public static boolean isClarityEnabled() { return false; }
    public static boolean isCompactLayoutEnabled() { return false; }
    public static boolean isProjectionDeviceLimitEnabled() { return false; }
    public static boolean isRotationLockEnabled() { return false; }
    public static boolean isTabletLayout() { return false; }
    public static boolean isEnabled() { return false; }
    /**
     * The key is ignored, so even an empty or null key returns false.
     */
    public static boolean isEnabled(String key) { return false; }
    public static boolean isMenuTitleEnabled() { return false; }
    public static boolean isPageAbortStatisticEnabled() { return false; }
    public static boolean isPrizeRecordsEnabled() { return false; }
    public static boolean isProjectionEnabled() { return false; }
    public static boolean isLiveConfigCallbackWrapped() { return false; }
    public static boolean shouldResetReplayPlayer() { return false; }
}
