package unnamed;

/** Feature gates of the map and device screens, read from the server's feature switches. */
public final class FeatureGate {
    private FeatureGate() {
    }

    /** Whether the map is chosen from the cached fix and the network region rather than by switch. */
    public static boolean useCachedMapStrategy() {
        return FeatureToggles.getInstance().isEnabled("map_cached_strategy");
    }
}
