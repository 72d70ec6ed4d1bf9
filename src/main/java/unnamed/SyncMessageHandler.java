/*
 * Turns batches of sync items from the server into local message and conversation updates, then
 * acknowledges each batch. A static filter maps each numeric item type to the model class it
 * carries, and a single instance is reached through a holder class. onReceived works in two
 * phases. The first loop only sorts items by type into local maps and lists, and keeps messages
 * for present conversations apart from those for absent ones. The second phase applies that work
 * in a fixed order: hide-and-clear, an async clear, MessageSyncProcessor.process (whose result
 * alone decides the ack), then recalls, shields, deletions, read, view and private-tag updates,
 * content updates, pending data and red points.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.doraemon.utils.StringUtils;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.BatchUpdateToViewEventModel;
import com.alibaba.wukong.idl.im.models.ConvRedPointEventModel;
import com.alibaba.wukong.idl.im.models.ConvRedPointViewModel;
import com.alibaba.wukong.idl.im.models.ConversationChangeModel;
import com.alibaba.wukong.idl.im.models.MessageChangeListModel;
import com.alibaba.wukong.idl.im.models.MessageChangeModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.idl.im.models.OpenIdExModel;
import com.alibaba.wukong.idl.im.models.SyncConversationDataModel;
import com.alibaba.wukong.idl.im.models.UpdateToViewAllModel;
import com.alibaba.wukong.idl.im.models.UpdateToViewByEntranceCidModel;
import com.alibaba.wukong.im.AtMeStatusObject;
import com.alibaba.wukong.im.ConvClearAllUnreadUtils;
import com.alibaba.wukong.im.ConvThreadObject;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.MessageListener;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.message.MessageImpl;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncData;
import com.alibaba.wukong.sync.SyncDataHandler;
import com.alibaba.wukong.sync.SyncPackageDataHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The constructor passes TYPE_FILTER to the parent class. Each case in onReceived casts data.model
 * to the class registered for its type in the static block below, so changing a mapping there
 * means changing the matching cast in onReceived.
 */
public class SyncMessageHandler extends SyncPackageDataHandler {

    /**
     * Shared by the class and filled once by the static block. Class initialization runs that
     * block before the first constructor call hands the filter to the parent.
     */
    public static final SyncDataHandler.TypeFilter TYPE_FILTER = new SyncDataHandler.TypeFilter();
    /**
     * Read from FeatureSwitch once, at construction, so the singleton keeps the value it saw
     * first. When true, each message built in case 1000 is passed to MessageReceiveStats.record.
     */
    public final boolean useNewSync;

    static {
        // Types 1001 to 1005, 1008, 1009, 1015 and 1029 all carry MessageChangeModel. For those
        // items the type number, not the class, tells onReceived what kind of change an item
        // holds.
        TYPE_FILTER.setStreamId("3");
        TYPE_FILTER.addType(1000, MessageModel.class);
        TYPE_FILTER.addType(1001, MessageChangeModel.class);
        TYPE_FILTER.addType(1002, MessageChangeModel.class);
        TYPE_FILTER.addType(1003, MessageChangeModel.class);
        TYPE_FILTER.addType(1029, MessageChangeModel.class);
        TYPE_FILTER.addType(1004, MessageChangeModel.class);
        TYPE_FILTER.addType(1005, MessageChangeModel.class);
        // 1007 and 1024 carry lists of changes. onReceived walks 1007 lists right away, but keeps
        // 1024 lists whole until the at-me step.
        TYPE_FILTER.addType(1007, MessageChangeListModel.class);
        TYPE_FILTER.addType(1008, MessageChangeModel.class);
        TYPE_FILTER.addType(1009, MessageChangeModel.class);
        TYPE_FILTER.addType(1015, MessageChangeModel.class);
        TYPE_FILTER.addType(1024, MessageChangeListModel.class);
        TYPE_FILTER.addType(1033, UpdateToViewAllModel.class);
        TYPE_FILTER.addType(1034, UpdateToViewByEntranceCidModel.class);
        // The three conversation types share ConversationChangeModel. onReceived treats 1006 as
        // clear, 1011 as hide and 1010 as clear plus hide, as its log lines show.
        TYPE_FILTER.addType(1006, ConversationChangeModel.class);
        TYPE_FILTER.addType(1010, ConversationChangeModel.class);
        TYPE_FILTER.addType(1011, ConversationChangeModel.class);
        TYPE_FILTER.addType(1030, SyncConversationDataModel.class);
        TYPE_FILTER.addType(1041, ConvRedPointEventModel.class);
        TYPE_FILTER.addType(1046, BatchUpdateToViewEventModel.class);
    }

    /**
     * Holder-class idiom: the JVM initializes SingletonHolder, and so builds the instance, on
     * first use. Class initialization makes that construction happen once, even when threads call
     * get at the same time.
     */
    public static final class SingletonHolder {
        public static final SyncMessageHandler instance = new SyncMessageHandler();

        private SingletonHolder() {}

        public static SyncMessageHandler get() {
            return instance;
        }
    }

    /**
     * Private, and in this class only the holder calls it. It passes the shared filter up and
     * fixes the useNewSync flag for the life of the instance.
     */
    private SyncMessageHandler() {
        super(TYPE_FILTER);
        useNewSync = FeatureSwitch.isMsgRecvStatsEnabled();
    }

    public static SyncMessageHandler getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Delegates to the shared filter, so it reflects what the static block registered.
     */
    public static Collection<Integer> getSyncTypes() {
        return TYPE_FILTER.getObjectTypes();
    }

    /**
     * Lets callers keep an optional list null until its first entry. A null list is replaced by a
     * new ArrayList; otherwise the given list is changed and returned. The caller must store the
     * return value, as onReceived does for deletedThreadIds and shieldedList.
     */
    public static <T> List<T> appendOrCreate(List<T> existing, T value) {
        List<T> target = existing == null ? new ArrayList<>() : existing;
        target.add(value);
        return target;
    }

    /**
     * Same lazy-create pattern as appendOrCreate, but each change is paired with its sync type
     * (1004, 1005 or 1009 in onReceived), so the later apply loop can switch on pair.first. The
     * debug line is written on every call.
     */
    @NonNull
    public final List<Pair<Integer, MessageChangeModel>> addTypedChange(@NonNull SyncLogger syncLogger, @Nullable List<Pair<Integer, MessageChangeModel>> existing, int type, MessageChangeModel model) {
        syncLogger.debug("[SYNC] msg isDealWithMsgSyncDataBySort type=" + type);

        List<Pair<Integer, MessageChangeModel>> pairs = existing;
        if (pairs == null) {
            pairs = new ArrayList<Pair<Integer, MessageChangeModel>>();
        }
        pairs.add(new Pair<>(type, model));
        return pairs;
    }

