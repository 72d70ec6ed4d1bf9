// Stands in for the IM server behind the SDK (com.alibaba.wukong): keeps, in this process, the conversations, group nicknames and join requests it is sent;
// its conversations and their messages are the device's stores (ImServiceLocator), the ones the sync stream fills; extension values other servers set on a
// conversation (a running conference on its chat) reach the device's conversation change listeners.
package com.alibaba.wukong.im.impl;

import com.alibaba.wukong.im.Message;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImConversationManager;
import unnamed.ImServiceLocator;

public final class IMServer {
    public static final String ERR_NOT_FOUND = "14001";
    public static final String ERR_PARAM = "14002";

    private static final IMServer INSTANCE = new IMServer();

    private final ImConversationManager conversations = ImServiceLocator.getInstance().getConversationManager();
    private final Map<String, GroupNickObject> groupNicks = new LinkedHashMap<>();
    private final List<JoinRequest> joinRequests = new ArrayList<>();

    public static IMServer getInstance() {
        return INSTANCE;
    }

    /** A join request as the server keeps it. */
    public static final class JoinRequest {
        public final String conversationId;
        public final String text;
        public final long inviterId;
        public final int origin;
        public final String qrcodeKey;
        /** Ids count up from 1 in the order requests arrive. */
        public long id;
        /** 0 pending, 2 cleared. */
        public int status;

        JoinRequest(String conversationId, String text, long inviterId, int origin, String qrcodeKey) {
            this.conversationId = conversationId;
            this.text = text;
            this.inviterId = inviterId;
            this.origin = origin;
            this.qrcodeKey = qrcodeKey;
        }
    }

    public synchronized ConversationImpl putConversation(String conversationId, String title) {
        ConversationImpl conversation = new ConversationImpl(conversationId, title);
        conversations.put(conversation);
        return conversation;
    }

