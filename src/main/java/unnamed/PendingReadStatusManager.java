package unnamed;

import com.alibaba.wukong.idl.im.models.MessageChangeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Read-state changes that came before their message: kept until the message arrives. Sender
 * unread counts are applied when a later package brings the message; read and view changes of
 * messages not held are kept by message id.
 */
public final class PendingReadStatusManager {
    private static final PendingReadStatusManager INSTANCE = new PendingReadStatusManager();

    private final Map<Long, MessageChangeModel> pendingSender = new HashMap<>();
    private final Map<Long, MessageChangeModel> pendingRead = new HashMap<>();
    private final Map<Long, MessageChangeModel> pendingView = new HashMap<>();

    private PendingReadStatusManager() {
    }

    public static PendingReadStatusManager getInstance() {
        return INSTANCE;
    }

    /** This package's sender changes, plus those kept earlier whose message came in this package. */
    public synchronized List<MessageChangeModel> mergeSenderReadList(List<Long> arrivedIds, List<MessageChangeModel> senderChanges) {
        List<MessageChangeModel> result = new ArrayList<>();
        if (arrivedIds != null) {
            for (Long id : arrivedIds) {
                MessageChangeModel kept = pendingSender.remove(id);
                if (kept != null) {
                    result.add(kept);
                }
            }
        }
        if (senderChanges != null) {
            result.addAll(senderChanges);
        }
        return result;
    }

    /** Keeps the changes that could not be applied: unfit sender changes and read/view changes of absent messages. */
    public synchronized void savePending(List<MessageChangeModel> unfitSender, Map<Long, MessageChangeModel> readChanges,
                                         List<Long> absentReadIds, Map<Long, MessageChangeModel> viewChanges,
                                         List<Long> absentViewIds) {
        if (unfitSender != null) {
            for (MessageChangeModel m : unfitSender) {
                pendingSender.put(m.messageId, m);
            }
        }
        keep(pendingRead, readChanges, absentReadIds);
        keep(pendingView, viewChanges, absentViewIds);
    }

    private static void keep(Map<Long, MessageChangeModel> into, Map<Long, MessageChangeModel> changes, List<Long> ids) {
        if (changes == null || ids == null) {
            return;
        }
        for (Long id : ids) {
            MessageChangeModel m = changes.get(id);
            if (m != null) {
                into.put(id, m);
            }
        }
    }

    public synchronized MessageChangeModel getPendingRead(long messageId) {
        return pendingRead.get(messageId);
    }

    public synchronized void clear() {
        pendingSender.clear();
        pendingRead.clear();
        pendingView.clear();
    }
}
