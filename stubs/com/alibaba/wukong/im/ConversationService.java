// Stands in for the IM SDK's conversation service (com.alibaba.wukong.im): look-up, creation and join requests of conversations.
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

public interface ConversationService {

    void getConversation(Callback<Conversation> callback, String conversationId);

    /** Asks the owner of group conversationId to let the current user in, with the given note. */
    void applyJoinGroup(String conversationId, String text, long inviterId, int origin, String qrcodeKey, Callback<Void> callback);
}
