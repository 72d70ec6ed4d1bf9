package unnamed;

import android.os.Bundle;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

/**
 * Adds the group's managers to the owner already listed, puts them in the picker bundle as the
 * members that cannot be picked ("unchecked_uids") and hands the bundle on.
 */
public class OwnerMembersCallback implements Callback<List<Long>> {
    private final List<Long> preSelectedUserIds;
    private final Bundle bundle;
    private final Callback<Bundle> callback;
    private final Conversation conversation;

    public OwnerMembersCallback(List<Long> preSelectedUserIds, Bundle bundle, Callback<Bundle> callback, Conversation conversation) {
        this.preSelectedUserIds = preSelectedUserIds;
        this.bundle = bundle;
        this.callback = callback;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(List<Long> managers) {
        if (managers != null) {
            for (Long uid : managers) {
                if (uid != null && !preSelectedUserIds.contains(uid)) {
                    preSelectedUserIds.add(uid);
                }
            }
        }
        bundle.putLongArray("unchecked_uids", toArray(preSelectedUserIds));
        if (callback != null) {
            callback.onSuccess(bundle);
        }
    }

    @Override
    public void onException(String code, String reason) {
        if (callback != null) {
            callback.onException(code, reason);
        }
    }

    private static long[] toArray(List<Long> uids) {
        long[] out = new long[uids.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = uids.get(i);
        }
        return out;
    }
}
