// Stands in for the IM SDK's conversation service (com.alibaba.wukong.im.impl), answered by the in-process IMServer.
package com.alibaba.wukong.im.impl;

import java.util.List;
import java.util.Map;
import java.util.Arrays;
import com.alibaba.wukong.im.Message;
import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.conversation.ConversationImpl;

public class ConversationServiceImpl implements ConversationService {
    // teleconf plugin
    private final List<com.alibaba.wukong.im.ConversationChangeListener> changeListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public void addConversationChangeListener(com.alibaba.wukong.im.ConversationChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    @Override
    public void removeConversationChangeListener(com.alibaba.wukong.im.ConversationChangeListener listener) {
        changeListeners.remove(listener);
    }

    // group owner settings
    /** Tells the listeners that this conversation's permissions changed. */
    public void notifyPermissionChange(Conversation conversation) {
        for (com.alibaba.wukong.im.ConversationChangeListener listener : changeListeners) {
            listener.onPermissionChange(conversation);
        }
    }

    /** Tells the listeners that this conversation's extension changed. */
    public void notifyExtensionChange(Conversation conversation) {
        for (com.alibaba.wukong.im.ConversationChangeListener listener : changeListeners) {
            listener.onExtensionChanged(java.util.Collections.singletonList(conversation));
        }
    }

    /** Tells the listeners that this conversation's members were muted or unmuted. */
    public void notifyBanWordsChange(Conversation conversation) {
        for (com.alibaba.wukong.im.ConversationChangeListener listener : changeListeners) {
            listener.onBanWordsChanged(java.util.Collections.singletonList(conversation));
        }
    }

    @Override
    public void getConversation(Callback<Conversation> callback, String conversationId) {
        // as the SDK: a conversation the server does not have is a success with null
        IMServer.succeed(callback, (Conversation) IMServer.getInstance().findConversation(conversationId));
    }

    @Override
    public void getConversations(Callback<List<Conversation>> callback, List<String> conversationIds) {
        // the conversations the server has, in the order asked; unknown ids are left out
        List<Conversation> found = new java.util.ArrayList<>();
        if (conversationIds != null) {
            for (String id : conversationIds) {
                Conversation conversation = (Conversation) IMServer.getInstance().findConversation(id);
                if (conversation != null) {
                    found.add(conversation);
                }
            }
        }
        IMServer.succeed(callback, found);
    }

    @Override
    public void applyJoinGroup(String conversationId, String text, long inviterId, int origin, String qrcodeKey, Callback<Void> callback) {
        if (TextUtils.isEmpty(conversationId)) {
            IMServer.fail(callback, IMServer.ERR_PARAM, "no conversation");
            return;
        }
        if (IMServer.getInstance().findConversation(conversationId) == null) {
            IMServer.fail(callback, IMServer.ERR_NOT_FOUND, "conversation not found");
            return;
        }
        IMServer.getInstance().addJoinRequest(conversationId, text, inviterId, origin, qrcodeKey);
        IMServer.succeed(callback, null);
    }

    @Override
    public void createConversation(Callback<Conversation> callback, String title, String icon, Message sysMsg, int type, Long... openIds) {
        createConversation(callback, title, icon, sysMsg, type, 0L, null, openIds);
    }

    @Override
    public void createConversation(Callback<Conversation> callback, String title, String icon, Message sysMsg, int type, long tag, Map<String, String> extension, Long... openIds) {
        if (openIds == null || openIds.length == 0) {
            IMServer.fail(callback, IMServer.ERR_PARAM, "no members");
            return;
        }
        IMServer.succeed(callback, IMServer.getInstance().createConversation(title, icon, sysMsg, type, tag, extension, Arrays.asList(openIds)));
    }

    @Override
    public void listConversations(Callback<List<Conversation>> callback, int count, int type) {
        IMServer.succeed(callback, IMServer.getInstance().listConversations(count, type));
    }

    @Override
    public void listApplyJoinGroupRecordV2(long cursor, int size, String subDomain, Callback<com.alibaba.wukong.idl.im.models.PaginationApplyJoinGroupRecordModel> callback) {
        List<IMServer.JoinRequest> requests = IMServer.getInstance().listJoinRequests(cursor, size + 1);
        com.alibaba.wukong.idl.im.models.PaginationApplyJoinGroupRecordModel page = new com.alibaba.wukong.idl.im.models.PaginationApplyJoinGroupRecordModel();
        page.hasMore = requests.size() > size;
        page.applyJoinGroupModels = new java.util.ArrayList<>();
        for (IMServer.JoinRequest request : requests.subList(0, Math.min(size, requests.size()))) {
            com.alibaba.wukong.idl.im.models.ApplyJoinGroupRecordModel record = new com.alibaba.wukong.idl.im.models.ApplyJoinGroupRecordModel();
            record.applyId = String.valueOf(request.id);
            record.cid = request.conversationId;
            record.applyText = request.text;
            record.inviterId = request.inviterId;
            record.status = request.status;
            page.applyJoinGroupModels.add(record);
            page.nextCursor = request.id;
        }
        IMServer.succeed(callback, page);
    }

    @Override
    public void clearApplyJoinGroupRecordV2(List<String> applyIds, String subDomain, Callback<Void> callback) {
        if (applyIds == null || applyIds.isEmpty()) {
            IMServer.fail(callback, IMServer.ERR_PARAM, "no requests");
            return;
        }
        IMServer.getInstance().clearJoinRequests(applyIds);
        IMServer.succeed(callback, null);
    }

    @Override
    public Conversation getConversationFromMemory(String conversationId) {
        return IMServer.getInstance().findConversation(conversationId);
    }

    @Override
    public void clearAllUnreadCountByEntranceCid(String cid, boolean syncToServer, Callback<Void> callback) {
        IMServer.getInstance().clearUnreadUnder(cid);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void getSingleChatConversation(long openId, String subDomain, boolean create, Callback<Conversation> callback) {
        ConversationImpl conversation = IMServer.getInstance().findConversation(IMServer.singleChatId(openId));
        if (conversation == null && !create) {
            IMServer.fail(callback, IMServer.ERR_NOT_FOUND, "conversation not found");
            return;
        }
        if (conversation == null) {
            conversation = IMServer.getInstance().createConversation("", "", null, 1, 0L, null, Arrays.asList(openId));
            conversation.setSubDomain(com.alibaba.wukong.im.conversation.SubDomain.fromName(subDomain));
        }
        IMServer.succeed(callback, conversation);
    }

    @Override
    public void createConversation(Callback<Conversation> callback, com.alibaba.wukong.im.CreateConversationParams params) {
        if (params == null || params.getOpenIds() == null || params.getOpenIds().isEmpty()) {
            IMServer.fail(callback, IMServer.ERR_PARAM, "no members");
            return;
        }
        // a mask of -1 (any kind) with one member asks for the one-to-one chat
        int type = params.getTypeMask() > 0 ? params.getTypeMask() : 1;
        ConversationImpl conversation = IMServer.getInstance().createConversation(params.getTitle(), params.getIcon(), params.getMessage(), type, 0L, null, params.getOpenIds());
        if (params.getSubDomain() != null) {
            conversation.setSubDomain(params.getSubDomain());
        }
        IMServer.succeed(callback, conversation);
    }
}
