package unnamed;

import java.util.Map;

/** Usage statistics: hands on to the tracking singleton. */
public final class StatisticsUtils {
    private StatisticsUtils() {
    }

    public static SpmTracker getStatistics() {
        return SpmTracker.getInstance();
    }

    public static void commitEvent(String name, Map<String, String> args) {
        SpmTracker.getInstance().customEvent(name, args);
    }
}
