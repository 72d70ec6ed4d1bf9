package unnamed;

/** Feature gates of the map and device screens, read from the server's feature switches. */
public final class FeatureGate {
    private FeatureGate() {
    }

    /** Whether the map is chosen from the cached fix and the network region rather than by switch. */
    public static boolean useCachedMapStrategy() {
        return FeatureToggles.getInstance().isEnabled("map_cached_strategy");
    }

    /** Delay (ms) before a moved map centre is searched again; the server may set it. */
    public static int getLocationChangeDelay(int defaultDelay) {
        String value = com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance()
                .getString("lightapp", "location_change_delay", null);
        try {
            return value == null ? defaultDelay : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultDelay;
        }
    }

    public static boolean isCurrentLocationPoiEnabled() {
        return FeatureToggles.getInstance().isEnabled("map_current_location_poi");
    }

    public static boolean isCustomPositionSupported() {
        return FeatureToggles.getInstance().isEnabled("map_custom_position");
    }

    public static boolean isOverseasMapStrategyEnabled() {
        return FeatureToggles.getInstance().isEnabled("map_overseas_strategy");
    }

    public static boolean isCheckinKeywordSearchEnabled() {
        return FeatureToggles.getInstance().isEnabled("map_checkin_keyword_search");
    }

    public static boolean isCheckinAddressEchoEnabled() {
        return FeatureToggles.getInstance().isEnabled("map_checkin_address_echo");
    }

    public static boolean isServerPoiSearchEnabled() {
        return FeatureToggles.getInstance().isEnabled("map_server_poi_search");
    }

    /** POI types the nearby search asks for ("|"-separated); empty asks for every type. */
    public static String getRecommendPoiTypes() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance()
                .getString("lightapp", "recommend_poi_types", "");
    }

    /** Whether a finished recording is handed to the page from a worker thread. */
    public static boolean isAsyncStopCallbackEnabled() {
        return FeatureToggles.getInstance().isEnabled("audio_async_stop_callback");
    }
}
