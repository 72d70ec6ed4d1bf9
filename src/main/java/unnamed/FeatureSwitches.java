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

    // session: conference engine switches, off until the gray config turns them on
    public static volatile boolean requestIdEnabled;
    public static volatile boolean roomIdStatEnabled;

    /** Whether the session's join request carries a request id (so the server drops repeats). */
    public static boolean isRequestIdEnabled(com.alibaba.android.mozisdk.conf.IConfSession session) {
        return requestIdEnabled;
    }

    /** Whether the media client's statistics carry the conference id. */
    public static boolean isRoomIdStatEnabled() {
        return roomIdStatEnabled;
    }
}
