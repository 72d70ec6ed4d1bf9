package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/** Whether messages can be pinned in a conversation: in groups only. */
public final class PinMessageHelper {
    private PinMessageHelper() {
    }

    public static boolean canPinMessage(Activity activity, Conversation conversation) {
        return conversation != null && conversation.type() == 2;
    }
}
