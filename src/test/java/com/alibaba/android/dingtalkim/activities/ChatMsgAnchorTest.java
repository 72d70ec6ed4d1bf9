/*
 * Robolectric tests of AnchorMessageCallback, which receives the message a chat page jumps to. One
 * test passes a recalled message and checks the toast and its row, then checks that the
 * anchor-loading flag and list preloading are restored once the main looper runs for 400 ms. The
 * other passes null and checks that the page falls back to the conversation's newest messages.
 * tearDown clears the IMServer between tests.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;
import com.alibaba.wukong.im.message.MessageImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The chat page's jump to a message (anchor) and its load of the first page. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgAnchorTest {

    @After
    public void tearDown() {
        // Conversations put into the static server would otherwise outlive the test.
        IMServer.getInstance().clear();
    }

    /**
     * The page is built from an intent carrying only the conversation id.
     */
    private ChatMsgActivity open(ConversationImpl conversation) {
        return Robolectric.buildActivity(ChatMsgActivity.class,
                new Intent().putExtra("conversation_id", conversation.conversationId())).setup().get();
    }

    @Test
    public void recalledAnchorMessageIsJumpedToWithTheRecallTip() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:7", "Ops");
        ChatMsgActivity chat = open(group);
        // An anonymous message with id 42 and recall status 1, so the callback sees a recalled
        // message without needing a server.
        Message recalled = new MessageImpl("hello") {
            @Override
            public long messageId() {
                return 42L;
            }

            @Override
            public int recallStatus() {
                return 1;
            }
        };
        // The flag is set and preloading turned off first, so the later assertions show the
        // callback restores both rather than finding their defaults.
        ChatMsgActivity.setAnchorLoading(chat, true);
        chat.chatListView.setPreLoadEnabled(false);
        new AnchorMessageCallback(chat, 0, null, false, false).onSuccess(recalled);
        assertEquals("This message was recalled", ShadowToast.getTextOfLatestToast());
        // The recalled message becomes the adapter's first row, found by its id 42.
        assertEquals(0, chat.chatItemAdapter.indexOf(42L));

        // Runs delayed main-thread tasks up to 400 ms ahead; the flag and preload reset happen
        // within that window.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertFalse(chat.anchorLoading);
        assertEquals(true, chat.chatListView.isPreLoadEnabled());
    }

    @Test
    public void missingAnchorMessageReloadsTheNewestPage() {
        ConversationImpl group = IMServer.getInstance().putConversation("group:8", "Ops");
        MessageImpl newest = new MessageImpl("latest");
        group.addMessage(newest);
        ChatMsgActivity chat = open(group);
        // The adapter is seeded with a stale message so the test can see it replaced.
        chat.chatItemAdapter.setMessages(Collections.singletonList(new MessageImpl("old")));

        // With a null anchor, the callback toasts and reloads the adapter with the conversation's
        // single message, the very instance added above.
        new AnchorMessageCallback(chat, 0, null, false, true).onSuccess(null);
        assertEquals("The message has expired or was deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, chat.chatItemAdapter.getCount());
        assertSame(newest, chat.chatItemAdapter.getItem(0));
    }
}
