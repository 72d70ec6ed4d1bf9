package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Whether a join's busy check is told it is made for a join; off unless configured.
 */
public final class FeatureFlags3 {
    private FeatureFlags3() {
    }

    public static boolean isEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "join_calling_check_bundle", false);
    }
}
