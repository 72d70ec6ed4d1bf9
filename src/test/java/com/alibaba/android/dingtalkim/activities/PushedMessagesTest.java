/*
 * Feeds messages into a group as if the server pushed them through the sync stream, and checks how
 * the chat page presents them. A link's long press opens the AI sheet, whose ask item starts a
 * page with the link's url and title, and does so even when the link has no title. A message whose
 * extension marks an AI user shows the emotion chips listed in its private extension. pushAndOpen
 * fills the base-message fields every test needs, pushes the model, opens the chat from the home
 * page and lays out its list so that row 0 exists.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.wukong.idl.im.models.BaseMessageModel;
import com.alibaba.wukong.idl.im.models.MessageContentModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.im.impl.IMServer;
import com.alibaba.wukong.sync.SyncData;
import com.alibaba.wukong.sync.SyncStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.ConversationNavigator;
import unnamed.IdRes3;

/** Messages the server pushes keep what they carry: a link asks AI about itself, an AI user's message shows its chips. */
@RunWith(RobolectricTestRunner.class)
public class PushedMessagesTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    /** Signs in, makes a group, pushes the message into it (sync topic 3) from member 7, and opens the chat from the home. */
    private static ChatMsgActivity pushAndOpen(MessageContentModel content, MessageModel model) {
        LauncherActivity home = SignIn.asUser("13900000034", "pw");
        String cid = IMInterfaceImplTest.createGroup("Team").conversationId();
        // A fixed message id and sender; every test pushes just one message, so the id never
        // repeats within a test.
        model.baseMessage.messageId = 340L;
        model.baseMessage.conversationId = cid;
        model.baseMessage.senderId = 7L;
        // Stamped with the current time so the message sorts as new in the chat.
        model.baseMessage.createdAt = System.currentTimeMillis();
        model.baseMessage.content = content;
        // Pushed on topic 3 as a single SyncData item holding the model.
        SyncStream.getInstance().push("3", Collections.singletonList(new SyncData(1000, model)), 0, 0);
        new ConversationNavigator().navToConversationById(home, cid, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The list has no rows in Robolectric until it is measured and laid out.
        chat.chatListView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.chatListView.layout(0, 0, 1080, 1920);
        return chat;
    }

    @Test
    public void pushedLinkAsksAiAboutItsPage() {
        MessageContentModel link = new MessageContentModel();
        link.title = "Quarterly plan";
        link.url = "https://news.example/plan";
        MessageModel model = new MessageModel();
        model.baseMessage = new BaseMessageModel();
        ChatMsgActivity chat = pushAndOpen(link, model);
        View row = chat.chatListView.getChildAt(0);
        // Calls the long-click listener directly for the pushed message at position 0.
        chat.chatListView.getOnItemLongClickListener().onItemLongClick(chat.chatListView, row, 0, 0L);
        shadowOf(Looper.getMainLooper()).idle();

        AIOperationBottomSheetFragment sheet = (AIOperationBottomSheetFragment) chat.getSupportFragmentManager()
                .findFragmentByTag("AIOperationBottomSheetFragment");
        // Clicking the ask item should start a page carrying the pushed link's url and title
        // extras.
        sheet.getView().findViewById(IdRes3.ll_ask_ai_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(chat).getNextStartedActivity();
        assertEquals("https://news.example/plan", ask.getStringExtra("url"));
        assertEquals("Quarterly plan", ask.getStringExtra("title"));
    }

    @Test
    public void pushedLinkWithoutATitleAsksAiAboutItsPage() {
        MessageContentModel link = new MessageContentModel();
        // No title is set, and the ask must still start with the url.
        link.url = "https://news.example/untitled";
        MessageModel model = new MessageModel();
        model.baseMessage = new BaseMessageModel();
        ChatMsgActivity chat = pushAndOpen(link, model);
        chat.chatListView.getOnItemLongClickListener().onItemLongClick(chat.chatListView, chat.chatListView.getChildAt(0), 0, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        ((AIOperationBottomSheetFragment) chat.getSupportFragmentManager().findFragmentByTag("AIOperationBottomSheetFragment"))
                .getView().findViewById(IdRes3.ll_ask_ai_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://news.example/untitled", shadowOf(chat).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void pushedAiUsersMessageShowsTheEmotionsItCarries() throws Exception {
        MessageContentModel text = new MessageContentModel();
        text.text = "Report is done";
        MessageModel model = new MessageModel();
        model.baseMessage = new BaseMessageModel();
        // The base-message extension flags the sender as an AI user.
        model.baseMessage.extension = Collections.singletonMap("ai_user", "1");
        // The private extension carries the chips as a JSON array of objects with a text field.
        model.privateExtension = Collections.singletonMap("imAiEmotionText", "[{\"text\":\"Great work!\"}]");
        ChatMsgActivity chat = pushAndOpen(text, model);
        ViewGroup footer = null;
        // Chips appear after the row is bound, so each pass rereads the row's second child, sleeps
        // 20 ms and idles, at most 100 times, until it is a ViewGroup holding children.
        for (int i = 0; i < 100 && (footer == null || footer.getChildCount() == 0); i++) {
            View child = ((ViewGroup) chat.chatListView.getChildAt(0)).getChildAt(1);
            footer = child instanceof ViewGroup ? (ViewGroup) child : null;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The first chip's text must match the first entry of the JSON.
        assertEquals("Great work!", ((TextView) footer.getChildAt(0)).getText().toString());
    }
}
