package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The group chat's toolbar row, opened with 😊 on the bar, shows the page's buttons, and they take a finger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ChatToolbarRowTest {

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
    }

    /** A finger on the middle of the view, as the window gets it. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void shownButtons(View view, List<BaseRichEditButton> found) {
        if (view instanceof BaseRichEditButton && view.isShown()) {
            found.add((BaseRichEditButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownButtons(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void groupChatToolbarRowShowsItsButtonsAndTheyWork() {
        LauncherActivity home = SignIn.asUser("13900001401", "pw");
        ConversationImpl team = (ConversationImpl) IMInterfaceImplTest.createGroup("Team");
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9401L, "stand-up at 10");
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(home), "Team");
        shadowOf(Looper.getMainLooper()).idle();
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        touch(chat.richInputPanel.defaultView.emotionButton);

        List<BaseRichEditButton> row = new ArrayList<>();
        shownButtons(chat.richInputPanel.getToolbar(), row);
        List<RichEditButtonTypeEnum> types = new ArrayList<>();
        for (BaseRichEditButton button : row) {
            types.add(button.getType());
            float glyph = button.mIconFont.getPaint().measureText(button.mIconFont.getText().toString());
            assertTrue(button.getType() + " " + glyph, glyph <= button.getWidth());
        }
        assertEquals(Arrays.asList(RichEditButtonTypeEnum.VOICE, RichEditButtonTypeEnum.AT, RichEditButtonTypeEnum.LITERAL,
                RichEditButtonTypeEnum.EMOTION, RichEditButtonTypeEnum.IMAGE, RichEditButtonTypeEnum.ADD_APP), types);

        View emojis = (View) chat.richInputPanel.getEmotionFooter();
        touch(row.get(0));
        assertFalse(emojis.isShown());
        touch(row.get(3));
        assertTrue(emojis.isShown());
        assertFalse(row.get(0).isSelected());
    }
}
