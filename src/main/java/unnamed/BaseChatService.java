package unnamed;

import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgService;

/**
 * A service of one chat page: created for the page's context, destroyed with the page.
 */
public abstract class BaseChatService implements IChatMsgService {
    public ChatMsgContext chatContext;
    private boolean destroyed;

    /** Joins the service to the page. */
    public void onCreate(ChatMsgContext chatContext) {
        this.chatContext = chatContext;
        destroyed = false;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public abstract String getServiceName();

    /** The source the service's reminders are counted under; null for none. */
    public abstract String getRemindSource();
}
