/*
 * Finishes the id-based flow once a single chat is created. The new conversation opens with the
 * owner's context, bundle and rewriter and addToParent false, and errors are only reported.
 */
package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

/**
 * 创建会话后进入会话的回调
 */
public class CreateConversationCallback implements Callback<Conversation> {
    public final ConversationByIdCallback owner;
    public CreateConversationCallback(ConversationByIdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(final Conversation data, final int progress) {
    }

    @Override
    public void onSuccess(final Conversation newData) {
        // newData is passed straight on, and navToConversation returns silently if it is null.
        owner.navigator.navToConversation(owner.context, newData, owner.bundle, owner.rewriter, false);
    }

    @Override
    public void onException(final String code, final String reason) {
        ActivityUtils.reportError(code, reason);
    }
}
