package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A group's admins, kept on the conversation (extension "managers": the uids, comma separated). */
public final class GroupAdminHelper {
    private GroupAdminHelper() {
    }

    /** The most admins a group may have as the server sets it; 0 when it sets none. */
    public static int getMaxAdminCount() {
        return 0;
    }

    /** The owner always may; an admin only where adminAllowed. */
    public static boolean hasRolePermission(Member.RoleType role, Conversation conversation, boolean adminAllowed) {
        return conversation != null && (role == Member.RoleType.MASTER || (adminAllowed && role == Member.RoleType.ADMIN));
    }

    public static List<Long> getAdminIds(Conversation conversation) {
        List<Long> ids = new ArrayList<>();
        String value = conversation == null ? null : conversation.extension("managers");
        if (value != null) {
            for (String each : value.split(",")) {
                try {
                    ids.add(Long.parseLong(each.trim()));
                } catch (NumberFormatException ignored) {
                    // an empty or broken entry is no admin
                }
            }
        }
        return ids;
    }

    public static void fetchAdminIds(Conversation conversation, ApiEventListener<List<Long>> listener) {
        if (conversation == null) {
            listener.onException("14002", "no conversation");
            return;
        }
        listener.onDataReceived(getAdminIds(conversation));
    }

    /** Each of the users that is an admin stops being one; each other one becomes one. */
    public static void addAdmins(Conversation conversation, List<UserProfileObject> users, Callback<Void> callback) {
        Map<String, String> extension = conversation == null ? null : conversation.extension();
        if (extension == null) {
            callback.onException("14002", "no conversation");
            return;
        }
        List<Long> ids = getAdminIds(conversation);
        for (UserProfileObject user : users) {
            if (user == null) {
                continue;
            }
            if (!ids.remove(Long.valueOf(user.uid))) {
                ids.add(user.uid);
            }
        }
        StringBuilder value = new StringBuilder();
        for (Long id : ids) {
            if (value.length() > 0) {
                value.append(',');
            }
            value.append(id);
        }
        extension.put("managers", value.toString());
        callback.onSuccess(null);
    }
}
