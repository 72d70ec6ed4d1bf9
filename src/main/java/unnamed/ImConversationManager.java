package unnamed;

import com.alibaba.wukong.idl.im.models.ConvRedPointViewModel;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The conversations held on this device, by id, in the order they arrived. */
public class ImConversationManager {
    private final Map<String, ConversationImpl> conversations = Collections.synchronizedMap(new LinkedHashMap<String, ConversationImpl>());

    public void put(ConversationImpl conversation) {
        conversations.put(conversation.conversationId(), conversation);
    }

    public ConversationImpl queryByCid(String cid) {
        return cid == null ? null : conversations.get(cid);
    }

    public List<ConversationImpl> list() {
        synchronized (conversations) {
            return new ArrayList<>(conversations.values());
        }
    }

    public void clear() {
        conversations.clear();
    }

    /** Hides the conversations held here; false when none of them is held. */
    public boolean hideConversations(String... cids) {
        boolean any = false;
        for (String cid : cids) {
            ConversationImpl c = queryByCid(cid);
            if (c != null) {
                c.hidden = true;
                any = true;
            }
        }
        return any;
    }

    /** Those of cids not held here, or held only as a placeholder. */
    public List<String> getInvalidOrAbsentCidList(String[] cids) {
        List<String> result = new ArrayList<>();
        for (String cid : cids) {
            ConversationImpl c = queryByCid(cid);
            if (c == null || c.absent) {
                result.add(cid);
            }
        }
        return result;
    }

    /** Sets the last message (null: none); unhide also shows a hidden conversation again. */
    public void updateLastMessage(String cid, MessageImpl message, boolean unhide, boolean notify) {
        ConversationImpl c = queryByCid(cid);
        if (c != null) {
            c.lastMessage = message;
            if (unhide) {
                c.hidden = false;
            }
        }
    }

    /** A newer last message makes the conversation the latest to arrive (the lists show it first). */
    public void updateConversationLastMsg(String cid, MessageImpl message) {
        ConversationImpl c = queryByCid(cid);
        if (c != null && (c.lastMessage == null || c.lastMessage.createdAt() <= message.createdAt())) {
            c.lastMessage = message;
            conversations.remove(cid);
            conversations.put(cid, c);
        }
    }

    public void resetUnreadCount(String cid) {
        ConversationImpl c = queryByCid(cid);
        if (c != null) {
            c.unreadCount = 0;
        }
    }

    /** Sets each conversation's user-defined red point time. */
    public void setUserDefineRedPoint(Map<String, Long> times) {
        for (Map.Entry<String, Long> e : times.entrySet()) {
            ConversationImpl c = queryByCid(e.getKey());
            if (c != null && e.getValue() != null) {
                c.userDefineRedPointTime = e.getValue();
            }
        }
    }

    /** The user viewed each conversation up to the time: a later time clears the red point and its unread count. */
    public void clearUserDefineRedPoint(Map<String, Long> times) {
        for (Map.Entry<String, Long> e : times.entrySet()) {
            ConversationImpl c = queryByCid(e.getKey());
            long time = e.getValue() == null ? 0L : e.getValue();
            if (c != null && time > c.getUserDefineRedPointDefineTime()) {
                c.setUserDefineRedPointDefineTime(time);
                if (c.lastMessage == null || c.lastMessage.createdAt() <= time) {
                    c.unreadCount = 0;
                }
            }
        }
    }

    public void batchUpdateToView(List<ConvRedPointViewModel> models) {
        if (models == null) {
            return;
        }
        Map<String, Long> times = new java.util.HashMap<>();
        for (ConvRedPointViewModel m : models) {
            if (m != null && m.cid != null) {
                times.put(m.cid, m.userDefinedView);
            }
        }
        clearUserDefineRedPoint(times);
    }
}
