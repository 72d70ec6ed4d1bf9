/*
 * Opens a group chat from the home page, lays out its message list and inspects the footer inside
 * the first row, which shows an AI user's message. aiMessage marks the message as AI-authored and
 * stores the recommended emotions as a JSON array in its private extension. row lays the list out
 * at a fixed 1080 by 1920 so that a real row exists, and show then polls until the footer has its
 * chips. One test taps a chip and expects an emotion reply to message 50; the other backdates a
 * message past three days and expects the footer stub never to be inflated.
 */
package com.alibaba.android.dingtalkim.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;
import com.alibaba.wukong.im.message.MessageImpl;

import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.rimet.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ConversationNavigator;

/** The chips under an AI user's message: the emotions recommended for it, each sent as a reply when tapped. */
@RunWith(RobolectricTestRunner.class)
public class UserFromAITextEmotionFooterProxyTest {
    @After
    public void tearDown() {
        // The server is a singleton, so without clearing, conversations from one test would show
        // up in the next.
        IMServer.getInstance().clear();
    }

    private MessageImpl aiMessage(ConversationImpl group, long id, String recommended) {
        MessageImpl message = new MessageImpl();
        // mMid and mCid tie the message to the group, so the chat page lists it and a reply can
        // point back to it by id.
        message.mMid = id;
        message.mCid = group.conversationId();
        // The creation time is now, which keeps the message inside the three-day window; the
        // second test moves it back afterwards.
        message.mCreatedAt = System.currentTimeMillis();
        message.mExtension.put("ai_user", "1");
        message.mPrivateExtension.put("imAiEmotionText", recommended);
        group.addMessage(message);
        return message;
    }

    /** The row of the chat page (opened from the home) that shows the message. */
    private View row(ConversationImpl group) {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        new ConversationNavigator().navToConversationById(home, group.conversationId(), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The intent that the navigator started from home is replayed into a built
        // ChatMsgActivity, because Robolectric records started activities but does not launch
        // them.
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A ListView creates no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null.
        chat.chatListView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.chatListView.layout(0, 0, 1080, 1920);
        return chat.chatListView.getChildAt(0);
    }

    private ViewGroup show(ConversationImpl group) throws InterruptedException {
        ViewGroup row = (ViewGroup) row(group);
        // The row's second child is the footer. Before it is inflated it is a ViewStub, which is
        // what the old-message test checks for.
        ViewGroup footer = (ViewGroup) row.getChildAt(1);
        // The chips may appear only after the first layout. This loop waits up to 100 rounds of 20
        // ms, about two seconds, idling the looper each round, and stops as soon as at least one
        // chip exists.
        for (int i = 0; i < 100 && footer.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return footer;
    }

    @Test
    public void tappedChipIsSentAsAnEmotionReplyToTheAiMessage() throws Exception {
        ConversationImpl group = IMServer.getInstance().putConversation("group:ai", "Helpers");
        group.setType(2);
        MessageImpl message = aiMessage(group, 50L, "[{\"text\":\"Thanks!\"}]");

        ViewGroup footer = show(group);
        assertEquals(View.VISIBLE, footer.getVisibility());
        TextView chip = (TextView) footer.getChildAt(0);
        assertEquals("Thanks!", chip.getText().toString());
        chip.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Message> messages = group.getMessages();
        // The reply is expected to be the newest message in the group, holding an EmotionContent
        // whose replyMessageId is the AI message's id, 50.
        MessageContent.EmotionContent reply = (MessageContent.EmotionContent) messages.get(messages.size() - 1).messageContent();
        assertEquals(50L, reply.replyMessageId());
        // The answered message itself is also expected to be marked with emotion_reply set to 1.
        assertEquals("1", message.extension("emotion_reply"));
    }

    @Test
    public void messageOlderThanThreeDaysGetsNoFooter() throws Exception {
        ConversationImpl group = IMServer.getInstance().putConversation("group:old", "Helpers");
        group.setType(2);
        MessageImpl message = aiMessage(group, 51L, "[{\"text\":\"Thanks!\"}]");
        // 73 hours is one hour past three days (72 hours), the smallest whole-hour age that falls
        // outside the window.
        message.mCreatedAt = System.currentTimeMillis() - 73 * 60 * 60 * 1000L;

        assertTrue(((ViewGroup) row(group)).getChildAt(1) instanceof ViewStub);
    }
}
