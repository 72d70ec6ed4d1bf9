package unnamed;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;

/**
 * The group's own rule on who may change its picture (extension "icon_permission"): "0" every
 * member, otherwise the owner and the admins.
 */
public final class GroupIconPermission {
    private GroupIconPermission() {
    }

    public static boolean canEdit(Conversation conversation) {
        if ("0".equals(conversation.extension("icon_permission"))) {
            return true;
        }
        return conversation.getOwnerId() == IMEngine.getUid() || ConversationChecks2.isAdmin(conversation);
    }
}
