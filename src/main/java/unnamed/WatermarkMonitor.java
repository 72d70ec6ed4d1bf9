package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Monitoring points of the watermark camera (success, failure, cost), kept by the tracker. */
public final class WatermarkMonitor {
    public static final String MODULE = "WatermarkMonitor";

    private WatermarkMonitor() {
    }

    public static void report(String point, String templateId) {
        commit(point, templateId, 0L);
    }

    public static void report(String point, String templateId, long cost) {
        commitCost(point, templateId, cost);
    }

    public static void commit(String point) {
        commit(point, null, 0L);
    }

    public static void commit(String point, String templateId) {
        commit(point, templateId, 0L);
    }

    public static void commit(String point, String templateId, long cost) {
        commitCost(point, templateId, cost);
    }

    /** One point with the template it concerns and how long it took (ms). */
    public static void commitCost(String point, String templateId, long cost) {
        Map<String, String> args = new HashMap<>();
        args.put("templateId", templateId == null ? "" : templateId);
        args.put("cost", String.valueOf(cost));
        SpmTracker.getInstance().customEvent(MODULE, point, args);
        ImLogger.log("WaterMark", MODULE, point + " templateId=" + templateId + " cost=" + cost);
    }
}
