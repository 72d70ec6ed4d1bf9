package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkim.badge.obj.BadgeObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the badges fetched so far, one per badge id, and hands them back by tab.
 */
public enum BadgeRepository {
    INSTANCE;

    private final List<BadgeObject> badges = new CopyOnWriteArrayList<>();

    /** Keeps the given badges (a newer one replaces the kept one of its id) and answers with them. */
    public void fetchBadges(List<BadgeObject> list, RpcCallback<List<BadgeObject>> callback) {
        for (BadgeObject badge : list) {
            for (BadgeObject kept : badges) {
                if (TextUtils.equals(kept.badgeId, badge.badgeId)) {
                    badges.remove(kept);
                }
            }
            badges.add(badge);
        }
        if (callback != null) {
            callback.onSuccess(new ArrayList<>(list));
        }
    }

    List<BadgeObject> badgesOf(String sourceKey) {
        List<BadgeObject> result = new ArrayList<>();
        for (BadgeObject badge : badges) {
            if (TextUtils.equals(badge.sourceKey, sourceKey)) {
                result.add(badge);
            }
        }
        return result;
    }
}
