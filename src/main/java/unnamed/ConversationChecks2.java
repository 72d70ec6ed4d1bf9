package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules on a group's managers, kept in its "managers" extension (uids separated by commas).
 */
public final class ConversationChecks2 {
    private ConversationChecks2() {
    }

    /** Answers the group's manager uids. */
    public static void loadManagers(Conversation conversation, Callback<List<Long>> callback) {
        callback.onSuccess(managers(conversation));
    }

    /** Whether the current user manages the group. */
    public static boolean isAdmin(Conversation conversation) {
        return managers(conversation).contains(IMEngine.getUid());
    }

    /** Whether the current user may set banned words: the owner or a manager. */
    public static boolean canBanWords(Conversation conversation) {
        return conversation.getOwnerId() == IMEngine.getUid() || isAdmin(conversation);
    }

    private static List<Long> managers(Conversation conversation) {
        List<Long> uids = new ArrayList<>();
        String value = conversation == null ? null : conversation.extension("managers");
        if (!TextUtils.isEmpty(value)) {
            for (String part : value.split(",")) {
                try {
                    uids.add(Long.parseLong(part.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return uids;
    }
}
