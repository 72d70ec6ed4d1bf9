// Stands in for the IM SDK's conversation service (com.alibaba.wukong.im): look-up, creation and join requests of conversations.
package com.alibaba.wukong.im;

import java.util.List;
import java.util.Map;
import com.alibaba.wukong.Callback;

public interface ConversationService {

    void getConversation(Callback<Conversation> callback, String conversationId);

    void getConversations(Callback<List<Conversation>> callback, List<String> conversationIds);

    /** Asks the owner of group conversationId to let the current user in, with the given note. */
    void applyJoinGroup(String conversationId, String text, long inviterId, int origin, String qrcodeKey, Callback<Void> callback);

    /** Creates a conversation of the given type with the users (and the signed-in user); sysMsg, when given, is its first message. */
    void createConversation(Callback<Conversation> callback, String title, String icon, Message sysMsg, int type, Long... openIds);

    /** As above, with a tag and extension values kept on the conversation. */
    void createConversation(Callback<Conversation> callback, String title, String icon, Message sysMsg, int type, long tag, Map<String, String> extension, Long... openIds);

    /** The latest conversations of the given type (0 for any), at most count of them. */
    void listConversations(Callback<List<Conversation>> callback, int count, int type);

    /** One page (size, before cursor) of the requests to join groups, for the sub-domain (null: the main one). */
    void listApplyJoinGroupRecordV2(long cursor, int size, String subDomain, Callback<com.alibaba.wukong.idl.im.models.PaginationApplyJoinGroupRecordModel> callback);

    /** Clears the given join-group requests from the list. */
    void clearApplyJoinGroupRecordV2(List<String> applyIds, String subDomain, Callback<Void> callback);

    /** The conversation if this device already holds it; null otherwise (no server call). */
    Conversation getConversationFromMemory(String conversationId);

    /** Marks read the conversation entered through cid and every conversation under it (with parent_cid cid). */
    void clearAllUnreadCountByEntranceCid(String cid, boolean syncToServer, Callback<Void> callback);

    /** The one-to-one chat with openId in the named sub-domain, created when missing and create is set. */
    void getSingleChatConversation(long openId, String subDomain, boolean create, Callback<Conversation> callback);

    /** Creates a conversation as params describe (type mask, members, title, icon, first message, sub-domain). */
    void createConversation(Callback<Conversation> callback, CreateConversationParams params);

    // teleconf plugin
    /** Tells the listener of changes to conversations (their extensions, @all type, authority). */
    void addConversationChangeListener(ConversationChangeListener listener);

    void removeConversationChangeListener(ConversationChangeListener listener);
}
