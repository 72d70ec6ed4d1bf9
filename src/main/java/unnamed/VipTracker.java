package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs where a VIP benefit stopped the user (blocked) or let them through (passed).
 */
public final class VipTracker {
    private VipTracker() {
    }

    public static void trackBlocked(String benefit, String action) {
        track("vip_benefit_blocked", benefit, action);
    }

    public static void trackPassed(String benefit, String action) {
        track("vip_benefit_passed", benefit, action);
    }

    private static void track(String event, String benefit, String action) {
        Map<String, String> params = new HashMap<>();
        params.put("benefit", benefit);
        params.put("action", action);
        SpmTracker.getStatistics().ctrlClicked(event, params);
    }
}
