package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** Feature switches the server config ("contact" module) can turn; each has its default here. */
public final class FeatureSwitches {
    private FeatureSwitches() {
    }

    /** The friend list hides its "friend recommendation" entry. */
    public static boolean isFriendRecommendHidden() {
        return GaeaConfigInterface.getInstance().getBoolean("contact", "friend_recommend_hidden", false);
    }

    /** Empty lists use DtEmptyView rather than RimetListEmptyView. */
    public static boolean useDtEmptyView() {
        return GaeaConfigInterface.getInstance().getBoolean("contact", "use_dt_empty_view", true);
    }
}
