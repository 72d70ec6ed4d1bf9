package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.im.Conversation;

/** Whether a group's files go to its org's space: on unless the extension "orgGroupSync" is "0". */
public final class GroupSyncUtils {
    private GroupSyncUtils() {
    }

    public static boolean isSyncEnabled(Conversation conversation) {
        return conversation == null || !TextUtils.equals(conversation.extension("orgGroupSync"), "0");
    }
}
