package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionFooterView;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.EmotionFavActivity;
import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgServiceManager;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.android.dingtalkim.imtools.scene.FallingView;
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
    private ChatMsgActivity page;
    private RichInputPanel panel;
    private final ChatMsgEmotionServiceImpl service = new ChatMsgEmotionServiceImpl();
    private long replyMessageId;
    private int inputCleared;

    @After
    public void tearDown() {
        service.onDestroy();
        if (panel != null) {
            ((android.view.ViewGroup) panel.getParent()).removeView(panel);
        }
        IMServer.getInstance().clear();
        FeatureConfig.SWITCHES.clear();
        SpmTracker.getInstance().clicks.clear();
    }

    /** Opens the chat the way the navigator does, with its input panel, and shows the emotion board. */
    private EmotionFooterView openBoard(String cid) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new ConversationNavigator().navToConversationById(home, cid, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        page = Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        panel = new RichInputPanel(page);
        page.addContentView(panel, new android.view.ViewGroup.LayoutParams(-1, -2));
        RichEditToolbarParam param = new RichEditToolbarParam();
        param.setButtonTypes(Collections.singletonList(RichEditButtonTypeEnum.EMOTION));
        panel.setToolbar(param);
        panel.showInputView(RichInputViewType.Emotion);
        ImageView praise = new ImageView(page);
        praise.setLayoutParams(new android.view.ViewGroup.LayoutParams(0, 0));
        ChatMsgListService list = new ChatMsgListService() {
            public void initMessageSequenceManager(View rootView) { }
            public View getListView(ChatMsgPageType pageType) { return page.chatListView; }
            public void listViewForceToBottom(boolean smooth, String reason) { }
            public void listViewForceToBottom(ChatMsgPageType pageType, boolean smooth, String reason) { }
        };
        ChatMsgSendService send = () -> new ChatMessageSender(page.conversation);
        ChatMsgInputService input = new ChatMsgInputService() {
            public RichInputPanel getInputPanel() { return panel; }
            public RichInputPanel getRichInputPanel() { return panel; }
            public void performSendClick() { }
            public void closeInputPanel(long delayMs) { }
            public long getReplyMessageId() { return replyMessageId; }
            public void clearInputText() { inputCleared++; }
            public void refreshEmotionList() { }
        };
        ChatMsgFloatService floats = new ChatMsgFloatService() {
            public ImageView getQuickPraiseView() { return praise; }
            public View getQuickCelebrateView() { return new View(page); }
            public FallingView getFallingView() { return new FallingView(page); }
        };
        IChatMsgService[] all = {list, send, input, floats};
        IChatMsgServiceManager services = new IChatMsgServiceManager() {
            public <T extends IChatMsgService> T getService(Class<T> clazz) {
                for (IChatMsgService each : all) {
                    if (clazz.isInstance(each)) {
                        return clazz.cast(each);
                    }
                }
                return null;
            }
            public boolean isActive() { return true; }
            public boolean isResumed() { return true; }
            public View rootView() { return page.rootView; }
        };
        service.onCreate(new ChatMsgContext(page, page, null, new ConversationInfo(page.conversation), null, services));
        service.showEmotionBoard();
        return (EmotionFooterView) panel.getEmotionFooter();
    }

    /** Taps the emotion in the board's grid and waits for the send queue and the server's reply. */
    private void tap(EmotionFooterView footer, EmotionDetailObject emotion, ConversationImpl conversation, int expected) throws Exception {
        EmotionGridView.GridItem item = new EmotionGridView.GridItem(DrawableRes6.emotion_bg_fav_add, null);
        item.data = emotion;
        footer.getGridView().setItems(Collections.singletonList(item));
        footer.getGridView().performItemClick(null, 0, 0);
        long until = System.currentTimeMillis() + 5000;
        while (conversation.getMessages().size() < expected && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EmotionDetailObject emotion(long id, String mediaId) {
        EmotionDetailObject emotion = new EmotionDetailObject();
        emotion.emotionId = id;
        emotion.mediaId = mediaId;
        return emotion;
    }

    @Test
    public void tappedEmotionIsSentToTheConversationAndShownOnTheChatPage() throws Exception {
        ConversationImpl team = IMServer.getInstance().putConversation("group:emo", "Team");
        EmotionFooterView footer = openBoard("group:emo");

        tap(footer, emotion(7L, "@lADemo"), team, 1);

        List<Message> messages = team.getMessages();
        assertEquals(1, messages.size());
        MessageContent.EmotionContent content = (MessageContent.EmotionContent) messages.get(0).messageContent();
        assertEquals(7L, content.emotionId());
        assertEquals("@lADemo", content.mediaId());
        assertEquals(Message.MessageStatus.SENT, messages.get(0).status());
        page.initLoadMessage(0L, 0L, true, 0L);
        assertEquals(messages.get(0), page.chatItemAdapter.getItem(page.chatItemAdapter.getCount() - 1));
    }

    @Test
    public void secondEmotionWithinASecondIsRefusedWithAToast() throws Exception {
        ConversationImpl team = IMServer.getInstance().putConversation("group:fast", "Team");
        EmotionFooterView footer = openBoard("group:fast");

        tap(footer, emotion(1L, "@a"), team, 1);
        tap(footer, emotion(2L, "@b"), team, 2);

        assertEquals(1, team.getMessages().size());
        assertEquals(page.getString(StringRes5.dt_im_send_msg_too_frequent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emotionsWhileReplyingGoAsRepliesWithoutTheThrottleAndClearTheInput() throws Exception {
        FeatureConfig.setSwitch("im_reply_emotion", true);
        ConversationImpl team = IMServer.getInstance().putConversation("group:reply", "Team");
        EmotionFooterView footer = openBoard("group:reply");
        replyMessageId = 42L;

        tap(footer, emotion(1L, "@a"), team, 1);
        tap(footer, emotion(2L, "@b"), team, 2);

        assertEquals(2, team.getMessages().size());
        for (Message each : team.getMessages()) {
            assertEquals(42L, ((MessageContent.EmotionContent) each.messageContent()).replyMessageId());
        }
        assertEquals(2, inputCleared);
    }

    @Test
    public void addFavouriteTileOpensTheFavouritesPage() {
        IMServer.getInstance().putConversation("group:fav", "Team");
        EmotionFooterView footer = openBoard("group:fav");
        EmotionGridView.GridItem add = new EmotionGridView.GridItem(DrawableRes6.emotion_bg_fav_add, null);
        add.iconResId = DrawableRes6.emotion_bg_fav_add;
        footer.getGridView().setItems(Collections.singletonList(add));

        footer.getGridView().performItemClick(null, 0, 0);

        assertEquals(EmotionFavActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void superEmotionWithoutTheVipBenefitIsNotSent() throws Exception {
        FeatureConfig.setSwitch("im_super_emotion_vip", true);
        ConversationImpl team = IMServer.getInstance().putConversation("group:vip", "Team");
        EmotionFooterView footer = openBoard("group:vip");
        EmotionDetailObject superEmotion = emotion(3L, "@super");
        superEmotion.benefitType = 1;

        tap(footer, superEmotion, team, 1);

        assertTrue(team.getMessages().isEmpty());
        assertTrue(SpmTracker.getInstance().clicks.contains("vip_benefit_blocked"));
    }
}
