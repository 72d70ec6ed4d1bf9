package com.alibaba.android.dingtalkim.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;
import com.alibaba.wukong.im.message.MessageImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The chips under an AI user's message: the emotions recommended for it, each sent as a reply when tapped. */
@RunWith(RobolectricTestRunner.class)
public class UserFromAITextEmotionFooterProxyTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final UserFromAITextEmotionFooterProxy proxy = new UserFromAITextEmotionFooterProxy();
    private FrameLayout row;

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    private MessageImpl aiMessage(ConversationImpl group, long id, String recommended) {
        MessageImpl message = new MessageImpl();
        message.mMid = id;
        message.mCid = group.conversationId();
        message.mCreatedAt = System.currentTimeMillis();
        message.mExtension.put("ai_user", "1");
        message.mPrivateExtension.put("imAiEmotionText", recommended);
        group.addMessage(message);
        return message;
    }

    /** Binds the proxy to a row holding the footer's stub, as the chat row does, and shows the footer for the message. */
    private void bind(Message message) {
        row = new FrameLayout(activity);
        ViewStub stub = new ViewStub(activity, R.layout.im_ai_text_emotion_footer);
        stub.setId(R.id.vs_ai_text_emotion_footer);
        row.addView(stub);
        activity.setContentView(row);
        proxy.bindViews(row);
        proxy.showFooter(activity, message, null);
    }

    private ViewGroup show(Message message) throws InterruptedException {
        bind(message);
        ViewGroup footer = (ViewGroup) row.getChildAt(0);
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

        ViewGroup footer = show(message);
        assertEquals(View.VISIBLE, footer.getVisibility());
        TextView chip = (TextView) footer.getChildAt(0);
        assertEquals("Thanks!", chip.getText().toString());
        chip.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Message> messages = group.getMessages();
        MessageContent.EmotionContent reply = (MessageContent.EmotionContent) messages.get(messages.size() - 1).messageContent();
        assertEquals(50L, reply.replyMessageId());
        assertEquals("1", message.extension("emotion_reply"));
    }

    @Test
    public void messageOlderThanThreeDaysGetsNoFooter() throws Exception {
        ConversationImpl group = IMServer.getInstance().putConversation("group:old", "Helpers");
        group.setType(2);
        MessageImpl message = aiMessage(group, 51L, "[{\"text\":\"Thanks!\"}]");
        message.mCreatedAt = System.currentTimeMillis() - 73 * 60 * 60 * 1000L;

        bind(message);

        assertTrue(row.getChildAt(0) instanceof ViewStub);
    }
}
