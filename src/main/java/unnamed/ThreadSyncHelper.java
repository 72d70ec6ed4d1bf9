package unnamed;

import com.alibaba.wukong.idl.im.models.BaseMessageModel;
import com.alibaba.wukong.idl.im.models.MessageChangeModel;
import com.alibaba.wukong.idl.im.models.MessageModel;

/**
 * Synced items of topic-group threads. A thread is named by the id of its root message, so a
 * change is to the root when its message id is the thread id, and to a reply otherwise.
 */
public final class ThreadSyncHelper {
    private ThreadSyncHelper() {
    }

    /** A synced message that belongs to a thread. */
    public static boolean isThreadData(Object model) {
        return model instanceof MessageModel && getThreadId(((MessageModel) model).baseMessage) != null;
    }

    public static String getThreadId(MessageChangeModel change) {
        return change == null || change.messageModel == null ? null : getThreadId(change.messageModel.baseMessage);
    }

    public static boolean isThreadRootChange(MessageChangeModel change) {
        String threadId = getThreadId(change);
        return threadId != null && threadId.equals(String.valueOf(change.messageId));
    }

    public static boolean isThreadReplyChange(MessageChangeModel change) {
        String threadId = getThreadId(change);
        return threadId != null && !threadId.equals(String.valueOf(change.messageId));
    }

    private static String getThreadId(BaseMessageModel base) {
        return base == null || base.threadId == null || base.threadId.isEmpty() ? null : base.threadId;
    }
}
