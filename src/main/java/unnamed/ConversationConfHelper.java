package unnamed;

import android.text.TextUtils;

import com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject;
import com.alibaba.wukong.im.Conversation;

/**
 * Reads the conference a conversation carries from its extensions: "conf_id" and "conf_title" of
 * the conference going on in it, and "conf_conversation" ("1") while one goes on in it (the
 * conference server sets them on the chat a conference was started from).
 */
public final class ConversationConfHelper {
    private ConversationConfHelper() {
    }

    public static boolean isConfConversation(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("conf_conversation"));
    }

    public static boolean hasActiveConf(Conversation conversation) {
        return conversation != null && !TextUtils.isEmpty(conversation.extension("conf_id"));
    }

    /** The header of the conference going on in the conversation; null when none. */
    public static TeleConfHeaderObject buildHeaderObject(Conversation conversation) {
        if (!hasActiveConf(conversation)) {
            return null;
        }
        TeleConfHeaderObject header = new TeleConfHeaderObject();
        header.mConfId = conversation.extension("conf_id");
        header.mConfTitle = conversation.extension("conf_title");
        return header;
    }
}
