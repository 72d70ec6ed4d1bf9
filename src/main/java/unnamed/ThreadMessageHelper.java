/*
 * A message is in a thread only when it is non-null and its mThreadId is a non-empty string.
 */
package unnamed;

import com.alibaba.wukong.im.message.MessageImpl;

/** Messages of topic-group threads. */
public final class ThreadMessageHelper {
    private ThreadMessageHelper() {
    }

    public static boolean isThreadMessage(MessageImpl message) {
        return message != null && message.mThreadId != null && !message.mThreadId.isEmpty();
    }
}