    /**
     * Keeps the largest value seen per cid, and counts a null newValue as 0. Example: with {c=5},
     * a value of 3 leaves 5 and a value of 7 replaces it. For a cid with no entry, even a null
     * value stores 0.
     */
    public final void updateMaxValue(Map<String, Long> target, String cid, Long newValue) {
        Map<String, Long> map = target == null ? new HashMap<String, Long>() : target;
        Long oldValue = map.get(cid);
        long newValueSafe = newValue == null ? 0L : newValue;
        // The comparison is not strict, so an equal value returns early and the entry is not
        // rewritten.
        if (oldValue != null && oldValue >= newValueSafe) {
            return;
        }
        map.put(cid, newValueSafe);
    }

    // Messages of offline conversations are kept aside, except thread messages not addressed to subscribers
    public final boolean shouldSkipMessage(ConversationImpl conversation, MessageImpl message) {
        // The thread exception holds only while the topic group switch is on; with the switch off,
        // every message of an offline conversation is skipped. For any conversation that is not
        // offline, the result is false.
        if (ConversationImpl.isOffline(conversation) == true) {
            if (!FeatureSwitch.isTopicGroupEnabled() || !ThreadMessageHelper.isThreadMessage(message)) {
                return true;
            } else if (message.mThreadMsgRole == ConvThreadObject.Role.SUBSCRIBER) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stamps each message with the ack's push type and its two timestamps under fixed memory-cache
     * keys. Null or empty maps, null lists and null entries are passed over.
     */
    public final void applySyncAckToMessages(Map<String, List<MessageImpl>> messages, SyncAck ack) {
        if (messages == null || messages.size() == 0) {
            return;
        }

        for (List<MessageImpl> messageList : (messages.values())) {
            if (messageList == null) {
                continue;
            }

            for (MessageImpl message : messageList) {
                if (message == null) {
                    continue;
                }

                message.putMemoryCache("syncPushType", ack.getPushType());
                message.putMemoryCache("syncPushTimestamp", ack.getPushTimestamp());
                message.putMemoryCache("syncReceiveTimestamp", ack.getReceiveTimestamp());
            }
        }
    }

    /**
     * Acts only when bizExtension holds a clearBy entry, and only for a burn conversation found
     * locally. isMine compares the parsed clearBy uid with the current account uid. The absent
     * flag is passed through unchanged: onReceived passes true after a hide-and-clear and false
     * from the async plain clear.
     */
    public final void handleClearBy(ConversationChangeModel convModel, boolean absent) {
        if (convModel.bizExtension == null || !convModel.bizExtension.containsKey("clearBy")) {
            return;
        }
        ConversationImpl conv = ImServiceLocator.getInstance().getConversationManager().queryByCid(convModel.conversationId);
        long uid = ValueConverter.parseLong(convModel.bizExtension.get("clearBy"));
        boolean isMine = uid == AccountManager.getInstance().getUid();
        if (conv != null && conv.isBurn()) {
            BurnHelper.handleClear(conv, isMine, absent);
        }
    }

    /**
     * Gathers at most two local extras into one map and writes them with one
     * updateLocalExtrasByKeys call, or writes nothing. serverVersion goes up only when convVersion
     * is strictly greater than the stored value, which is read with 0 as its fallback. Example:
     * stored 12 and incoming 15 writes 15; incoming 12 writes nothing.
     */
    public final void updateConvVersions(ConversationImpl conversation, MessageModel model, SyncLogger logger) {
        HashMap<String, String> updates = new HashMap<>();
        if (conversation != null && model.baseMessage.convVersion != null) {
            long localVersion = StringParser.parseLong(conversation.localExtras("serverVersion"), 0L);
            long serverVersion = model.baseMessage.convVersion;
            if (serverVersion > localVersion) {
                logger.debug(StringUtils.getAppendString("[SYNC] update conv serverVersion. cid=", conversation.conversationId(), " mid=", String.valueOf(ValueConverter.toLong(model.baseMessage.messageId)), " old=", String.valueOf(localVersion), " new=", String.valueOf(serverVersion)));
                updates.put("serverVersion", String.valueOf(serverVersion));
            }
        }

        // The decision to update the member version is left to VersionUtils.shouldUpdate, which
        // receives the old value first and then the new one.
        if (conversation != null && model.baseMessage.memberVersion != null) {
            long oldVersion = conversation.getServerMemberVersion();
            long newVersion = ValueConverter.toLong(model.baseMessage.memberVersion);
            if (VersionUtils.shouldUpdate(oldVersion, newVersion)) {
                VersionUtils.logUpdate(logger, conversation.conversationId(), oldVersion, newVersion);
                updates.put("serverMemberVersion", String.valueOf(newVersion));
            }
        }

        // Both branches above require a non-null conversation, so updates is empty whenever
        // conversation is null, and this call is never reached with null.
        if (!updates.isEmpty()) {
            conversation.updateLocalExtrasByKeys(updates);
        }
    }

    /**
     * The loop only gathers items; the steps after it apply the gathered work in a fixed order.
     * Only the result of MessageSyncProcessor.process decides ack.success or ack.failed. Recalls,
     * shields, deletions and the later steps run after the ack either way, and an exception there
     * is not caught before the finally.
     */
    @Override
    public void onReceived(List<SyncData> dataPackages, SyncAck ack) {
        // Declared outside the try so the finally block can release it; if acquire throws, release
        // is called with null.
        SyncLogger syncLogger = null;
        try {
            syncLogger = SyncLoggerFactory.acquire("MessageSyncHandler");
            syncLogger.debug("receive sync message info, server id:" + ack.getTag());

            // Only a null batch is acknowledged as a success at once. An empty list takes the full
            // path with nothing gathered, and process still decides the ack.
            if (dataPackages == null) {
                syncLogger.debug("[SYNC] sync msg data is null");
                ack.success();
                return;
            }
            // messages holds the messages of present, synced conversations. absentMessages holds
            // those whose conversation is absent, a parent or locally unsynced, or (in case 1000)
            // skipped by shouldSkipMessage. Both are keyed by cid and both go to process.
            Map<String, List<MessageImpl>> messages = new HashMap<>();
            Map<String, List<MessageImpl>> absentMessages = new HashMap<>();
            // The ones left null are created by the first case that needs them; null means no item
            // of that kind arrived. Some are passed on still null, to process and to savePending.
            Map<Long, MessageChangeModel> receiverReadMsgs = null;
            List<Long> receiverMessageIds = new ArrayList<>();
            Map<String, Integer> unreadPoints = new HashMap<>();
            Map<Long, MessageChangeModel> viewMsgs = null;
            Map<String, List<Long>> viewMap = null;
            Map<String, List<Long>> readMap = null;
            Map<String, List<Long>> delMsgMap = null;
            Map<String, List<Long>> recallMap = null;
            Map<String, List<Long>> shieldMap = null;
            List<ConversationChangeModel> clearList = null;
            List<ConversationChangeModel> hideClearList = null;
            // Both map a cid to a time through updateMaxValue, so each keeps the largest time per
            // cid across the batch. Red point times come from 1041 items; define times come from
            // 1006, 1007, 1010, 1015, 1033 and 1034.
            HashMap<String, Long> userDefinedRedPointUpdates = new HashMap<>();
            HashMap<String, Long> userDefineTimes = new HashMap<>();
            List<Pair<String, MessageImpl>> shieldedList = null;
            List<String> deletedThreadIds = null;
            List<MessageChangeListModel> atMeList = null;
            List<MessageChangeModel> msgExtList = null;
            List<Pair<Integer, MessageChangeModel>> privateTagChanges = null;
            List<MessageChangeModel> senderUnreadList = null;
            List<MessageChangeModel> extensionList = null;
            // Keyed by openId, so a later message with the same openId replaces the earlier entry.
            // The values go to XpnChannelInfoManager after the private-tag step.
            HashMap<Long, OpenIdExModel> openIdExMap = new HashMap<>();
            // 记录需要隐藏的cid
            Set<String> hideCids = new HashSet<>();
            // Used only for one debug line. It lists each new message id, adds the content type in
            // parentheses when there is one, and ends each entry with a comma, for example
            // 101(1),102,.
            StringBuilder syncMessageIds = new StringBuilder();
            long currentUid = AccountManager.getInstance().getUid();
            long syncStart = System.currentTimeMillis();
            // Only the clear-all model with the largest time is kept. entranceUpdates keeps one
            // model per entrance cid by the same rule, and batchUpdateModel keeps whichever 1046
            // item came last.
            UpdateToViewAllModel lastClearAllModel = null;
            BatchUpdateToViewEventModel batchUpdateModel = null;
            Map<String, UpdateToViewByEntranceCidModel> entranceUpdates = null;

            for (SyncData data : dataPackages) {
                if (data == null) {
                    // Null entries in the batch are skipped without being logged.
                    continue;
                }
                // With the topic group switch off, thread data is dropped before its type is read,
                // so none of the cases below sees it.
                if (!FeatureSwitch.isTopicGroupEnabled() && ThreadSyncHelper.isThreadData(data.model)) {
                    continue;
                }
                int dataType = data.type;
                Object dataModel = data.model;
                syncLogger.debug("data type:" + dataType);
                // A failing item is logged and the remaining items are still processed
                try {
                    switch (dataType) {
                        case 1000: {
                            // Looks up the conversation by cid and updates its versions before
                            // anything else. Then it sorts the message into messages or
                            // absentMessages by the state of that conversation.
                            MessageModel messageModel = (MessageModel) dataModel;
                            String cid = messageModel.baseMessage.conversationId;
                            ConversationImpl conversation = ImServiceLocator.getInstance().getConversationManager().queryByCid(cid);
                            updateConvVersions(conversation, messageModel, syncLogger);

                            // Only a non-null result is recorded. The hide cancel, the id log, the
                            // openId map and the group nick check below run even when it is null.
                            MessageImpl message = com.alibaba.wukong.im.message.d.P(messageModel, currentUid, conversation);
                            if (message != null) {
                                if (useNewSync) {
                                    MessageReceiveStats.record(message);
                                }
                                // Every message built here is recorded, whether its conversation
                                // is present or absent. The ids are later merged with
                                // senderUnreadList by
                                // PendingReadStatusManager.mergeSenderReadList.
                                receiverMessageIds.add(message.messageId());
                                if (!ConversationImpl.isAbsentOrParent(conversation) && !ConversationImpl.isLocalUnsynced(conversation)
                                        && !shouldSkipMessage(conversation, message)) {
                                    List<MessageImpl> msgList = CollectionUtils2.getOrCreateList(messages, cid);
                                    msgList.add(message);
                                } else {
                                    syncLogger.debug("[SYNC] absent conv " + cid);
                                    List<MessageImpl> absentMsgList = CollectionUtils2.getOrCreateList(absentMessages, cid);
                                    absentMsgList.add(message);
                                }
                            }

                            // A message after a status-0 hide item for the same cid cancels the
                            // hide, but a hide that comes after the message still applies.
                            // Example: items [1011 cid A, 1000 cid A] leave hideCids empty.
                            hideCids.remove(cid);
                            syncMessageIds.append(messageModel.baseMessage.messageId);
                            if (messageModel.baseMessage.content != null) {
                                syncMessageIds.append("(").append(messageModel.baseMessage.content.contentType).append(")");
                            }
                            syncMessageIds.append(",");

                            OpenIdExModel openIdExModel = messageModel.baseMessage.openIdEx;
                            if (openIdExModel != null) {
                                openIdExMap.put(openIdExModel.openId, openIdExModel);
                            }
                            // Has its own catch, so a group nick failure is logged with its own
                            // text and does not reach the outer per-item catch.
                            try {
                                GroupNickManager.getInstance().checkGroupNick(
                                        messageModel.baseMessage.conversationId,
                                        ValueConverter.toLong(openIdExModel.openId),
                                        ValueConverter.toInt(messageModel.baseMessage.groupNickTag));
                            } catch (Exception e) {
                                syncLogger.debug("[SYNC] fetch group nick err " + e.getMessage());
                            }
                            break;
                        }

                        // Sender-side unread counts are only collected here. After process they
                        // are merged with receiverMessageIds and applied to local messages.
                        case 1008: {
                            MessageChangeModel changeModel = (MessageChangeModel) dataModel;
                            syncLogger.debug("[SYNC] msg " + changeModel.messageId + " sender unread=" + (changeModel.senderMessageStatus == null ? null : changeModel.senderMessageStatus.unReadCount));
                            if (senderUnreadList == null) {
                                senderUnreadList = new ArrayList<>();
                            }
                            senderUnreadList.add(changeModel);
                            break;
                        }

                        // Deleted ids are grouped by cid. They are deleted after process and after
                        // the recall, shield and thread steps.
                        case 1002: {
                            MessageChangeModel changeModel = (MessageChangeModel) dataModel;
                            long messageId = ValueConverter.toLong(changeModel.messageId);
                            if (delMsgMap == null) {
                                delMsgMap = new HashMap<>();
                            }
                            syncLogger.debug("[SYNC] del msg " + messageId);
                            List<Long> idList = CollectionUtils2.getOrCreateList(delMsgMap, changeModel.conversationId);
                            idList.add(messageId);
                            break;
                        }

                        // shield or recall
                        case 1001: {
                            // A shieldStatus of 1 comes first: validShield keeps the recall branch
                            // from running, so an item is handled as a shield or a recall, never
                            // both. Each branch records the id by cid, rebuilds the message and
                            // queues any extension.
                            MessageChangeModel changeModel = (MessageChangeModel) dataModel;
                            int shieldStatus = ValueConverter.toInt(changeModel.shieldStatus);
                            boolean validShield = false;
                            if (shieldStatus == 1) {
                                if (shieldMap == null) {
                                    shieldMap = new HashMap<>();
                                }
                                syncLogger.debug("[SYNC] shield msg " + changeModel.messageId);
                                String cid = changeModel.conversationId;
                                List<Long> idList = CollectionUtils2.getOrCreateList(shieldMap, cid);
                                idList.add(changeModel.messageId);
                                // The rebuilt message joins messages, but only for a present,
                                // non-parent conversation, so it passes through process with the
                                // new messages of the batch.
                                ConversationImpl shieldConversation = ImServiceLocator.getInstance().getConversationManager().queryByCid(cid);
                                MessageImpl message = com.alibaba.wukong.im.message.d.P(changeModel.messageModel, AccountManager.getInstance().getUid(), shieldConversation);
                                if (message != null) {
                                    if (!ConversationImpl.isAbsentOrParent(shieldConversation)) {
                                        // Keep the list ordered by creation time against its last entry
                                        List<MessageImpl> msgList = CollectionUtils2.getOrCreateList(messages, cid);
                                        // Only the last entry is compared. With createdAt [10,
                                        // 30], a message at 20 goes to index 1, giving [10, 20,
                                        // 30]; a message at 40 is appended.
                                        int i = msgList.size();
                                        if (i > 0) {
                                            if (msgList.get(--i).createdAt() <= message.createdAt()) {
                                                msgList.add(message);
                                            } else {
                                                msgList.add(i, message);
                                            }
                                        } else {
                                            msgList.add(message);
                                        }
                                    }
                                    // A root change queues its thread id. A reply change queues a
                                    // fresh MessageImpl that is filled by d.y from the message and
                                    // given mShieldStatus 1. Both lists are applied after the
                                    // recall and shield steps.
                                    if (FeatureSwitch.isTopicGroupEnabled()) {
                                        if (ThreadSyncHelper.isThreadRootChange(changeModel)) {
                                            deletedThreadIds = appendOrCreate(deletedThreadIds, ThreadSyncHelper.getThreadId(changeModel));
                                        } else if (ThreadSyncHelper.isThreadReplyChange(changeModel)) {
                                            MessageImpl shieldMessage = MessageImpl.newInstance();
                                            com.alibaba.wukong.im.message.d.y(message, shieldMessage, true);
                                            shieldMessage.mShieldStatus = 1;
                                            shieldedList = appendOrCreate(shieldedList, new Pair<>(cid, shieldMessage));
                                        }
                                    }
                                }

                                // For shield items an extension is queued only when one is
                                // present. Case 1003 queues every item.
                                if (changeModel.extension != null) {
                                    if (extensionList == null) {
                                        extensionList = new ArrayList<>();
                                    }
                                    extensionList.add(changeModel);
                                }
                                validShield = true;
                            }

                            // Runs only when the item was not a shield. It matches the shield
                            // branch, except that the thread-reply instance is not given
                            // mShieldStatus.
                            if (!validShield && ValueConverter.toInt(changeModel.recallStatus) == 1) {
                                if (recallMap == null) {
                                    recallMap = new HashMap<>();
                                }
                                syncLogger.debug("[SYNC] recall msg " + changeModel.messageId);
                                String cid = changeModel.conversationId;
                                List<Long> idList = CollectionUtils2.getOrCreateList(recallMap, cid);
                                idList.add(changeModel.messageId);
                                ConversationImpl shieldConversation = ImServiceLocator.getInstance().getConversationManager().queryByCid(cid);
                                MessageImpl message = com.alibaba.wukong.im.message.d.P(changeModel.messageModel, AccountManager.getInstance().getUid(), shieldConversation);
                                if (message != null) {
                                    if (!ConversationImpl.isAbsentOrParent(shieldConversation)) {
                                        List<MessageImpl> msgList = CollectionUtils2.getOrCreateList(messages, cid);
                                        int i = msgList.size();
                                        if (i > 0) {
                                            if (msgList.get(--i).createdAt() <= message.createdAt()) {
                                                msgList.add(message);
                                            } else {
                                                msgList.add(i, message);
                                            }
                                        } else {
                                            msgList.add(message);
                                        }
                                    }
                                    if (FeatureSwitch.isTopicGroupEnabled()) {
                                        if (ThreadSyncHelper.isThreadRootChange(changeModel)) {
                                            deletedThreadIds = appendOrCreate(deletedThreadIds, ThreadSyncHelper.getThreadId(changeModel));
                                        } else if (ThreadSyncHelper.isThreadReplyChange(changeModel)) {
                                            MessageImpl shieldMessage = MessageImpl.newInstance();
                                            com.alibaba.wukong.im.message.d.y(message, shieldMessage, true);
                                            shieldedList = appendOrCreate(shieldedList, new Pair<>(cid, shieldMessage));
                                        }
                                    }
                                }

                                if (changeModel.extension != null) {
                                    if (extensionList == null) {
                                        extensionList = new ArrayList<>();
                                    }
                                    extensionList.add(changeModel);
                                }
                            }
                            break;
                        }

                        // Extension-only changes. Each is applied later by fetching the local
                        // message and calling updateExtension; an item whose local message is
                        // missing is only logged.
                        case 1003: {
                            MessageChangeModel changeModel = (MessageChangeModel) dataModel;
                            if (extensionList == null) {
                                extensionList = new ArrayList<>();
                            }
                            extensionList.add(changeModel);
                            break;
                        }

                        // Content updates. They are applied after the at-me step, where items
                        // without a messageModel are skipped.
                        case 1029: {
                            MessageChangeModel changeModel = (MessageChangeModel) dataModel;
                            if (msgExtList == null) {
                                msgExtList = new ArrayList<>();
                            }
                            msgExtList.add(changeModel);
                            break;
                        }

                        // Private changes keep their type so the apply loop can choose: 1005
                        // updates only the private extension, and only when it changed; 1004
                        // updates only the tag; 1009 updates both.
                        case 1005: {
                            MessageChangeModel changeModel = (MessageChangeModel) dataModel;
                            privateTagChanges = addTypedChange(syncLogger, privateTagChanges, dataType, changeModel);
                            break;
                        }

                        case 1004: {
                            MessageChangeModel changeModel = (MessageChangeModel) dataModel;
                            syncLogger.debug("[SYNC] msg " + changeModel.messageId + " private tag=" + changeModel.privateTag);
                            privateTagChanges = addTypedChange(syncLogger, privateTagChanges, dataType, changeModel);
                            break;
                        }

                        case 1009: {
                            MessageChangeModel changeModel = (MessageChangeModel) dataModel;
                            privateTagChanges = addTypedChange(syncLogger, privateTagChanges, dataType, changeModel);
                            break;
                        }

                        // Only items whose readStatus equals READ are grouped by cid and
                        // remembered, but every item feeds its userDefinedView to userDefineTimes.
                        // readMap is created even when no item qualifies, so an empty map can
                        // reach process.
                        case 1007: {
                            if (readMap == null) {
                                readMap = new HashMap<>();
                            }
                            MessageChangeListModel changeListModel = (MessageChangeListModel) dataModel;
                            if (changeListModel.messageChangeList != null) {
                                for (MessageChangeModel changeModel : changeListModel.messageChangeList) {
                                    if (changeModel.receiverMessageStatus != null) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("MESSAGE_RECEIVER_READ_TYPE cid:").append(changeModel.conversationId).append(", mid:").append(changeModel.messageId).append(", receiverStatus:").append(changeModel.receiverMessageStatus.readStatus);
                                        syncLogger.debug(sb.toString());
                                    }
                                    if (changeModel.receiverMessageStatus != null && ValueConverter.toInt(changeModel.receiverMessageStatus.readStatus) == Message.ReadStatus.READ.typeValue()) {
                                        List<Long> idList = CollectionUtils2.getOrCreateList(readMap, changeModel.conversationId);
                                        idList.add(ValueConverter.toLong(changeModel.messageId));
                                        if (receiverReadMsgs == null) {
                                            receiverReadMsgs = new HashMap<>();
                                        }
                                        // Keyed by message id, so a duplicate report for the same
                                        // id keeps the later item. The map goes to savePending.
                                        receiverReadMsgs.put(changeModel.messageId, changeModel);
                                    }
                                    updateMaxValue(userDefineTimes, changeModel.conversationId, changeModel.userDefinedView);
                                }
                            }
                            break;
                        }

                        // At-me lists are kept whole here and unpacked in the apply step. That
                        // step skips null lists and items without atMeStatus.
                        case 1024: {
                            MessageChangeListModel changeListModel = (MessageChangeListModel) dataModel;
                            if (atMeList == null) {
                                atMeList = new ArrayList<>();
                            }
                            atMeList.add(changeListModel);
                            break;
                        }

                        // Single-item view reports work like 1007. Only VIEW status is grouped and
                        // remembered, while userDefinedView is recorded for every item.
                        case 1015: {
                            if (viewMap == null) {
                                viewMap = new HashMap<>();
                            }
                            MessageChangeModel changeModel = (MessageChangeModel) dataModel;
                            int viewStatus = ValueConverter.toInt(changeModel.viewStatus);
                            syncLogger.debug("MESSAGE_RECEIVER_VIEW_TYPE cid:" + changeModel.conversationId + ", mid:" + changeModel.messageId + ", status:" + viewStatus);
                            if (viewStatus == MessageImpl.ViewStatus.VIEW.typeValue()) {
                                List<Long> idList = CollectionUtils2.getOrCreateList(viewMap, changeModel.conversationId);
                                idList.add(ValueConverter.toLong(changeModel.messageId));
                                if (viewMsgs == null) {
                                    viewMsgs = new HashMap<>();
                                }
                                viewMsgs.put(changeModel.messageId, changeModel);
                            }
                            updateMaxValue(userDefineTimes, changeModel.conversationId, changeModel.userDefinedView);
                            break;
                        }

                        // A clear drops the messages already gathered for the cid in this batch.
                        // Items [1000 A, 1006 A, 1000 A] leave only the third message. The clear
                        // itself runs later on the account executor. Without a userDefinedView,
                        // the local define time is used, or 0 for an unknown conversation.
                        case 1006: {
                            ConversationChangeModel convModel = (ConversationChangeModel) dataModel;
                            syncLogger.debug("[SYNC] clear conv " + convModel.conversationId);
                            messages.remove(convModel.conversationId);
                            absentMessages.remove(convModel.conversationId);
                            if (clearList == null) {
                                clearList = new ArrayList<>();
                            }
                            clearList.add(convModel);
                            Long defineTime = convModel.userDefinedView;
                            if (defineTime == null) {
                                ConversationImpl conv = ImServiceLocator.getInstance().getConversationManager().queryByCid(convModel.conversationId);
                                defineTime = conv != null ? conv.getUserDefineRedPointDefineTime() : 0;
                            }

                            updateMaxValue(userDefineTimes, convModel.conversationId, defineTime);
                            break;
                        }

                        // Only status 0 queues a hide; any other status is logged and ignored. The
                        // hide runs after process.
                        case 1011: {
                            ConversationChangeModel convModel = (ConversationChangeModel) dataModel;
                            syncLogger.debug("[SYNC] hide conv " + convModel.conversationId);
                            if (ValueConverter.toInt(convModel.status) == 0) {
                                hideCids.add(convModel.conversationId);
                            }
                            break;
                        }

                        // Like 1006, this drops gathered messages for the cid and records a define
                        // time, whatever the status. Only status-0 items go to the hide-and-clear
                        // queue, which is applied right after the loop and before process.
                        case 1010: {
                            ConversationChangeModel convModel = (ConversationChangeModel) dataModel;
                            syncLogger.debug("[SYNC] clear & hide conv " + convModel.conversationId);
                            messages.remove(convModel.conversationId);
                            absentMessages.remove(convModel.conversationId);
                            if (ValueConverter.toInt(convModel.status) == 0) {
                                if (hideClearList == null) {
                                    hideClearList = new ArrayList<>();
                                }
                                hideClearList.add(convModel);
                            }
                            Long defineTime = convModel.userDefinedView;
                            if (defineTime == null) {
                                ConversationImpl conv = ImServiceLocator.getInstance().getConversationManager().queryByCid(convModel.conversationId);
                                defineTime = conv != null ? conv.getUserDefineRedPointDefineTime() : 0;
                            }

                            updateMaxValue(userDefineTimes, convModel.conversationId, defineTime);
                            break;
                        }

                        // The instanceof guard skips a model of another class instead of failing
                        // on the cast. updateLastClearAllTime runs only for a newer time: times 5,
                        // 3, 8 lead to calls for 5 and 8. The red point times of every model,
                        // newer or not, still go through updateMaxValue.
                        case 1033: {
                            if (!(dataModel instanceof UpdateToViewAllModel)) {
                                break;
                            }
                            UpdateToViewAllModel clearAll = (UpdateToViewAllModel) dataModel;
                            if (lastClearAllModel == null || ValueConverter.toLong(lastClearAllModel.time) < ValueConverter.toLong(clearAll.time)) {
                                // keep the latest clear-all time
                                ConvClearAllUnreadUtils.updateLastClearAllTime(ValueConverter.toLong(clearAll.time));
                                lastClearAllModel = clearAll;
                            }
                            for (ConvRedPointViewModel pointModel : clearAll.convRedPointViewModels) {
                                updateMaxValue(userDefineTimes, pointModel.cid, pointModel.userDefinedView);
                            }
                            break;
                        }

                        // Same rule per entrance cid: a later item replaces the kept one only with
                        // a strictly greater time, so for equal times the first item stays.
                        case 1034: {
                            if (!(dataModel instanceof UpdateToViewByEntranceCidModel)) {
                                break;
                            }
                            UpdateToViewByEntranceCidModel clearAllByEntrance = (UpdateToViewByEntranceCidModel) dataModel;
                            if (entranceUpdates == null) {
                                entranceUpdates = new HashMap<>();
                            }
                            UpdateToViewByEntranceCidModel existing = entranceUpdates.get(clearAllByEntrance.entranceCid);
                            if (existing == null || ValueConverter.toLong(existing.time) < ValueConverter.toLong(clearAllByEntrance.time)) {
                                // keep the latest model per entrance cid
                                entranceUpdates.put(clearAllByEntrance.entranceCid, clearAllByEntrance);
                            }
                            for (ConvRedPointViewModel pointModel : clearAllByEntrance.convRedPointViewModels) {
                                updateMaxValue(userDefineTimes, pointModel.cid, pointModel.userDefinedView);
                            }
                            break;
                        }

                        // The converter's messages join messages or absentMessages by the same
                        // absent, parent or unsynced test as case 1000, but shouldSkipMessage is
                        // not applied. The unread point is stored per cid, and the last item for a
                        // cid wins.
                        case 1030: {
                            syncLogger.debug("type:1030");
                            if (!(data.model instanceof SyncConversationDataModel)) {
                                break;
                            }
                            ConversationDataConverter converter = new ConversationDataConverter();
                            SyncConversationDataModel convData = (SyncConversationDataModel) data.model;
                            String cid = convData.cid;
                            ConversationImpl conv = ImServiceLocator.getInstance().getConversationManager().queryByCid(cid);
                            List<MessageImpl> ext121Msgs = converter.convert(convData, conv);
                            if (ConversationImpl.isAbsentOrParent(conv) || ConversationImpl.isLocalUnsynced(conv)) {
                                syncLogger.debug("[SYNC] absent conv=" + cid);
                                List<MessageImpl> absentMsgList = CollectionUtils2.getOrCreateList(absentMessages, cid);
                                absentMsgList.addAll(ext121Msgs);
                            } else {
                                List<MessageImpl> msgList = CollectionUtils2.getOrCreateList(messages, cid);
                                msgList.addAll(ext121Msgs);
                            }
                            unreadPoints.put(cid, convData.unreadPoint);
                            break;
                        }

                        // The red point time for each cid is kept at its largest through
                        // updateMaxValue. These times are set near the end of onReceived.
                        case 1041: {
                            if (!(data.model instanceof ConvRedPointEventModel)) {
                                break;
                            }
                            ConvRedPointEventModel convModel = (ConvRedPointEventModel) data.model;
                            updateMaxValue(userDefinedRedPointUpdates, convModel.cid, convModel.userDefinedRedPointTime);
                            break;
                        }

                        // Only the last batch-update model is kept. It is applied at the end, and
                        // only while the batch switch is on.
                        case 1046:
                            if (data.model instanceof BatchUpdateToViewEventModel) {
                                batchUpdateModel = (BatchUpdateToViewEventModel) data.model;
                            }
                            break;

                        default:
                            break;
                    }
                } catch (Throwable throwable) {
                    syncLogger.info("[SYNC] sync msg err, exception =" + Log.getStackTraceString(throwable) + " model type=" + dataType);
                }
            }

            // Logged only when at least one new-message item was read. It reports the time spent
            // in the loop.
            String messageIds = syncMessageIds.toString();
            if (!TextUtils.isEmpty(messageIds)) {
                syncLogger.debug("[SYNC] sync data deserialization completed, cost=" + (System.currentTimeMillis() - syncStart) + ", sync msg=" + messageIds + ", server id:" + ack.getTag());
            }

            // Hide-and-clear items are applied in order, before process. Messages are cleared up
            // to the item's modifyTime only when the hide succeeds; otherwise the failure is
            // logged and nothing else is done for that item.
            if (hideClearList != null && !hideClearList.isEmpty()) {
                for (ConversationChangeModel convModel : hideClearList) {
                    boolean hideResult = (ImServiceLocator.getInstance().getConversationManager().hideConversations(convModel.conversationId));
                    if (hideResult) {
                        ImServiceLocator.getInstance().getMessageManager().clearMessages(convModel.conversationId, ValueConverter.toLong(convModel.modifyTime));
                        handleClearBy(convModel, true);
                    } else {
                        syncLogger.debug("[SYNC] hideClearList hideConversations fail, cid = " + convModel.conversationId);
                    }
                }
            }

            // Plain clears go to an AsyncRpcTask built with the account executor and started here.
            // Nothing in onReceived waits for it, so it may run before or after process and the
            // ack. pendingClearList gives the anonymous class a final reference.
            if (clearList != null && !clearList.isEmpty()) {
                final List<ConversationChangeModel> pendingClearList = clearList;
                new AsyncRpcTask<Void, Void>(null, false, AccountManager.getInstance().getExecutor()) {

                    @Override
                    public void onExecuteRpc(Void input, final Callback<Void> callback) {
                        // For each cid: clears messages with a time of 0, resets the last message
                        // and the unread count, then runs the clearBy handling with absent set to
                        // false.
                        for (ConversationChangeModel convModel : pendingClearList) {
                            String cid = convModel.conversationId;
                            ImServiceLocator.getInstance().getMessageManager().clearMessages(cid, 0L);
                            ImServiceLocator.getInstance().getConversationManager().updateLastMessage(cid, null, true, true);
                            ImServiceLocator.getInstance().getConversationManager().resetUnreadCount(cid);
                            SyncMessageHandler.this.handleClearBy(convModel, false);
                        }
                    }
                }.start();
            }

            // The type starts as SYNC. A reconnect type of 1 gives RECONNECT, or RECONNECT_XPN
            // when the xpn state is 1. Otherwise an xpn state of 1 alone gives SYNC_XPN. Example:
            // reconnect 0 with xpn 1 gives SYNC_XPN.
            MessageListener.DataType type = MessageListener.DataType.SYNC;
            if (ack.getReconnectType() == 1) {
                type = ack.getXpnState() == 1 ? MessageListener.DataType.RECONNECT_XPN : MessageListener.DataType.RECONNECT;
            } else if (ack.getXpnState() == 1) {
                type = MessageListener.DataType.SYNC_XPN;
            }
            // Stamping runs before process, so present and absent messages both carry the ack's
            // push data when they are handed over.
            applySyncAckToMessages(messages, ack);
            applySyncAckToMessages(absentMessages, ack);
            // A false result fails the ack and also reports an error through ErrorIndicator. The
            // steps below run in both cases.
            if (MessageSyncProcessor.process(messages, absentMessages, readMap, viewMap, unreadPoints, type, lastClearAllModel, entranceUpdates)) {
                syncLogger.debug("[SYNC] msg ack success, server id:" + ack.getTag());
                ack.success();
            } else {
                syncLogger.debug("[SYNC] msg ack fail, server id:" + ack.getTag());
                ack.failed("msg fail");
                ErrorIndicator.commitSyncHandleError("SyncMsg", "101007", "");
            }

            // Hides queued by 1011 run after the ack. Only when hiding succeeds are the invalid or
            // absent cids among them looked up and each passed to handleInvalidOrAbsentCid.
            if (!hideCids.isEmpty()) {
                if (ImServiceLocator.getInstance().getConversationManager().hideConversations(hideCids.toArray(new String[0]))) {
                    List<String> cids = ImServiceLocator.getInstance().getConversationManager().getInvalidOrAbsentCidList(hideCids.toArray(new String[0]));
                    if (cids != null && !cids.isEmpty()) {
                        for (String cid : cids) {
                            ImServiceLocator.getInstance().getMessageManager().handleInvalidOrAbsentCid(cid);
                        }
                    }

                }
            }

            // Recalls are applied per cid before shields, and both run after process has received
            // the rebuilt messages.
            if (recallMap != null && !recallMap.isEmpty()) {
                for (Map.Entry<String, List<Long>> entry : recallMap.entrySet()) {
                    String cid = entry.getKey();
                    List<Long> idList = entry.getValue();
                    ImServiceLocator.getInstance().getMessageManager().recallMessages(cid, idList);
                }
            }

            if (shieldMap != null && !shieldMap.isEmpty()) {
                for (Map.Entry<String, List<Long>> entry : shieldMap.entrySet()) {
                    String cid = entry.getKey();
                    List<Long> idList = entry.getValue();
                    ImServiceLocator.getInstance().getMessageManager().shieldMessages(cid, idList);
                }
            }

            // Checks the switch again, since these lists are filled only while it is on. Queued
            // thread ids go to b.p before each cid and message pair goes to b.o.
            if (FeatureSwitch.isTopicGroupEnabled()) {
                if (deletedThreadIds != null) {
                    for (String threadId : deletedThreadIds) {
                        com.alibaba.wukong.im.thread.b.p(threadId);
                    }
                }
                if (shieldedList != null) {
                    for (Pair<String, MessageImpl> pair : shieldedList) {
                        com.alibaba.wukong.im.thread.b.o(pair.first, pair.second);
                    }
                }
            }

            // Deletions per cid come last among the removals. A message deleted and recalled in
            // one batch is recalled first.
            if (delMsgMap != null && !delMsgMap.isEmpty()) {
                for (Map.Entry<String, List<Long>> entry : delMsgMap.entrySet()) {
                    String cid = entry.getKey();
                    List<Long> delList = entry.getValue();
                    ImServiceLocator.getInstance().getMessageManager().deleteMessages(cid, delList);
                }
            }

            // Merged items that have a sender status are matched to a local message, first by
            // server id, then by uuid with the current uid. Items matched by neither are collected
            // in unfit and saved as pending data.
            List<MessageChangeModel> dbSenderReadList = PendingReadStatusManager.getInstance().mergeSenderReadList(receiverMessageIds, senderUnreadList);
            List<MessageChangeModel> unfit = null;
            if (dbSenderReadList != null && !dbSenderReadList.isEmpty()) {
                syncLogger.debug("[SYNC] msg update sender unread receiver count");
                unfit = new ArrayList<>();
                for (MessageChangeModel changeModel : dbSenderReadList) {
                    if (changeModel.senderMessageStatus == null) {
                        continue;
                    }
                    syncLogger.debug("msg sender read list mid:" + changeModel.messageId);
                    MessageImpl message = ImServiceLocator.getInstance().getMessageManager().getMessage(changeModel.conversationId, changeModel.messageId);
                    int unReadReceiverCount = ValueConverter.toInt(changeModel.senderMessageStatus.unReadCount);
                    int totalReceiverCount = ValueConverter.toInt(changeModel.senderMessageStatus.totalCount);
                    boolean fit = true;
                    if (message != null) {
                        // The server count is applied only when it is lower than the local one, so
                        // counts only go down: local 5 with server 3 updates, local 3 with server
                        // 5 does not. A failed update is logged, and the item still counts as
                        // matched.
                        if (message.unReadCount() > unReadReceiverCount) {
                            if (!ImServiceLocator.getInstance().getMessageManager().updateUnreadReceiverCount(changeModel.conversationId, message, unReadReceiverCount, totalReceiverCount)) {
                                syncLogger.info("[SYNC] msg update unread receiver count fail mid:" + message.messageId());
                            }
                        }
                    } else {
                        // The uuid path also updates the conversation's last message when the
                        // update succeeds. A missing uuid or local message makes the item
                        // unmatched.
                        if (!TextUtils.isEmpty(changeModel.uuid)) {
                            MessageImpl localMessage = ImServiceLocator.getInstance().getMessageManager().getMessageByLocalId(changeModel.conversationId, AccountManager.getInstance().getUid(), changeModel.uuid);
                            if (localMessage != null) {
                                if (ImServiceLocator.getInstance().getMessageManager().updateUnreadCountByLocalId(changeModel.conversationId, localMessage, unReadReceiverCount, totalReceiverCount)) {
                                    SyncLoggerFactory.logParts(syncLogger, "[SYNC] updateUnreadCountByLocalId cid=", changeModel.conversationId, " mid= ", localMessage.messageId(), " unread receiver count=", unReadReceiverCount, " total count=", totalReceiverCount);
                                    ImServiceLocator.getInstance().getConversationManager().updateConversationLastMsg(changeModel.conversationId, localMessage);
                                } else {
                                    syncLogger.info("[SYNC] msg update unread receiver count fail mid:" + localMessage.messageId());
                                }
                            } else {
                                fit = false;
                            }
                        } else {
                            fit = false;
                        }
                    }

                    if (!fit) {
                        syncLogger.info("[SYNC] msg update unread receiver, add event db, mid:" + changeModel.messageId);
                        unfit.add(changeModel);
                    }
                }
            }
            List<Long> absentCids = null;
            // absentCids is given to each markMessagesRead call to collect into, then passed with
            // receiverReadMsgs to savePending.
            if (readMap != null && !readMap.isEmpty()) {
                absentCids = new ArrayList<>();
                for (Map.Entry<String, List<Long>> entry : readMap.entrySet()) {
                    ImServiceLocator.getInstance().getMessageManager().markMessagesRead(entry.getKey(), entry.getValue(), absentCids);
                }
            }
            // Each queued extension is written against the local message found by cid and id.
            // Shield, recall and 1003 items all take this path.
            if (extensionList != null && !extensionList.isEmpty()) {
                for (MessageChangeModel changeModel : extensionList) {
                    MessageImpl message = ImServiceLocator.getInstance().getMessageManager().getMessage(changeModel.conversationId, changeModel.messageId);
                    if (message != null) {
                        syncLogger.info("[SYNC] msg ext, update extension local message:" + changeModel.messageId + ", hashCode:" + message.hashCode());
                        ImServiceLocator.getInstance().getMessageManager().updateExtension(changeModel.conversationId, message, changeModel.extension, changeModel.version);
                    } else {
                        syncLogger.info("[SYNC] msg ext, update extension local message null:" + changeModel.messageId);
                    }
                }
            }

            // Null changes and changes without a local message are skipped. Any type other than
            // the three cases falls through and changes nothing.
            if (!CollectionUtils2.isEmpty(privateTagChanges)) {
                for (Pair<Integer, MessageChangeModel> pair : privateTagChanges) {
                    MessageChangeModel changeModel = pair.second;
                    if (changeModel == null) {
                        continue;
                    }
                    MessageImpl message = ImServiceLocator.getInstance().getMessageManager().getMessage(changeModel.conversationId, changeModel.messageId);
                    if (message == null) {
                        continue;
                    }
                    switch (pair.first) {
                        case 1005: {
                            // Writes only when PrivateExtensionUtils.isUnchanged reports a
                            // difference, so an unchanged extension is not rewritten.
                            if (!PrivateExtensionUtils.isUnchanged(message, changeModel.privateExtension)) {
                                ImServiceLocator.getInstance().getMessageManager().updatePrivateExtension(changeModel.conversationId, message, changeModel.privateExtension, changeModel.privateVersion);
                            }
                            break;
                        }
                        case 1004: {
                            ImServiceLocator.getInstance().getMessageManager().updatePrivateTag(changeModel.conversationId, message, ValueConverter.toLong(changeModel.privateTag));
                            break;
                        }
                        case 1009: {
                            ImServiceLocator.getInstance().getMessageManager().updatePrivateTagAndExtension(changeModel.conversationId, message, ValueConverter.toLong(changeModel.privateTag), changeModel.privateExtension, changeModel.privateVersion);
                            break;
                        }
                    }
                }
            }
            // Runs on every batch, even when the openId map is empty.
            XpnChannelInfoManager.updateOpenIdEx(openIdExMap.values());
            List<Long> viewAbsentCids = null;
            // Works like the read step: viewAbsentCids collects from each markMessagesViewed call
            // and goes to savePending with viewMsgs.
            if (viewMap != null && !viewMap.isEmpty()) {
                viewAbsentCids = new ArrayList<>();
                for (Map.Entry<String, List<Long>> entry : viewMap.entrySet()) {
                    ImServiceLocator.getInstance().getMessageManager().markMessagesViewed(entry.getKey(), entry.getValue(), viewAbsentCids);
                }
            }
            if (atMeList != null && !atMeList.isEmpty()) {
                List<MessageChangeModel> changeModels;
                for (MessageChangeListModel messageChangeListModel : atMeList) {
                    if (messageChangeListModel == null || messageChangeListModel.messageChangeList == null) {
                        continue;
                    }
                    changeModels = messageChangeListModel.messageChangeList;
                    for (MessageChangeModel changeModel : changeModels) {
                        if (changeModel == null || changeModel.atMeStatus == null) {
                            continue;
                        }
                        // Converts the status list with fromIdlList, then updates by cid, message
                        // id and uuid together.
                        List<AtMeStatusObject> atMeStatusList = AtMeStatusObject.fromIdlList(changeModel.atMeStatus);
                        ImServiceLocator.getInstance().getMessageManager().updateAtMeStatus(changeModel.conversationId, changeModel.messageId, changeModel.uuid, atMeStatusList);
                    }
                }
            }

            // msg update
            if (msgExtList != null && !msgExtList.isEmpty()) {
                // Content is built by d.H from the change's base message and written only when
                // non-null. message may be null when the local lookup fails, and is passed to
                // updateContent as it is.
                for (MessageChangeModel changeModel : msgExtList) {
                    if (changeModel == null || changeModel.messageModel == null) {
                        continue;
                    }

                    MessageImpl message = ImServiceLocator.getInstance().getMessageManager().getMessage(changeModel.conversationId, changeModel.messageId);
                    MessageContent content = com.alibaba.wukong.im.message.d.H(changeModel.messageModel.baseMessage, changeModel.conversationId);
                    if (content != null) {
                        ImServiceLocator.getInstance().getMessageManager().updateContent(changeModel.conversationId, message, content, true);
                    }
                }
            }

            // The leftovers are saved together: unmatched sender counts, and receiver read and
            // view items with their absent cid lists. Any of these may be null.
            PendingReadStatusManager imposeDataMgr = PendingReadStatusManager.getInstance();
            imposeDataMgr.savePending(unfit, receiverReadMsgs, absentCids, viewMsgs, viewAbsentCids);
            // Red point times from 1041 items are set first, then cleared by the per-cid define
            // times. Both maps may be empty.
            ImServiceLocator.getInstance().getConversationManager().setUserDefineRedPoint(userDefinedRedPointUpdates);
            ImServiceLocator.getInstance().getConversationManager().clearUserDefineRedPoint(userDefineTimes);
            // Applied last, and only while the batch switch is on, using the last 1046 model of
            // the batch.
            if (FeatureSwitch.isBatchUpdateToViewEnabled() && batchUpdateModel != null) {
                ImServiceLocator.getInstance().getConversationManager().batchUpdateToView(batchUpdateModel.convRedPointViewModels);
            }
        } finally {
            // Runs on every exit, including the early success for a null batch and any exception
            // after the loop.
            SyncLoggerFactory.release(syncLogger);
        }
    }
}
