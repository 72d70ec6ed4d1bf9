/*
 * Steps run in a fixed order inside one try: each conversation's messages are counted and stored,
 * absent messages are stored, server unread points then overwrite the counts just added to, and
 * the clear-all and per-entrance clears run last so they can zero any of those counts. A runtime
 * exception at any step returns false, and changes made by the steps before it stay in place.
 */
package unnamed;

import com.alibaba.wukong.idl.im.models.UpdateToViewAllModel;
import com.alibaba.wukong.idl.im.models.UpdateToViewByEntranceCidModel;
import com.alibaba.wukong.im.MessageListener;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.List;
import java.util.Map;

/**
 * Stores the messages of a sync package: those of conversations held here are added (listeners
 * told) and update the conversation's last message and unread count; the others are kept aside.
 * Then the unread points the package set, and its clear-all and per-entrance clears, apply.
 */
public final class MessageSyncProcessor {
    private MessageSyncProcessor() {
    }

    /** Whether the package was stored; false when storing failed. */
    public static boolean process(Map<String, List<MessageImpl>> messages, Map<String, List<MessageImpl>> absentMessages,
                                  Map<String, List<Long>> readMap, Map<String, List<Long>> viewMap,
                                  Map<String, Integer> unreadPoints, MessageListener.DataType type,
                                  UpdateToViewAllModel clearAll, Map<String, UpdateToViewByEntranceCidModel> entranceUpdates) {
        try {
            ImConversationManager conversations = ImServiceLocator.getInstance().getConversationManager();
            ImMessageManager store = ImServiceLocator.getInstance().getMessageManager();
            for (Map.Entry<String, List<MessageImpl>> e : messages.entrySet()) {
                String cid = e.getKey();
                List<MessageImpl> list = e.getValue();
                if (list == null || list.isEmpty()) {
                    continue;
                }
                List<Long> read = readMap == null ? null : readMap.get(cid);
                int unread = 0;
                MessageImpl last = null;
                for (MessageImpl m : list) {
                    if (read != null && read.contains(m.messageId())) {
                        m.mRead = true;
                    }
                    // A message counts as unread only when it is unread, not shielded and not
                    // recalled: of three messages where one id is in read and one has
                    // mRecallStatus 1, unread ends at 1.
                    if (!m.mRead && m.mShieldStatus == 0 && m.mRecallStatus == 0) {
                        unread++;
                    }
                    // The newest message by createdAt becomes last; with <= a tie goes to the one
                    // later in the list.
                    if (last == null || last.createdAt() <= m.createdAt()) {
                        last = m;
                    }
                }
                store.addMessages(cid, list, type);
                ConversationImpl conversation = conversations.queryByCid(cid);
                if (conversation != null) {
                    conversations.updateConversationLastMsg(cid, last);
                    // Adds to the existing count rather than replacing it, and new messages make a
                    // hidden conversation show again.
                    conversation.unreadCount += unread;
                    conversation.hidden = false;
                }
            }
            if (absentMessages != null) {
                for (Map.Entry<String, List<MessageImpl>> e : absentMessages.entrySet()) {
                    store.addAbsentMessages(e.getKey(), e.getValue());
                }
            }
            // Runs after the counting loop, so a point the server set for a cid replaces the count
            // just summed for it.
            for (Map.Entry<String, Integer> e : unreadPoints.entrySet()) {
                ConversationImpl conversation = conversations.queryByCid(e.getKey());
                if (conversation != null && e.getValue() != null) {
                    conversation.unreadCount = e.getValue();
                }
            }
            if (clearAll != null) {
                long time = ValueConverter.toLong(clearAll.time);
                for (ConversationImpl c : conversations.list()) {
                    clearUpTo(c, time);
                }
            }
            if (entranceUpdates != null) {
                for (UpdateToViewByEntranceCidModel m : entranceUpdates.values()) {
                    long time = ValueConverter.toLong(m.time);
                    for (ConversationImpl c : conversations.list()) {
                        // A conversation belongs to the entrance when its parent_cid extension
                        // equals entranceCid; a null entranceCid matches none.
                        if (m.entranceCid != null && m.entranceCid.equals(c.extension("parent_cid"))) {
                            clearUpTo(c, time);
                        }
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            SyncLogger.INSTANCE.info("[SYNC] store failed: " + e);
            return false;
        }
    }

    /** The user viewed everything sent up to time: its unread count goes. */
    private static void clearUpTo(ConversationImpl c, long time) {
        // Zeroed only when nothing newer than time exists: with time 500, a last message at 600
        // keeps its unread count, while one at 500 clears it.
        if (c.lastMessage == null || c.lastMessage.createdAt() <= time) {
            c.unreadCount = 0;
        }
        // The red-point time only moves forward: a stored 400 becomes 500, and a stored 700 stays.
        if (time > c.getUserDefineRedPointDefineTime()) {
            c.setUserDefineRedPointDefineTime(time);
        }
    }
}
