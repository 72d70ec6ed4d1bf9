package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionFooterView;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.views.DtPresetEmotionPagerView;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.RIdRes;

/** The chat's emotion panel, opened before any keyboard has shown, fits the window with the list above it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ChatEmotionPanelTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    @Test
    public void emotionPanelOpenedBeforeAnyKeyboardFitsTheWindow() {
        LauncherActivity home = SignIn.asUser("13900001280", "pw");
        ConversationImpl team = (ConversationImpl) IMInterfaceImplTest.createGroup("Team");
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9301L, "stand-up at 10");
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9302L, "room B");
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(home), "Team");
        shadowOf(Looper.getMainLooper()).idle();
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        chat.richInputPanel.defaultView.emotionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EmotionFooterView footer = (EmotionFooterView) chat.richInputPanel.getEmotionFooter();
        int window = chat.getWindow().getDecorView().getHeight();
        assertTrue(bottom(footer) + " > " + window, bottom(footer) <= window);
        assertTrue(bottom(footer.getDeleteButton()) <= window);
        assertTrue(chat.chatListView.getHeight() > 0);

        SignIn.tap(chat, "Emoji");
        EmotionGridView emojis = null;
        for (int i = 0; i < footer.getChildCount(); i++) {
            if (footer.getChildAt(i) instanceof DtPresetEmotionPagerView && footer.getChildAt(i).isShown()) {
                emojis = (EmotionGridView) footer.getChildAt(i);
            }
        }
        emojis.performItemClick(null, 0, 0);
        emojis.performItemClick(null, 1, 1);
        footer.getDeleteButton().performClick();
        chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String first = ((EmotionParser.EmotionItem) ((EmotionGridView.GridItem) emojis.getAdapter().getItem(0)).data).getName();
        assertEquals(first, team.latestMessage().summary());
    }
}
