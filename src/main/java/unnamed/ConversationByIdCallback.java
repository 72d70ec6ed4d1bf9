/*
 * Handles the async result of loading a conversation by id for navToConversationById. A found
 * conversation opens with addToParent false. A missing one is either reported as a nonexistent
 * group or, when the cid contains ':', created as a single chat whose result goes to
 * CreateConversationCallback. Errors are logged and reported.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

/**
 * 根据id加载会话的回调
 */
public class ConversationByIdCallback implements Callback<Conversation> {
    /**
     * These fields are public and final so CreateConversationCallback can read them to finish the
     * same navigation.
     */
    public final ConversationNavigator navigator;
    public final Context context;
    public final Bundle bundle;
    public final IntentRewriter rewriter;
    public final String cid;
    public ConversationByIdCallback(ConversationNavigator navigator,final Context context, final Bundle arguments, final IntentRewriter rewriter, final String conversationId) {
        this.navigator = navigator;
        this.context = context;
        this.bundle = arguments;
        this.rewriter = rewriter;
        this.cid = conversationId;
    }

    @Override
    public void onSuccess(final Conversation conversation) {
        if (conversation != null) { // navigate to conversation detail

            navigator.navToConversation(context, conversation, bundle, rewriter, false);
        } else {
            // A cid without ':' is treated as a group and only reported. A cid with ':' yields the
            // peer uid through getPeerUid, boxed to Long, for a one-to-one create with type 1.
            if (!cid.contains(":")) { // this is a chat group
                ActivityUtils.showToastRes(R_string.and_ding_conversation_not_exist);
                ImLogger.logEvent("im", "", "nav to a group chat which is not exist");
            } else {
                // create the single chat and jump in
                IMEngine.getIMService(ConversationService.class).createConversation(
                        new CreateConversationCallback(this), "", "", null, 1
                        , Long.valueOf(ConversationUtils.getPeerUid(cid)));
            }
        }
    }

    @Override
    public void onProgress(final Conversation data, final int progress) {
    }

    @Override
    public void onException(final String code, final String reason) {
        Logger2.logError("ToConvPage", "navToConversationPage get conversatin exception, code:", code, ", reason:", reason);
        ActivityUtils.reportError(code, reason);
    }

}
