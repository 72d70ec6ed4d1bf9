package unnamed;

import com.alibaba.wukong.im.Message;

/**
 * Registered (in ModuleManager) to look at a message the chat page fetched before the page shows it.
 */
public interface MessageInterceptor {
    void intercept(Message message);
}