    public synchronized ConversationImpl findConversation(String conversationId) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/findConversation", conversations.queryByCid(conversationId), conversationId);
    }

    public synchronized void putGroupNick(GroupNickObject nick) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/putGroupNick", null, nick);
        groupNicks.put(nick.getConversationId() + "\n" + nick.getOpenId(), nick);
    }

    public synchronized GroupNickObject findGroupNick(String conversationId, long openId) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/findGroupNick", groupNicks.get(conversationId + "\n" + openId), conversationId, openId);
    }

    public synchronized void addJoinRequest(String conversationId, String text, long inviterId, int origin, String qrcodeKey) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/addJoinRequest", null, conversationId, text, inviterId, origin, qrcodeKey);
        JoinRequest request = new JoinRequest(conversationId, text, inviterId, origin, qrcodeKey);
        request.id = joinRequests.size() + 1;
        joinRequests.add(request);
    }

    /** Up to size uncleared requests with an id below cursor, newest first. */
    public synchronized List<JoinRequest> listJoinRequests(long cursor, int size) {
        List<JoinRequest> page = new ArrayList<>();
        for (int i = joinRequests.size() - 1; i >= 0 && page.size() < size; i--) {
            JoinRequest request = joinRequests.get(i);
            if (request.id < cursor && request.status != 2) {
                page.add(request);
            }
        }
        return unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/listJoinRequests", page, cursor, size);
    }

    /** Marks the requests with these ids cleared. */
    public synchronized void clearJoinRequests(List<String> ids) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/clearJoinRequests", null, ids);
        for (JoinRequest request : joinRequests) {
            if (ids.contains(String.valueOf(request.id))) {
                request.status = 2;
            }
        }
    }

    public synchronized List<JoinRequest> getJoinRequests() {
        return Collections.unmodifiableList(new ArrayList<>(joinRequests));
    }

    /** Sets the conversation's extension values (a null value removes its key) and tells the device's conversation change listeners, as the sync stream does. */
    public synchronized void updateExtension(String conversationId, Map<String, String> values) {
        ConversationImpl conversation = findConversation(conversationId);
        if (conversation == null) {
            return;
        }
        for (Map.Entry<String, String> value : values.entrySet()) {
            if (value.getValue() == null) {
                conversation.getExtension().remove(value.getKey());
            } else {
                conversation.getExtension().put(value.getKey(), value.getValue());
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> ((ConversationServiceImpl) com.alibaba.wukong.im.IMEngine.getIMService(
                com.alibaba.wukong.im.ConversationService.class)).notifyExtensionChange(conversation));
    }

    /** Forgets everything it was sent, and the device's conversations and messages (and their listeners) and the group server's records of them with it. */
    public synchronized void clear() {
        conversations.clear();
        ImServiceLocator.getInstance().getMessageManager().clear();
        com.laiwang.idl.server.GroupServer.getInstance().clear();
        groupNicks.clear();
        joinRequests.clear();
        scheduled.clear();
        nextConversation = 0;
        nextMessage = 0;
    }

    /** Replies reach the caller later on the main thread, as the SDK's do. */
    public static <T> void succeed(final Callback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public static void fail(final Callback<?> callback, final String code, final String reason) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onException(code, reason);
            }
        });
    }

    private int nextConversation;
    private long nextMessage;

    /** Ids of sent messages count up from 1. */
    public synchronized long nextMessageId() {
        return ++nextMessage;
    }

    /** A new conversation, kept with its members and first message. */
    public synchronized ConversationImpl createConversation(String title, String icon, Message sysMsg, int type, long tag, Map<String, String> extension, List<Long> members) {
        nextConversation++;
        if (type == 1) {
            ConversationImpl single = findConversation(singleChatId(members.get(0)));
            if (single != null) {
                return unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/createConversation", single, title, icon, sysMsg, type, tag, extension, members);
            }
        }
        // A group's id is a number, as the app parses group ids (ConversationIdUtils, the minutes' share to a chat).
        ConversationImpl conversation = putConversation(type == 1 ? singleChatId(members.get(0)) : String.valueOf(nextConversation), title);
        conversation.setIcon(icon);
        conversation.setType(type);
        conversation.setTag(tag);
        if (type != 1) {
            conversation.setOwnerId(com.alibaba.wukong.im.IMEngine.getUid());
        }
        if (extension != null) {
            conversation.getExtension().putAll(extension);
        }
        conversation.getMembers().addAll(members);
        if (type != 1 && !members.contains(com.alibaba.wukong.im.IMEngine.getUid())) {
            conversation.getMembers().add(com.alibaba.wukong.im.IMEngine.getUid()); // the group's maker is one of its members
        }
        if (sysMsg != null) {
            conversation.addMessage(sysMsg);
        }
        return unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/createConversation", conversation, title, icon, sysMsg, type, tag, extension, members);
    }

    /** The conversations of the given type (0 for any), newest first, at most count. */
    public synchronized List<com.alibaba.wukong.im.Conversation> listConversations(int count, int type) {
        List<com.alibaba.wukong.im.Conversation> result = new ArrayList<>();
        List<ConversationImpl> all = conversations.list();
        Collections.reverse(all);
        for (ConversationImpl conversation : all) {
            if (result.size() >= count) {
                break;
            }
            if (!conversation.hidden && (type == 0 || conversation.getType() == type)) {
                result.add(conversation);
            }
        }
        return unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/listConversations", result, count, type);
    }

    /** A one-to-one chat's id: the signed-in user's uid and the peer's, as "me:peer". */
    public static String singleChatId(long peer) {
        return com.alibaba.wukong.im.IMEngine.getUid() + ":" + peer;
    }

    /** Whether some conversation names conversationId as its parent ("parent_cid" extension). */
    public synchronized boolean hasChildren(String conversationId) {
        for (ConversationImpl conversation : conversations.list()) {
            if (conversationId != null && conversationId.equals(conversation.extension("parent_cid"))) {
                return true;
            }
        }
        return false;
    }

    /** Resets the unread count of the conversation cid and of the conversations whose parent it is. */
    public synchronized void clearUnreadUnder(String cid) {
        unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/clearUnreadUnder", null, cid);
        for (ConversationImpl conversation : conversations.list()) {
            if (cid != null && (cid.equals(conversation.conversationId()) || cid.equals(conversation.extension("parent_cid")))) {
                conversation.resetUnreadCount();
            }
        }
    }

    // rich input
    /** A message the server is to send later. */
    public static final class ScheduledMessage {
        public final String conversationId;
        public final Message message;
        public final long sendTime;

        ScheduledMessage(String conversationId, Message message, long sendTime) {
            this.conversationId = conversationId;
            this.message = message;
            this.sendTime = sendTime;
        }
    }

    private final List<ScheduledMessage> scheduled = new ArrayList<>();

    /** Keeps the message to be sent to the conversation at sendTime; answers the id it is kept under. */
    public synchronized String scheduleMessage(String conversationId, Message message, long sendTime) {
        scheduled.add(new ScheduledMessage(conversationId, message, sendTime));
        return unnamed.DevLogManager.getInstance().logAnswer("/r/IMServer/scheduleMessage", String.valueOf(scheduled.size()), conversationId, message, sendTime);
    }
}
