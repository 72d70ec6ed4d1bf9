package unnamed;

/** Feature switches from the remote configuration; none is on without it. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled(String key) {
        return FeatureToggles.getInstance().isEnabled(key);
    }

    public static boolean isAudioTalkPosterEnabled() {
        return false;
    }

    public static boolean isGuideCheckEnabled() {
        return false;
    }

    public static boolean isPortalV2() {
        return false;
    }

    // running top float
    /** Whether the running conference follows the fold-screen state; off without a session. */
    public static boolean isFoldStatusEnabled(com.alibaba.android.mozisdk.conf.IConfSession session) {
        return session != null && isEnabled("conf_fold_status_enabled");
    }
}
