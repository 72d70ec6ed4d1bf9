/*
 * Checks the chat's emotion panel by signing in, making a group with received messages and opening
 * its chat from the home list, then measuring the panel against the window. bottom gives a view's
 * lower edge in window coordinates, which is compared to the decor view's height. finger, also
 * used by other test classes, sends a real down and up through the view's root so touch handling
 * runs as it would for a user, then lets a second of main-looper time pass. openTeam and row are
 * shared too: openTeam adds twelve messages, and row reads a chat row's text counted from the
 * last.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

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

import java.time.Duration;

import unnamed.RIdRes;

/** The chat's emotion panel, opened before any keyboard has shown, fits the window with the list above it (in landscape too); its Send leaves it open for the next emoji. */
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
        // Adds the height to the top from getLocationInWindow; a view at y 1200 that is 240 tall
        // ends at 1440.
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
        // Robolectric records started activities rather than running them, so the chat is built
        // from home's recorded intent and made visible for layout.
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        chat.richInputPanel.defaultView.emotionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EmotionFooterView footer = (EmotionFooterView) chat.richInputPanel.getEmotionFooter();
        int window = chat.getWindow().getDecorView().getHeight();
        // The message carries both numbers, so a failure shows by how much the panel overshoots.
        assertTrue(bottom(footer) + " > " + window, bottom(footer) <= window);
        assertTrue(bottom(footer.getDeleteButton()) <= window);
        assertTrue(chat.chatListView.getHeight() > 0);

        SignIn.tap(chat, "Emoji");
        EmotionGridView emojis = null;
        for (int i = 0; i < footer.getChildCount(); i++) {
            // Keeps the last shown emoji pager among the footer's children; if none is shown,
            // emojis stays null and the click below throws.
            if (footer.getChildAt(i) instanceof DtPresetEmotionPagerView && footer.getChildAt(i).isShown()) {
                emojis = (EmotionGridView) footer.getChildAt(i);
            }
        }
        // Two emoji and one delete leave the first emoji, which the send must deliver as the
        // message summary.
        emojis.performItemClick(null, 0, 0);
        emojis.performItemClick(null, 1, 1);
        footer.getDeleteButton().performClick();
        chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String first = ((EmotionParser.EmotionItem) ((EmotionGridView.GridItem) emojis.getAdapter().getItem(0)).data).getName();
        assertEquals(first, team.latestMessage().summary());
    }

    /** Signs in, makes the group "Team" with twelve messages and opens its chat from the home's list. */
    static ChatMsgActivity openTeam(String account) {
        LauncherActivity home = SignIn.asUser(account, "pw");
        String team = IMInterfaceImplTest.createGroup("Team").conversationId();
        // The last message is "message 11", which the landscape test expects in the bottom row.
        for (int i = 0; i < 12; i++) {
            ChatMsgActivityTest.pushReceived(team, 9400L + i, "message " + i);
        }
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(home), "Team");
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    }

    /** A finger down and up on the middle of the view's shown part, through its window (the page's or a dialog's over it). */
    public static void finger(Activity chat, View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false for a view with no visible part, so touching a hidden
        // view fails here instead of silently missing.
        assertTrue(view + " not shown", view.getGlobalVisibleRect(shown));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one down time and the centre of the visible rectangle; dispatching
            // from the root lets parents and dialogs handle them as they would a real touch.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        // A second of looper time lets work posted after the up, such as click callbacks, run
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The shown emoji page's cell of the emoji with that name. */
    private static View emoji(EmotionFooterView footer, String name) {
        GridView grid = null;
        for (int i = 0; i < footer.getChildCount(); i++) {
            if (footer.getChildAt(i) instanceof DtPresetEmotionPagerView && footer.getChildAt(i).isShown()) {
                grid = (GridView) footer.getChildAt(i);
            }
        }
        // Only laid-out cells are children, so an emoji scrolled out of view is not found;
        // getPositionForView maps each child back to its adapter item.
        for (int i = grid.getChildCount() - 1; i >= 0; i--) {
            int at = grid.getPositionForView(grid.getChildAt(i));
            if (name.equals(((EmotionParser.EmotionItem) ((EmotionGridView.GridItem) grid.getAdapter().getItem(at)).data).getName())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no emoji " + name);
    }

    static String row(ChatMsgActivity chat, int fromEnd) {
        // fromEnd 0 is the last child and 1 the one before it; only laid-out rows count, and each
        // must have a text1 TextView.
        View row = chat.chatListView.getChildAt(chat.chatListView.getChildCount() - 1 - fromEnd);
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void sendFromTheEmotionPanelKeepsItForTheNextEmoji() {
        ChatMsgActivity chat = openTeam("13900001420");
        finger(chat, chat.richInputPanel.defaultView.emotionButton);
        EmotionFooterView footer = (EmotionFooterView) chat.richInputPanel.getEmotionFooter();
        View send = chat.richInputPanel.getToolbar().findViewById(RIdRes.btn_send);

        finger(chat, emoji(footer, "\u203C"));
        finger(chat, send);
        // The panel must still be shown after the first send for the second emoji to be tapped.
        assertTrue(footer.isShown());
        finger(chat, emoji(footer, "\u2196"));
        finger(chat, send);

        assertEquals("\u203C", row(chat, 1));
        assertEquals("\u2196", row(chat, 0));
        assertEquals(0, chat.richInputPanel.getText().length());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void emotionPanelFitsTheWindowInLandscape() {
        // With the landscape qualifiers the window is wider than tall, yet the header, list, edit
        // text and footer must all still fit.
        ChatMsgActivity chat = openTeam("13900001421");
        finger(chat, chat.richInputPanel.defaultView.emotionButton);

        EmotionFooterView footer = (EmotionFooterView) chat.richInputPanel.getEmotionFooter();
        int window = chat.getWindow().getDecorView().getHeight();
        assertTrue(chat.headerContainer.isShown());
        assertTrue(chat.chatListView.getHeight() > 0);
        assertEquals("message 11", row(chat, 0));
        assertTrue(chat.richInputPanel.getRichEditText().isShown());
        assertTrue(bottom(footer) + " > " + window, bottom(footer) <= window);
        assertTrue(bottom(footer.getDeleteButton()) <= window);
    }
}
