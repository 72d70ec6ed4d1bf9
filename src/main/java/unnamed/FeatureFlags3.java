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

    // pre-join
    /** Whether the pre-join page follows phone calls (to close the mic during one); on unless configured off. */
    public static boolean isPhoneStateListenEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "pre_join_phone_state_listen", true);
    }
}
