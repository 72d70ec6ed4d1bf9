package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.GroupNickService;
import com.alibaba.wukong.im.IMEngine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Group nicknames of senders. Each message carries the tag of its sender's nickname in the group;
 * when the tag differs from the one seen last, the nickname is fetched again and kept.
 */
public final class GroupNickManager {
    private static final GroupNickManager INSTANCE = new GroupNickManager();

    private final Map<String, Integer> tags = new ConcurrentHashMap<>();
    private final Map<String, GroupNickObject> nicks = new ConcurrentHashMap<>();

    private GroupNickManager() {
    }

    public static GroupNickManager getInstance() {
        return INSTANCE;
    }

    public void checkGroupNick(String cid, long openId, int tag) {
        final String key = cid + "/" + openId;
        Integer seen = tags.put(key, tag);
        if (seen != null && seen == tag) {
            return;
        }
        IMEngine.getIMService(GroupNickService.class).getGroupNick(cid, openId, new Callback<GroupNickObject>() {
            @Override
            public void onSuccess(GroupNickObject result) {
                if (result != null) {
                    nicks.put(key, result);
                } else {
                    nicks.remove(key);
                }
            }

            @Override
            public void onException(String code, String reason) {
                tags.remove(key);
            }
        });
    }

    public GroupNickObject getGroupNick(String cid, long openId) {
        return nicks.get(cid + "/" + openId);
    }
}
