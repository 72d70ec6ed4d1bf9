/*
 * Pushes IM message models on sync topic "3" and checks what reaches the message store, the
 * conversation's unread count, a recall and the chat page. setUp registers conversation c1, which
 * every message built here names. tearDown unregisters the handler singleton and clears the server
 * and the pending read states, so pushes do not leak between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.wukong.idl.im.models.BaseMessageModel;
import com.alibaba.wukong.idl.im.models.MessageChangeModel;
import com.alibaba.wukong.idl.im.models.MessageContentModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncData;
import com.alibaba.wukong.sync.SyncStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SyncMessageHandlerTest {
    /**
     * The shared message manager, read after each push to see what the handler stored.
     */
    private final ImMessageManager store = ImServiceLocator.getInstance().getMessageManager();
    private ConversationImpl team;

    @Before
    public void setUp() {
        // c1 has to be known before any push, because each message carries conversation id c1.
        team = new ConversationImpl("c1", "Team");
        ImServiceLocator.getInstance().getConversationManager().put(team);
    }

    @After
    public void tearDown() {
        // Unregisters the singleton handler and clears the stored state, so a message pushed in
        // one test does not show up in the next.
        SyncStream.getInstance().unregister(SyncMessageHandler.getInstance());
        IMServer.getInstance().clear();
        PendingReadStatusManager.getInstance().clear();
    }

    /**
     * Builds a minimal message in c1 from sender 42, created at time 1000, with content text; only
     * the id and text vary.
     */
    private static MessageModel message(long id, String text) {
        MessageModel model = new MessageModel();
        model.baseMessage = new BaseMessageModel();
        model.baseMessage.messageId = id;
        model.baseMessage.conversationId = "c1";
        model.baseMessage.senderId = 42L;
        model.baseMessage.createdAt = 1000L;
        model.baseMessage.content = new MessageContentModel();
        model.baseMessage.content.text = text;
        return model;
    }

    private static SyncAck push(int type, Object model) {
        // Sends one SyncData of the given type on topic 3 and returns the ack.
        return SyncStream.getInstance().push("3", Collections.singletonList(new SyncData(type, model)), 0, 0);
    }

    @Test
    public void pushedMessageIsStoredAndCountedUnread() {
        // Type 1000 carries a whole MessageModel, which the handler must store and count as
        // unread.
        SyncAck ack = push(1000, message(7L, "hello"));

        assertEquals(Boolean.TRUE, ack.getResult());
        assertEquals("hello", store.getMessage("c1", 7L).summary());
        assertEquals(1, team.unreadMessageCount());
    }

    @Test
    public void recallChangeMarksTheStoredMessageRecalled() {
        push(1000, message(7L, "hello"));
        MessageChangeModel recall = new MessageChangeModel();
        recall.conversationId = "c1";
        recall.messageId = 7L;
        recall.recallStatus = 1;
        // The change carries a copy of the message together with recallStatus 1.
        recall.messageModel = message(7L, "hello");
        push(1001, recall);

        // The message already stored under id 7 now reports recallStatus 1.
        assertEquals(1, store.getMessage("c1", 7L).recallStatus());
    }

    @Test
    public void pushedMessageIsListedByTheChatPage() {
        push(1000, message(7L, "hello"));
        // The chat page is opened for c1 after the push, so its adapter lists the stored message
        // as item 0.
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class,
                new Intent().putExtra("conversation_id", "c1")).setup().get();

        assertEquals("hello", chat.chatItemAdapter.getItem(0).summary());
    }
}
