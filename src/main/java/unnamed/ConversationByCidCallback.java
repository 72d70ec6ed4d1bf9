/*
 * Handles the result of loading a conversation by cid for navToConversationOrCreate, keeping the
 * Activity, bundle and addToParent flag needed to finish navigation. A found conversation opens
 * with no rewriter. A null result with a ':'-free cid only shows a not-exist toast. A cid with ':'
 * creates a standard-subdomain single chat and passes the result to ConversationCreateCallback.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.CreateConversationParams;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 按cid加载会话的回调，会话不存在时创建单聊
 */
public class ConversationByCidCallback implements Callback<Conversation> {
    public final ConversationNavigator navigator;
    public final Activity activity;
    public final Bundle bundle;
    /**
     * Holds addToParent under another name and is passed back unchanged as navToConversation's
     * addToParent.
     */
    public final boolean newTask;
    public final String cid;
    public ConversationByCidCallback(ConversationNavigator navigator, final Activity activity, final Bundle arguments,
                              final boolean addToParent,
                              final String conversationId) {
        this.navigator = navigator;
        this.activity = activity;
        this.bundle = arguments;
        this.newTask = addToParent;
        this.cid = conversationId;
    }

    @Override
    public void onProgress(final Conversation data, final int progress) {
    }

    @Override
    public void onSuccess(final Conversation conversation) {
        if (conversation != null) { // navigate to conversation detail
            navigator.navToConversation(activity, conversation, bundle, null, newTask);
        } else {
            if (!cid.contains(":")) { // this is a chat group
                ActivityUtils.showToastRes(R_string.and_ding_conversation_not_exist);
                ImLogger.logEvent("im", "", "getConv null nav to a group chat which is not exist");
            } else {
                // create the single chat and jump in
                final CreateConversationParams params = new CreateConversationParams();
                params.setTitle("");
                params.setIcon("");
                params.setMessage(null);
                params.setTypeMask(1);
                final List<Long> openIds = new ArrayList<>();
                // The single open id is the peer uid taken from the cid.
                openIds.add(ConversationUtils.getPeerUid(cid));
                params.setOpenIds(openIds);
                // The subdomain and mask 1 are set explicitly, so this create call uses no
                // defaults.
                params.setSubDomain(SubDomain.STANDARD);
                IMEngine.getIMService(ConversationService.class).createConversation(
                        new ConversationCreateCallback(this), params);
            }
        }
    }

    @Override
    public void onException(final String code, final String reason) {
        // Lookup errors are reported but not logged, unlike ConversationByIdCallback.
        ActivityUtils.reportError(code, reason);
    }
}
