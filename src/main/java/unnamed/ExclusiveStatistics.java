/*
 * Wraps the statistics service, fetched by the name "STATISTICS" on each call, to register and
 * commit events under the "exclusive" module. Every method does nothing when the service is
 * missing. Registration errors are caught and logged instead of thrown. The static block registers
 * the xpn-guide duration event when the class loads; other events such as install_download_size
 * are registered only when their method is called.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

public class ExclusiveStatistics {
    public static boolean enabled;

    static {
        // Runs once, when the class loads, so the first use of any method triggers this
        // registration. If the service is missing at that moment, nothing retries it unless the
        // method is called again.
        registerXpnGuideEvent();
    }

    public static void commitEvent(String eventId, DimensionValueSet dimValueSet, MeasureValueSet measureValue) {
        Statistics statisticsService = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statisticsService != null) {
            statisticsService.commit("exclusive", eventId, dimValueSet, measureValue);
        }
    }

    public static void commitCountEvent(String eventId) {
        Statistics statisticsService = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statisticsService != null) {
            // Each call adds one count, committed as the value 1.0.
            statisticsService.commitCountEvent("exclusive", eventId, 1.0);
        }
    }

    public static void registerXpnGuideEvent() {
        Statistics statisticsService = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statisticsService != null) {
            try {
                DimensionSet dimension = DimensionSet.create();
                dimension.addDimension("xpn_guide_show_timing");
                MeasureSet measure = MeasureSet.create();
                measure.addMeasure("complete_xpn_guide_duration_time");
                statisticsService.register("exclusive", "complete_xpn_guide_duration_event", dimension, measure);
            } catch (Throwable t) {
                // Catching Throwable keeps a failed registration from breaking class loading; the
                // failure is only logged.
                ExclusiveLogger.log("[ExclusiveStatistics] event reg failed, msg is " + t.getMessage());
            }
        }
    }

    public static void registerInstallDownloadSize() {
        DimensionSet dimension = DimensionSet.create();
        dimension.addDimension("type");
        MeasureSet measure = MeasureSet.create();
        measure.addMeasure("downloadSize");
        // Goes through registerEvent, so a missing service or a failed registration is handled the
        // same way.
        registerEvent("install_download_size", dimension, measure);
    }

    public static void registerEvent(@NonNull String eventId, @NonNull DimensionSet dimension, @NonNull MeasureSet measure) {
        Statistics statisticsService = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statisticsService == null) return;
        try {
            statisticsService.register("exclusive", eventId, dimension, measure);
        } catch (Throwable t) {
            // The event id in the log shows which registration failed.
            ExclusiveLogger.log("[ExclusiveStatistics][" + eventId + "] event reg failed, msg is " + t.getMessage());
        }

    }
}
