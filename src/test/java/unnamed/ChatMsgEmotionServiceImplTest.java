/*
 * Opens a real chat page for a freshly made group through ConversationNavigator, opens its emotion
 * board, and feeds single grid items to the board to see what reaches the conversation. Sends
 * complete asynchronously, so tap polls the conversation's message list with a timeout instead of
 * asserting at once. The tests cover built-in emoji going into the input, custom emotion sends,
 * the one-second throttle, reply mode, the favourites tile and the VIP block on super emotions.
 * tearDown clears the server, the feature switches and the tracked clicks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionFooterView;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.EmotionFavActivity;
import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyInfo;
import com.alibaba.android.dingtalkim.views.DtPresetEmotionPagerView;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.rimet.emoj.EmojIcons;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The chat page's emotion board: a tapped emotion is sent to the page's conversation, under the board's rules. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgEmotionServiceImplTest {
    /**
     * Both are set by openBoard, and tests read the page's adapter and input helper and the
     * panel's text field through them.
     */
    private ChatMsgActivity page;
    private RichInputPanel panel;

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
        FeatureConfig.SWITCHES.clear();
        SpmTracker.getInstance().clicks.clear();
    }

    /** Opens the chat from the home the way the navigator does, and taps its input's emotion button. */
    private EmotionFooterView openBoard(String cid) {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        new ConversationNavigator().navToConversationById(home, cid, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent without launching it, so the chat page is built
        // by hand from the intent the navigator started.
        page = Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        panel = page.richInputPanel;
        // Clicking the emotion button and idling the looper brings up the footer that
        // getEmotionFooter returns.
        panel.defaultView.emotionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (EmotionFooterView) panel.getEmotionFooter();
    }

    /** Taps the emotion in the board's grid and waits for the send queue and the server's reply. */
    private void tap(EmotionFooterView footer, EmotionDetailObject emotion, ConversationImpl conversation, int expected) throws Exception {
        // The board acts on item.data, the emotion. As addFavouriteTileOpensTheFavouritesPage
        // shows, a GridItem with iconResId set is handled as the add tile instead.
        EmotionGridView.GridItem item = new EmotionGridView.GridItem(DrawableRes6.emotion_bg_fav_add, null);
        item.data = emotion;
        footer.getGridView().setItems(Collections.singletonList(item));
        footer.getGridView().performItemClick(null, 0, 0);
        // Waits up to five seconds for the conversation to hold the expected count. A refused send
        // never reaches it, so the loop runs out the timeout and the asserts decide.
        long until = System.currentTimeMillis() + 5000;
        while (conversation.getMessages().size() < expected && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        // The extra pause and looper idle let status updates and any toast posted after the send
        // land before the asserts.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds an emotion carrying only the id and media id that the sent content is checked
     * against.
     */
    private static EmotionDetailObject emotion(long id, String mediaId) {
        EmotionDetailObject emotion = new EmotionDetailObject();
        emotion.emotionId = id;
        emotion.mediaId = mediaId;
        return emotion;
    }

    @Test
    public void tappedBuiltInEmojiGoesIntoTheInputAndIsSent() throws Exception {
        SignIn.asUser("13900000035", "pw");
        ConversationImpl team = (ConversationImpl) IMInterfaceImplTest.createGroup("Team");
        EmotionFooterView footer = openBoard(team.conversationId());
        // Switches the board to its emoji tab, then keeps whichever preset pager is shown among
        // the footer's children.
        SignIn.tap(page, "Emoji");
        EmotionGridView emojis = null;
        for (int i = 0; i < footer.getChildCount(); i++) {
            if (footer.getChildAt(i) instanceof DtPresetEmotionPagerView && footer.getChildAt(i).isShown()) {
                emojis = (EmotionGridView) footer.getChildAt(i);
            }
        }
        // The string holds code point 0x1F600. The loop walks the adapter until an item's name
        // matches it, and the next assert checks that its icon comes from EmojIcons for the same
        // code point.
        String grin = new String(Character.toChars(0x1F600));
        int at = 0;
        while (!grin.equals(((EmotionParser.EmotionItem) ((EmotionGridView.GridItem) emojis.getAdapter().getItem(at)).data).getName())) {
            at++;
        }
        assertEquals(EmojIcons.getEmojiResource(0x1F600), ((EmotionGridView.GridItem) emojis.getAdapter().getItem(at)).resId);
        emojis.performItemClick(null, at, at);

        // A built-in emoji lands in the input as the character itself; sending takes a separate
        // tap on the toolbar's send button.
        assertEquals(grin, panel.getRichEditText().getText().toString());
        panel.getToolbar().findViewById(RIdRes.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sent message's summary is the emoji text.
        assertEquals(grin, team.latestMessage().summary());
    }

    @Test
    public void tappedEmotionIsSentToTheConversationAndShownOnTheChatPage() throws Exception {
        ConversationImpl team = (ConversationImpl) IMInterfaceImplTest.createGroup("Team");
        EmotionFooterView footer = openBoard(team.conversationId());

        // Tapping the emotion sends it directly, so one message is expected with no input step.
        tap(footer, emotion(7L, "@lADemo"), team, 1);

        List<Message> messages = team.getMessages();
        assertEquals(1, messages.size());
        MessageContent.EmotionContent content = (MessageContent.EmotionContent) messages.get(0).messageContent();
        assertEquals(7L, content.emotionId());
        assertEquals("@lADemo", content.mediaId());
        assertEquals(Message.MessageStatus.SENT, messages.get(0).status());
        // The sent message is also the last row of the page's chat adapter, so the page lists what
        // it sent.
        assertEquals(messages.get(0), page.chatItemAdapter.getItem(page.chatItemAdapter.getCount() - 1));
    }

    @Test
    public void secondEmotionWithinASecondIsRefusedWithAToast() throws Exception {
        ConversationImpl team = (ConversationImpl) IMInterfaceImplTest.createGroup("Team");
        EmotionFooterView footer = openBoard(team.conversationId());

        tap(footer, emotion(1L, "@a"), team, 1);
        // The second tap follows the first by little more than the 100 ms pause, well inside the
        // one-second window, so its poll for a second message times out.
        tap(footer, emotion(2L, "@b"), team, 2);

        assertEquals(1, team.getMessages().size());
        // The refusal shows up as the too-frequent toast, not as a failed message.
        assertEquals(page.getString(StringRes5.dt_im_send_msg_too_frequent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emotionsWhileReplyingGoAsRepliesWithoutTheThrottleAndClearTheInput() throws Exception {
        FeatureConfig.setSwitch("im_reply_emotion", true);
        ConversationImpl team = (ConversationImpl) IMInterfaceImplTest.createGroup("Team");
        Message asked = IMEngine.getIMService(MessageBuilder.class).buildTextMessage("lunch?");
        // The question is sent before the page opens, so it is message one and the two replies
        // bring the count to three.
        asked.sendTo(team, null);
        EmotionFooterView footer = openBoard(team.conversationId());
        // Reply mode is set on the page's input helper, and typed text is added so the test can
        // show that a reply emotion empties the input.
        page.richInputHelper.setReplyInfo(new MarkdownReplyInfo(asked));
        panel.getRichEditText().append("typed");

        tap(footer, emotion(1L, "@a"), team, 2);
        // These taps are as close together as in the throttle test, yet both arrive, because
        // replies bypass the throttle.
        tap(footer, emotion(2L, "@b"), team, 3);

        assertEquals(3, team.getMessages().size());
        // Messages 1 and 2 are the emotions, and each names the question as the message it replies
        // to.
        for (Message each : team.getMessages().subList(1, 3)) {
            assertEquals(asked.messageId(), ((MessageContent.EmotionContent) each.messageContent()).replyMessageId());
        }
        assertEquals("", panel.getRichEditText().getText().toString());
    }

    @Test
    public void addFavouriteTileOpensTheFavouritesPage() {
        EmotionFooterView footer = openBoard(IMInterfaceImplTest.createGroup("Team").conversationId());
        EmotionGridView.GridItem add = new EmotionGridView.GridItem(DrawableRes6.emotion_bg_fav_add, null);
        // Setting iconResId to the add drawable is what makes the board treat this item as the
        // add-favourites tile.
        add.iconResId = DrawableRes6.emotion_bg_fav_add;
        footer.getGridView().setItems(Collections.singletonList(add));

        footer.getGridView().performItemClick(null, 0, 0);

        assertEquals(EmotionFavActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void superEmotionWithoutTheVipBenefitIsNotSent() throws Exception {
        // With this switch on, an emotion with benefitType 1 is blocked for the current user.
        FeatureConfig.setSwitch("im_super_emotion_vip", true);
        ConversationImpl team = (ConversationImpl) IMInterfaceImplTest.createGroup("Team");
        EmotionFooterView footer = openBoard(team.conversationId());
        EmotionDetailObject superEmotion = emotion(3L, "@super");
        superEmotion.benefitType = 1;

        // The poll waits the full five seconds for a message that never comes; only the tracked
        // click shows the block.
        tap(footer, superEmotion, team, 1);

        assertTrue(team.getMessages().isEmpty());
        assertTrue(SpmTracker.getInstance().clicks.contains("vip_benefit_blocked"));
    }
}
