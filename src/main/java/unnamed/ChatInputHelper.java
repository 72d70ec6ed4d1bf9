/*
 * Accepts a chat input callback and the old and new rich input states, and does nothing with them.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState;
import com.alibaba.android.dingtalkim.base.chat.input.IChatMsgInputCallback;

public final class ChatInputHelper {
    // 空实现
    public static void handleInputStateChange(IChatMsgInputCallback callback, RichInputState oldState, RichInputState newState) {
    }
}
