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
}
