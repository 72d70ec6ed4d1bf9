/*
 * Keeps two maps from conversation id to message list, one for held messages and one for those set
 * aside, plus a listener list. addMessages merges by server id, re-sorts by creation time and then
 * notifies listeners outside the lock; the other mutators change held message objects in place.
 * Reads return copied lists, but the message objects inside them are shared with callers. The
 * private helpers expect the instance lock to be held.
 */
package unnamed;

import com.alibaba.wukong.im.AtMeStatusObject;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.MessageListener;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The messages held on this device, per conversation in time order, and the listeners told of
 * arrivals. Messages of conversations not held yet are kept aside until the conversation arrives.
 */
public class ImMessageManager {
    private final ImConversationManager conversations;
    private final Map<String, List<MessageImpl>> messages = new HashMap<>();
    private final Map<String, List<MessageImpl>> absent = new HashMap<>();
    /**
     * Copy-on-write, so listeners may be added or removed while addMessages iterates; each loop
     * sees the list as it was when the loop began.
     */
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public ImMessageManager(ImConversationManager conversations) {
        this.conversations = conversations;
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** Adds the messages (a message already held under the same server id is replaced) and tells the listeners. */
    public void addMessages(String cid, List<MessageImpl> list, MessageListener.DataType type) {
        synchronized (this) {
            List<MessageImpl> held = list(messages, cid);
            for (MessageImpl m : list) {
                // A message with id 0 never matches, so two such messages are both kept; for a
                // nonzero id the held copy is removed first, and remove(null) changes nothing when
                // none is found.
                if (m.messageId() != 0L) {
                    held.remove(find(held, m.messageId()));
                }
                held.add(m);
            }
            // The sort is stable, so equal times keep insertion order: held a@10 and b@20 plus new
            // c@10 gives a, c, b.
            held.sort((a, b) -> Long.compare(a.createdAt(), b.createdAt()));
        }
        // Listeners receive the incoming list, not the merged one, and are called after the lock
        // is released.
        List<Message> added = new ArrayList<Message>(list);
        for (MessageListener l : listeners) {
            l.onAdded(added, type);
        }
    }

    public synchronized void addAbsentMessages(String cid, List<MessageImpl> list) {
        // Appends without de-duplication, so a message set aside twice is kept twice.
        list(absent, cid).addAll(list);
    }

    public synchronized List<MessageImpl> getAbsentMessages(String cid) {
        List<MessageImpl> l = absent.get(cid);
        // Returns a fresh list even when nothing is stored, so callers may modify it freely.
        return l == null ? new ArrayList<MessageImpl>() : new ArrayList<>(l);
    }

    public synchronized List<MessageImpl> listMessages(String cid) {
        List<MessageImpl> l = messages.get(cid);
        return l == null ? new ArrayList<MessageImpl>() : new ArrayList<>(l);
    }

    public synchronized MessageImpl getMessage(String cid, Long messageId) {
        List<MessageImpl> l = messages.get(cid);
        // A null id yields null instead of failing to unbox.
        return l == null || messageId == null ? null : find(l, messageId);
    }

    public synchronized MessageImpl getMessageByLocalId(String cid, long senderId, String localId) {
        List<MessageImpl> l = messages.get(cid);
        if (l != null && localId != null) {
            for (MessageImpl m : l) {
                // Both the local id and the sender must match; the first such message in time
                // order is returned.
                if (localId.equals(m.mLocalId) && m.senderId() == senderId) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Drops the messages sent up to time (0: all of them). */
    public synchronized void clearMessages(String cid, long time) {
        List<MessageImpl> l = messages.get(cid);
        if (l == null) {
            return;
        }
        for (Iterator<MessageImpl> it = l.iterator(); it.hasNext(); ) {
            MessageImpl m = it.next();
            // A time of 0 or less drops every message; otherwise the bound is inclusive, so time
            // 100 drops a message created at 100 and keeps one created at 101.
            if (time <= 0 || m.createdAt() <= time) {
                it.remove();
            }
        }
    }

    /** The conversation is no longer valid here: its messages, kept or aside, are dropped. */
    public synchronized void handleInvalidOrAbsentCid(String cid) {
        messages.remove(cid);
        absent.remove(cid);
    }

    public synchronized void recallMessages(String cid, List<Long> ids) {
        for (MessageImpl m : found(cid, ids)) {
            // Ids not held are skipped; the flag is set on the shared object, so callers already
            // holding it see the change.
            m.mRecallStatus = 1;
        }
    }

    public synchronized void shieldMessages(String cid, List<Long> ids) {
        for (MessageImpl m : found(cid, ids)) {
            m.mShieldStatus = 1;
        }
    }

    public synchronized void deleteMessages(String cid, List<Long> ids) {
        List<MessageImpl> l = messages.get(cid);
        if (l != null) {
            // The objects removed are the held ones found by id, so removeAll matches them
            // whatever equals MessageImpl uses.
            l.removeAll(found(cid, ids));
        }
    }

    /** Marks read the messages held; the ids not held go into absentIds. */
    public synchronized void markMessagesRead(String cid, List<Long> ids, List<Long> absentIds) {
        for (Long id : ids) {
            MessageImpl m = getMessage(cid, id);
            if (m != null) {
                m.mRead = true;
            } else if (absentIds != null) {
                // absentIds may be null when the caller has no use for the misses; they are then
                // dropped.
                absentIds.add(id);
            }
        }
    }

    public synchronized void markMessagesViewed(String cid, List<Long> ids, List<Long> absentIds) {
        for (Long id : ids) {
            MessageImpl m = getMessage(cid, id);
            if (m != null) {
                m.mViewed = true;
            } else if (absentIds != null) {
                absentIds.add(id);
            }
        }
    }

    /**
     * The counts go straight onto the given object whether or not it is held here; false means
     * only that it was null.
     */
    public synchronized boolean updateUnreadReceiverCount(String cid, MessageImpl message, int unread, int total) {
        if (message == null) {
            return false;
        }
        message.mUnreadCount = unread;
        message.mTotalCount = total;
        return true;
    }

    public boolean updateUnreadCountByLocalId(String cid, MessageImpl message, int unread, int total) {
        return updateUnreadReceiverCount(cid, message, unread, total);
    }

    /** A newer version of the extension replaces the one held. */
    public synchronized void updateExtension(String cid, MessageImpl message, Map<String, String> extension, Long version) {
        long v = version == null ? 0L : version;
        // Equal versions also replace, and a null version counts as 0: held version 3 is replaced
        // by version 3 or 5 but not 2. The map is copied, so later changes to the caller's map do
        // not reach the message.
        if (message != null && extension != null && v >= message.mVersion) {
            message.mExtension = new HashMap<>(extension);
            message.mVersion = v;
        }
    }

    public synchronized void updatePrivateExtension(String cid, MessageImpl message, Map<String, String> extension, Long version) {
        long v = version == null ? 0L : version;
        if (message != null && extension != null && v >= message.mPrivateVersion) {
            message.mPrivateExtension = new HashMap<>(extension);
            message.mPrivateVersion = v;
        }
    }

    public synchronized void updatePrivateTag(String cid, MessageImpl message, long tag) {
        if (message != null) {
            message.mPrivateTag = tag;
        }
    }

    public synchronized void updatePrivateTagAndExtension(String cid, MessageImpl message, long tag, Map<String, String> extension, Long version) {
        // The tag is set even when the extension is rejected as older.
        updatePrivateTag(cid, message, tag);
        updatePrivateExtension(cid, message, extension, version);
    }

    public synchronized void updateAtMeStatus(String cid, Long messageId, String localId, List<AtMeStatusObject> status) {
        MessageImpl m = getMessage(cid, messageId);
        // The local id is tried only when the server id finds nothing; the loop checks every held
        // message with any sender, so the last match wins.
        if (m == null && localId != null) {
            for (MessageImpl each : listMessages(cid)) {
                if (localId.equals(each.mLocalId)) {
                    m = each;
                }
            }
        }
        if (m != null) {
            m.mAtMeStatus = status;
        }
    }

    public synchronized void updateContent(String cid, MessageImpl message, MessageContent content, boolean notify) {
        if (message != null) {
            message.mContent = content;
        }
    }

    /**
     * Creates and stores an empty list on first use, so callers get a live list they can add to.
     */
    private static List<MessageImpl> list(Map<String, List<MessageImpl>> map, String cid) {
        List<MessageImpl> l = map.get(cid);
        if (l == null) {
            l = new ArrayList<>();
            map.put(cid, l);
        }
        return l;
    }

    /**
     * Keeps the order of ids and drops those not held; a repeated id yields the same message
     * twice.
     */
    private List<MessageImpl> found(String cid, List<Long> ids) {
        List<MessageImpl> result = new ArrayList<>();
        for (Long id : ids) {
            MessageImpl m = getMessage(cid, id);
            if (m != null) {
                result.add(m);
            }
        }
        return result;
    }

    private static MessageImpl find(List<MessageImpl> list, long messageId) {
        for (MessageImpl m : list) {
            if (m.messageId() == messageId) {
                return m;
            }
        }
        return null;
    }

    /** Forgets the held messages and the listeners (the pages that were open). */
    public synchronized void clear() {
        messages.clear();
        absent.clear();
        listeners.clear();
    }
}
