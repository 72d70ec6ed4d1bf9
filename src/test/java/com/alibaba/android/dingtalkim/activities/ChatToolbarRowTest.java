package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        ChatMsgActivity chat = ChatEmotionPanelTest.openTeam("13900001401");
        ChatEmotionPanelTest.finger(chat, chat.richInputPanel.defaultView.emotionButton);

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
        ChatEmotionPanelTest.finger(chat, row.get(0));
        assertFalse(emojis.isShown());
        ChatEmotionPanelTest.finger(chat, row.get(3));
        assertTrue(emojis.isShown());
        assertFalse(row.get(0).isSelected());
    }
}
