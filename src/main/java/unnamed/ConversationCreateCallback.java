/*
 * Finishes the cid-based flow once a single chat exists. The new conversation opens through
 * navToConversation with the owner's Activity, bundle and addToParent flag and no rewriter, and
 * errors are logged and reported.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

/**
 * 创建会话的回调
 */
public class ConversationCreateCallback implements Callback<Conversation> {
    public final ConversationByCidCallback owner;
    public ConversationCreateCallback(ConversationByCidCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(final Conversation data, final int progress) {
    }

    @Override
    public void onSuccess(final Conversation newData) {
        // A null newData is caught by the null check in navToConversation.
        owner.navigator.navToConversation(owner.activity, newData, owner.bundle, null, owner.newTask);
    }

    @Override
    public void onException(final String code, final String reason) {
        Logger2.logError("ToConvPage", "create conv exception, code:", code, ", reason:", reason);
        ActivityUtils.reportError(code, reason);
    }

}
