package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.models.MessagesSelectManager;
import com.alibaba.android.dingtalkim.models.messageselecthandler.MessageSelectHandler;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.IdRes;
import unnamed.IdRes3;

@RunWith(RobolectricTestRunner.class)
public class MessageBottomSheetsTest {

    private FragmentActivity openActivity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static View sheetView(androidx.fragment.app.DialogFragment sheet) {
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.getView();
    }

    @Test
    public void askAiSendsTheLinkToTheAssistantAndCloses() {
        FragmentActivity activity = openActivity();
        Message link = new LinkMessage();
        AIOperationBottomSheetFragment.Companion.show(activity, link);
        shadowOf(Looper.getMainLooper()).idle();
        AIOperationBottomSheetFragment sheet = (AIOperationBottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AIOperationBottomSheetFragment");
        sheetView(sheet).findViewById(IdRes3.ll_ask_ai_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://nav.example/page/ai_ask", intent.getDataString());
        assertEquals("https://news.example/a", intent.getStringExtra("url"));
        assertEquals("A title", intent.getStringExtra("title"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AIOperationBottomSheetFragment"));
    }

    @Test
    public void moreMenuRunsTheChosenActionOnThePickedMessages() {
        FragmentActivity activity = openActivity();
        Conversation conversation = new ConversationImpl("g1", "Team");
        Message first = new com.alibaba.wukong.im.message.MessageImpl("one");
        Message second = new com.alibaba.wukong.im.message.MessageImpl("two");
        final List<Message> forwarded = new ArrayList<>();
        final Conversation[] from = new Conversation[1];
        MessageSelectHandler forward = new MessageSelectHandler() {
            public boolean bindIconFont(DtIconFontTextView iconFont) {
                return false;
            }
            public void bindIconImage(ImageView iconView) {
            }
            public void bindText(TextView textView) {
                textView.setText("Forward");
            }
            public void bindItemView(View itemView) {
            }
            public void onMenuClick(Conversation c, List<Message> messages) {
                from[0] = c;
                forwarded.addAll(messages);
            }
        };
        MessageMoreMenuBottomSheetFragment sheet = MessageMoreMenuBottomSheetFragment.Factory.create(
                new MessagesSelectManager(conversation, Arrays.asList(first, second)), new ArrayList<>(Arrays.asList(forward)));
        sheet.showInActivity(activity);
        RecyclerView list = sheetView(sheet).findViewById(IdRes.rv_container);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View item = list.getChildAt(0);
        assertEquals("Forward", ((TextView) item.findViewById(IdRes.message_more_menu_item_text)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(IdRes.message_more_menu_item_iv).getVisibility());
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(first, second), forwarded);
        assertEquals("g1", from[0].conversationId());
        assertTrue(sheet.isRemoving() || sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }

    private static class LinkMessage implements Message {
        @Override
        public MessageContent messageContent() {
            return new MessageContent.LinkedContent() {
                public String title() {
                    return "A title";
                }
                public String url() {
                    return "https://news.example/a";
                }
            };
        }
    }
}
