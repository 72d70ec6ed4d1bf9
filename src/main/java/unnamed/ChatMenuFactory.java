package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.android.dingtalkim.menu.IChatMenu;
import com.alibaba.wukong.im.Message;

/**
 * Makes the chat list's message menus: a popup at the anchor view.
 */
public final class ChatMenuFactory {
    private ChatMenuFactory() {
    }

    /** A menu of the page, made at time (ms), for the chat context (null outside a chat page). */
    public static IChatMenu createMenu(Activity activity, long time, ChatMsgContext chatContext) {
        return new PopupChatMenu(activity);
    }

    private static final class PopupChatMenu implements IChatMenu {
        private final PopupWindow popup;

        PopupChatMenu(Activity activity) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        @Override
        public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
            popup.setOnDismissListener(listener);
        }

        @Override
        public void show(Message message, ChatMenuShowParams params) {
            View anchor = params == null ? null : params.anchorView;
            if (anchor == null || anchor.getWindowToken() == null) {
                return;
            }
            popup.showAsDropDown(anchor, 0, 0, params.gravity);
        }
    }
}
